/*
 * Receives broadcasts for the equalizer service and turns each one into a service call, a handler
 * repost or a coroutine launch. The receiverType set at construction chooses between two groups of
 * actions. Type 0 handles widget refresh commands and sound-state or song-info changes, and any
 * other type handles notification buttons, on/off switching and exit. Every branch works on the
 * one EQService this receiver holds, and exceptions thrown inside either try block are printed and
 * swallowed.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.fenvaro.equalizer10.service.EQService;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class EqBroadcastReceiver extends BroadcastReceiver {
    /**
     * 0 selects the widget and state branch, and every other value selects the command branch.
     */
    public final int receiverType;
    public final EQService service;

    public EqBroadcastReceiver(EQService eQService, int i) {
        this.receiverType = i;
        this.service = eQService;
    }

    /**
     * Starts the block at once in a new scope on the given dispatcher. The returned job is
     * dropped, so nothing here can cancel or wait for it.
     */
    private static void launch(CoroutineDispatcher dispatcher, Function2<CoroutineScope, Continuation<? super Unit>, Object> block) {
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(dispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        EQService eQService = this.service;
        switch (this.receiverType) {
            case 0:
                try {
                    // A null intent gives a null command, which matches none of the command
                    // strings and falls through to the action checks.
                    String stringExtra = intent != null ? intent.getStringExtra("command") : null;
                    if ("EQappwidgetupdate".equals(stringExtra)) {
                        int[] intArrayExtra = intent.getIntArrayExtra("appWidgetIds");
                        // Each widget command refreshes only the ids it carries, and it is skipped
                        // when either the ids extra or the matching widget provider is null.
                        if (intArrayExtra != null && eQService.eqWidgetProvider != null) {
                            eQService.eqWidgetProvider.updateViews(eQService, intArrayExtra);
                        }
                    } else if ("EqSwitchappwidgetupdate".equals(stringExtra)) {
                        int[] intArrayExtra2 = intent.getIntArrayExtra("appWidgetIds");
                        if (intArrayExtra2 != null && eQService.switchWidgetProvider != null) {
                            eQService.switchWidgetProvider.updateViews(eQService, intArrayExtra2);
                        }
                    } else if ("EqSwitchappwidgetupdate2".equals(stringExtra)) {
                        int[] intArrayExtra3 = intent.getIntArrayExtra("appWidgetIds");
                        if (intArrayExtra3 != null && eQService.switchWidgetProvider2 != null) {
                            eQService.switchWidgetProvider2.updateViews(eQService, intArrayExtra3);
                        }
                    } else if (Intrinsics.areEqual(context != null ? context.getPackageName() + "net.fenvaro.eq.receive.sound.state.change.action" : "", intent != null ? intent.getAction() : null)
                            || (context != null && Intrinsics.areEqual(BroadcastActions.songInfoAction(context), intent != null ? intent.getAction() : null))) {
                        Handler handler = eQService.handler;
                        if (handler != null) {
                            AutoHideTask autoHideTask = eQService.updateRunnable;
                            if (autoHideTask != null) {
                                // Removing the task before posting it leaves a single queued run,
                                // so a burst of changes does not stack up repeated updates.
                                handler.removeCallbacks(autoHideTask);
                                handler.post(autoHideTask);
                            }
                        }
                    } else if ("update_noti_and_widget".equals(intent != null ? intent.getAction() : null)) {
                        // Rebuilding the notification and widgets is done later in a coroutine on
                        // the main dispatcher, not inline in onReceive.
                        launch(Dispatchers.getMain(), (scope, cont) -> {
                            EqNotifyTasksKt.updateNotificationAndWidgets(eQService);
                            return Unit.INSTANCE;
                        });
                    }
                    return;
                } catch (NullPointerException e) {
                    // Every catch only prints the trace and returns, so the separate handlers all
                    // have the same effect.
                    e.printStackTrace();
                    return;
                } catch (RuntimeException e2) {
                    RuntimeException e = e2;
                    e.printStackTrace();
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            default:
                // These checks run before the try, so a null context or intent throws out of
                // onReceive instead of being printed.
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                try {
                    // Action names come from PackageActions for this context, and the notify
                    // actions are its actionPrefix plus a fixed suffix.
                    if (Intrinsics.areEqual(PackageActions.getInstance(context).switchAction(), intent.getAction())) {
                        // The first switch after start always turns the effect on and clears
                        // firstStart, and each later switch toggles the current state; -1 is
                        // passed unchanged every time.
                        if (eQService.firstStart) {
                            eQService.setEffectEnabled(-1, true);
                            eQService.firstStart = false;
                        } else {
                            if (eQService.isEffectEnabled()) {
                                eQService.setEffectEnabled(-1, false);
                            } else {
                                eQService.setEffectEnabled(-1, true);
                            }
                        }
                    } else if (Intrinsics.areEqual(PackageActions.getInstance(context).exitAction(), intent.getAction())) {
                        // Exit stops the effect, removes the notification and then stops the
                        // service, in that order.
                        eQService.stopEffect();
                        eQService.cancelNotification();
                        eQService.stopSelf();
                    } else if ("com.kuxun.equalizer.or.musicplayer.close.eq.service".equals(intent.getAction())) {
                        eQService.getClass();
                        // Closing the service runs on the default dispatcher instead of inline.
                        launch(Dispatchers.getDefault(), (scope, cont) -> {
                            EqNotifyTasksKt.closeEqService(eQService);
                            return Unit.INSTANCE;
                        });
                    } else if (Intrinsics.areEqual(PackageActions.concat(PackageActions.getInstance(context).actionPrefix, ".notify_eq_left"), intent.getAction())) {
                        // The notify_eq actions run on the IO dispatcher, while the notify_bb and
                        // notify_vi actions below use the default one.
                        launch(Dispatchers.getIO(), (scope, cont) -> EqNotifyTasksKt.notifyEqLeft(eQService, context, cont));
                    } else if (Intrinsics.areEqual(PackageActions.concat(PackageActions.getInstance(context).actionPrefix, ".notify_eq_right"), intent.getAction())) {
                        launch(Dispatchers.getIO(), (scope, cont) -> EqNotifyTasksKt.notifyEqRight(eQService, context, cont));
                    } else if (Intrinsics.areEqual(PackageActions.concat(PackageActions.getInstance(context).actionPrefix, ".notify_bb_left"), intent.getAction())) {
                        launch(Dispatchers.getDefault(), (scope, cont) -> EqNotifyTasksKt.notifyBbLeft(eQService, context, cont));
                    } else if (Intrinsics.areEqual(PackageActions.concat(PackageActions.getInstance(context).actionPrefix, ".notify_bb_right"), intent.getAction())) {
                        // The right-hand notify_bb action is handled by boostEqualizer.
                        launch(Dispatchers.getDefault(), (scope, cont) -> EqBoostCoroutineKt.boostEqualizer(eQService, context, cont));
                    } else if (Intrinsics.areEqual(PackageActions.concat(PackageActions.getInstance(context).actionPrefix, ".notify_vi_left"), intent.getAction())) {
                        launch(Dispatchers.getDefault(), (scope, cont) -> EqNotifyTasksKt.notifyViLeft(eQService, context, cont));
                    } else if (Intrinsics.areEqual(PackageActions.concat(PackageActions.getInstance(context).actionPrefix, ".notify_vi_right"), intent.getAction())) {
                        launch(Dispatchers.getDefault(), (scope, cont) -> EqNotifyTasksKt.notifyViRight(eQService, context, cont));
                    } else if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
                        // Volume and headset broadcasts are matched but only call getClass on the
                        // service, with no other effect.
                        eQService.getClass();
                    } else if ("android.intent.action.HEADSET_PLUG".equals(intent.getAction())) {
                        eQService.getClass();
                    }
                } catch (NullPointerException e3) {
                    e3.printStackTrace();
                } catch (RuntimeException e4) {
                    e4.printStackTrace();
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
                return;
        }
    }
}
