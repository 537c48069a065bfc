/*
 * Coroutine body that asks the activity's equalizer service to switch to a stored index. invoke
 * builds a fresh copy bound to the given continuation and runs its body at once. The body has no
 * suspension points, so it finishes synchronously and always yields Unit. A missing service is
 * skipped, and RemoteException is printed instead of thrown.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.os.RemoteException;

import com.fenvaro.equalizer10.EQActivity;

public final class SetEqIndexCoroutine extends SuspendLambda implements Function2 {
    public final EQActivity activity;
    public final int index;

    public SetEqIndexCoroutine(EQActivity eQActivity, int i, Continuation continuation) {
        super(2, continuation);
        this.activity = eQActivity;
        this.index = i;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed result before any work is done.
        ResultKt.throwOnFailure(result);
        try {
            // The service field is read once, so the null check and the call both use the same
            // reference.
            EqSession eqSession = this.activity.eqService;
            if (eqSession != null) {
                eqSession.setEqIndex(this.index);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // Each create call gets a new instance with the same activity and index, bound to the new
        // continuation.
        return new SetEqIndexCoroutine(this.activity, this.index, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((SetEqIndexCoroutine) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
