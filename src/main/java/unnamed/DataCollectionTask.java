/*
 * ServiceTask carrying a fixed on/off value. When applyDataCollection runs, it first has
 * LocationHelper.ensureCreated act on the owner's DataCollectionController. It then passes the
 * value to that controller's setDataCollectionEnabled.
 */
package unnamed;

import java.util.Objects;

public final class DataCollectionTask extends ServiceTask {
   public final boolean enabled;
   public final MeasurementService owner;

   public DataCollectionTask(MeasurementService owner, boolean enabled) {
      super(owner, true);
      this.enabled = enabled;
      Objects.requireNonNull(owner);
      this.owner = owner;
   }

   @Override
   public final void applyDataCollection() {
      MeasurementService owner = this.owner;
      DataCollectionController dataCollection = owner.controller;
      LocationHelper.ensureCreated(dataCollection);
      dataCollection.setDataCollectionEnabled(this.enabled);
   }
}
