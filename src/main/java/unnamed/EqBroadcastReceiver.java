package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.fenvaro.equalizer10.service.EQService;

/**
 * One class serves two roles chosen by receiverType. Type 0 handles widget commands and the
 * sound-state action. Any other value handles the switch, exit, close and notification-button
 * actions.
 */
public final class EqBroadcastReceiver extends BroadcastReceiver {
    public final int receiverType;
    public final EQService service;

    public EqBroadcastReceiver(EQService eQService, int i) {
        this.receiverType = i;
        this.service = eQService;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        EQService eQService = this.service;
        switch (this.receiverType) {
            case 0:
                try {
                    // A null intent gives a null command, so none of the widget branches can
                    // match.
                    String stringExtra = intent != null ? intent.getStringExtra("command") : null;
                    if ("EQappwidgetupdate".equals(stringExtra)) {
                        int[] intArrayExtra = intent.getIntArrayExtra("appWidgetIds");
                        // Updates go only to providers that exist, and only when an id array was
                        // sent.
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
                    } else if (ObjectChecks.areEqual(context != null ? context.getPackageName() + "net.fenvaro.eq.receive.sound.state.change.action" : "", intent != null ? intent.getAction() : null)) {
                        Handler handler = eQService.handler;
                        if (handler != null) {
                            AutoHideTask autoHideTask = eQService.updateRunnable;
                            if (autoHideTask != null) {
                                // Removing before posting leaves at most one pending run of the
                                // update task.
                                handler.removeCallbacks(autoHideTask);
                                handler.post(autoHideTask);
                            }
                        }
                    } else if ("update_noti_and_widget".equals(intent != null ? intent.getAction() : null)) {
                        SharedScheduler defaultDispatcher = AppDispatchers.defaultDispatcher;
                        CoroutineLauncher.launch(CoroutineScopeFactory.create(MainDispatcherSource.dispatcher), null, new UpdateNotificationAndWidgetTask(eQService, null), 3);
                    }
                    return;
                } catch (NullPointerException e) {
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
                // This role needs a non-null context and intent, unlike type 0, which tolerates a
                // null intent.
                ObjectChecks.requireParameterNotNull(context, "context");
                ObjectChecks.requireParameterNotNull(intent, "intent");
                try {
                    if (ObjectChecks.areEqual(PackageActions.provider.get(context).getSwitchAction(), intent.getAction())) {
                        // The first switch after start always turns the EQ on, whatever its
                        // current state. Later switches toggle it based on isEqEnabled.
                        if (eQService.firstStart) {
                            eQService.switchEq(-1, true);
                            eQService.firstStart = false;
                        } else {
                            if (eQService.isEqEnabled()) {
                                eQService.switchEq(-1, false);
                            } else {
                                eQService.switchEq(-1, true);
                            }
                        }
                    } else if (ObjectChecks.areEqual(PackageActions.provider.get(context).getExitAction(), intent.getAction())) {
                        // Shutdown, then cleanup, then stopSelf, so the service stops only after
                        // its state is released.
                        eQService.shutdown();
                        eQService.cleanUp();
                        eQService.stopSelf();
                    } else if ("com.kuxun.equalizer.or.musicplayer.close.eq.service".equals(intent.getAction())) {
                        eQService.getClass();
                        CoroutineLauncher.launch(CoroutineScopeFactory.create(AppDispatchers.defaultDispatcher), null, new CloseEqServiceTask(eQService, null), 3);
                    } else if (ObjectChecks.areEqual(PackageActions.concat(PackageActions.provider.get(context).actionPrefix, ".notify_eq_left"), intent.getAction())) {
                        SharedScheduler defaultDispatcher = AppDispatchers.defaultDispatcher;
                        CoroutineLauncher.launch(CoroutineScopeFactory.create(IoScheduler.instance), null, new NotifyEqLeftTask(eQService, context, null), 3);
                    } else if (ObjectChecks.areEqual(PackageActions.concat(PackageActions.provider.get(context).actionPrefix, ".notify_eq_right"), intent.getAction())) {
                        SharedScheduler defaultDispatcher = AppDispatchers.defaultDispatcher;
                        CoroutineLauncher.launch(CoroutineScopeFactory.create(IoScheduler.instance), null, new NotifyEqRightTask(eQService, context, null), 3);
                    } else if (ObjectChecks.areEqual(PackageActions.concat(PackageActions.provider.get(context).actionPrefix, ".notify_bb_left"), intent.getAction())) {
                        CoroutineLauncher.launch(CoroutineScopeFactory.create(AppDispatchers.defaultDispatcher), null, new NotifyBbLeftTask(eQService, context, null), 3);
                    } else if (ObjectChecks.areEqual(PackageActions.concat(PackageActions.provider.get(context).actionPrefix, ".notify_bb_right"), intent.getAction())) {
                        CoroutineLauncher.launch(CoroutineScopeFactory.create(AppDispatchers.defaultDispatcher), null, new NotifyBbRightTask(eQService, context, null), 3);
                    } else if (ObjectChecks.areEqual(PackageActions.concat(PackageActions.provider.get(context).actionPrefix, ".notify_vi_left"), intent.getAction())) {
                        CoroutineLauncher.launch(CoroutineScopeFactory.create(AppDispatchers.defaultDispatcher), null, new NotifyViLeftTask(eQService, context, null), 3);
                    } else if (ObjectChecks.areEqual(PackageActions.concat(PackageActions.provider.get(context).actionPrefix, ".notify_vi_right"), intent.getAction())) {
                        CoroutineLauncher.launch(CoroutineScopeFactory.create(AppDispatchers.defaultDispatcher), null, new NotifyViRightTask(eQService, context, null), 3);
                    } else if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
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
