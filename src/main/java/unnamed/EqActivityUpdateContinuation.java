/*
 * A coroutine body that applies a preset to an EQActivity. It inserts the preset at the head of
 * the activity's preset list, then shows and stores the title. It forwards the name to the
 * equalizer service when one is connected, clears the custom-preset flag and calls R(true) on the
 * controller. create copies the captured values into a fresh instance, and invoke builds that
 * instance and runs it at once.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.os.RemoteException;
import android.widget.TextView;

import com.fenvaro.equalizer10.EQActivity;

import java.util.List;

public final class EqActivityUpdateContinuation extends SuspendLambda implements Function2
{
    public final EQActivity activity;
    public final EqPreset track;
    public final String title;
    public final qf1 controller;
    
    public EqActivityUpdateContinuation(final EQActivity activity, final EqPreset track, final String title, final qf1 controller, final Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.track = track;
        this.title = title;
        this.controller = controller;
    }
    
    @Override
    public final Continuation create(final Continuation continuation, final Object o) {
        final String title = this.title;
        final qf1 controller = this.controller;
        final EqPreset track = this.track;
        // Each run gets its own instance, which shares the captured fields but not the coroutine
        // state.
        return new EqActivityUpdateContinuation(this.activity, track, title, controller, continuation);
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final CoroutineScope coroutineScope = (CoroutineScope)o;
        final EqActivityUpdateContinuation eqActivityUpdateContinuation = (EqActivityUpdateContinuation)this.create((Continuation)o2, coroutineScope);
        final Unit unit = Unit.INSTANCE;
        // The body has no suspending calls, so it runs to completion here and invoke returns Unit
        // directly.
        eqActivityUpdateContinuation.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Object invokeSuspend(final Object message) {
        // Rethrows a failed result before any activity state changes.
        ResultKt.throwOnFailure(message);
        final EQActivity activity = this.activity;
        final List presetBands = activity.presetBands;
        if (presetBands != null) {
            // Index 0 puts the preset first. A null list is skipped, not created.
            presetBands.add(0, this.track);
        }
        final TextView presetText = activity.presetText;
        if (presetText != null) {
            presetText.setText(this.title);
        }
        // The name is stored even when presetText is null.
        activity.presetName = this.title;
        final EqSession eqService = activity.eqService;
        if (eqService != null) {
            // A RemoteException is printed and swallowed, so the flag reset and the controller
            // call still happen.
            try {
                eqService.setPresetName(this.title);
            }
            catch (RemoteException ex) {
                ex.printStackTrace();
            }
        }
        activity.isCustomPreset = false;
        this.controller.R(true);
        return Unit.INSTANCE;
    }
}
