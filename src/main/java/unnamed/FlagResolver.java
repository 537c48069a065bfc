/*
 * Shared resolver with two jobs. resolveFlag compares a module's local and remote versions,
 * whatever the kind. resolveValue returns one boolean flag chosen by kind, and the four constants
 * fix kinds 0 to 3.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class FlagResolver implements ValueSupplier, ModuleVersionPolicy {
   public static final FlagResolver FEATURE_FLAG = new FlagResolver(0);
   public static final FlagResolver EXPERIMENT_FLAG = new FlagResolver(1);
   public static final FlagResolver TRIGGER_REDACTION = new FlagResolver(2);
   public static final FlagResolver SERVICE_FLAG = new FlagResolver(3);
   public final int kind;

   public FlagResolver(int kind) {
      this.kind = kind;
   }

   @Override
   public ModuleSelection resolveFlag(Context context, String propertyName, ModuleVersions version) {
      ModuleSelection selection = new ModuleSelection();
      // Both versions are read for the same property name, and the remote lookup is passed true as
      // its third argument.
      selection.localVersion = version.getLocalVersion(context, propertyName);
      int remoteVersion = version.getRemoteVersion(context, propertyName, true);
      selection.remoteVersion = remoteVersion;
      byte result;
      // Selection is 0 when both versions are 0 and -1 when local is at least remote, ties
      // included. Otherwise it is 1, so local 3 and remote 5 give 1.
      if (selection.localVersion == 0 && remoteVersion == 0) {
         result = 0;
      } else if (selection.localVersion >= remoteVersion) {
         result = -1;
      } else {
         result = 1;
      }

      selection.selection = result;
      return selection;
   }

   @Override
   public Object resolveValue() {
      switch (this.kind) {
         case 0: {
            List flags = FlagRegistry.flags;
            FeatureFlags featureFlags = (FeatureFlags)FeatureFlagHolder.INSTANCE.supplier.value;
            return (Boolean)FeatureFlagsImpl.flag.get();
         }
         case 1: {
            List flags = FlagRegistry.flags;
            ExperimentFlags experimentFlags = (ExperimentFlags)ExperimentFlagHolder.INSTANCE.supplier.value;
            return (Boolean)ExperimentFlagsImpl.flag.get();
         }
         case 2: {
            List flags = FlagRegistry.flags;
            RedactionFlags.flag.get();
            // Kind 2 asks the factory for a flag named
            // measurement.rb.attribution.enable_trigger_redaction, created with 7 and true, and
            // returns its current value.
            return (Boolean)FlagFactoryHolder.factory.create(7, "measurement.rb.attribution.enable_trigger_redaction", true).get();
         }
         // Any kind other than 0, 1 or 2 reads the service flag and returns it as a new Boolean.
         default: {
            ServiceFlags serviceFlags = (ServiceFlags)ServiceFlagHolder.INSTANCE.supplier.value;
            boolean booleanValue = (Boolean)ServiceFlagsImpl.flag.get();
            return new Boolean(booleanValue);
         }
      }
   }
}
