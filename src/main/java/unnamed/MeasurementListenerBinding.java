/*
 * Registers or unregisters one measurement event listener with the owning SDK's service, the
 * direction chosen by kind each time updateRegistration runs.
 */
package unnamed;

import java.util.Objects;

public final class MeasurementListenerBinding extends MeasurementOperation {
    // 0 registers the listener; any other value unregisters it.
    public final int kind;
    public final MeasurementEventListener listener;
    public final MeasurementSdk owner;

    public MeasurementListenerBinding(MeasurementSdk sdk, MeasurementEventListener eventListener, int kind) {
        // requireNonNull throws NullPointerException for a null sdk before the base constructor
        // receives it.
        super(Objects.requireNonNull(sdk), true);
        this.kind = kind;
        this.listener = eventListener;
        this.owner = sdk;
    }

    @Override
    public final void updateRegistration() {
        switch (kind) {
            case 0: {
                // The service is read from the owner at call time and checked non-null, so it must
                // exist by the time the registration is updated.
                MeasurementService service = this.owner.service;
                ObjectChecks.checkNotNull(service);
                service.registerOnMeasurementEventListener(this.listener);
                return;
            }
            default: {
                MeasurementService service = this.owner.service;
                ObjectChecks.checkNotNull(service);
                service.unregisterOnMeasurementEventListener(this.listener);
                return;
            }
        }
    }
}
