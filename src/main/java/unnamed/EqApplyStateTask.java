/*
 * Coroutine block that launches an ArcProgressUpdater on the main dispatcher for the owning view's
 * host, using the stored mode. create copies the block onto a new continuation, and invoke runs
 * that copy at once.
 */
package unnamed;

import com.fenvaro.equalizer10.EQActivity;

public final class EqApplyStateTask extends SuspendBlock implements BinaryFunction {
    public final int mode;
    public final BoostVolumeView owner;

    public EqApplyStateTask(BoostVolumeView boostVolumeView, int i, Completion completion) {
        super(2, completion);
        this.owner = boostVolumeView;
        this.mode = i;
    }

    @Override
    public final Completion create(Completion completion, Object obj) {
        return new EqApplyStateTask(this.owner, this.mode, completion);
    }

    @Override // unnamed.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        return ((EqApplyStateTask) create((Completion) obj2, (TaskScope) obj)).invokeSuspend(VoidResult.VALUE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the resumed value carries a failure, it is rethrown before any work is done.
        ResultChecks.throwOnFailure(obj);
        EqualizerHost eqHost = this.owner.eqHost;
        // With no host attached, nothing is launched and the block simply finishes.
        if (eqHost != null) {
            // reading the field makes sure the dispatchers are initialized
            SharedScheduler defaultDispatcher = AppDispatchers.defaultDispatcher;
            // The host is cast to EQActivity, so the host must be that activity for this launch to
            // work.
            CoroutineLauncher.launch(CoroutineScopeFactory.create(MainDispatcherSource.dispatcher), null, new ArcProgressUpdater((EQActivity) eqHost, this.mode, null), 3);
        }
        return VoidResult.VALUE;
    }
}
