/*
 * Pairs JSR-305 settings with a reportsErrors flag worked out in the constructor. The static block
 * builds DEFAULT from the default JSR-305 status and the current Kotlin version. It picks a global
 * report level and derives a migration level from it.
 */
package unnamed;

public final class JavaTypeEnhancementState {
   public static final JavaTypeEnhancementState DEFAULT;
   public final Jsr305Settings jsr305State;
   public final boolean reportsErrors;

   static {
      FqName jspecifyPackage = NullabilityAnnotationSettings.JSPECIFY_ANNOTATIONS_PACKAGE;
      KotlinVersion configuredVersion = KotlinVersion.CURRENT;
      Intrinsics.checkNotNullParameter(configuredVersion, "configuredKotlinVersion");
      NullabilityAnnotationsStatus status = NullabilityAnnotationSettings.JSR_305_DEFAULT_SETTINGS;
      KotlinVersion sinceVersion = status.sinceVersion;
      ReportLevel globalLevel;
      // The after-level applies once sinceVersion is at or below the configured version. If
      // sinceVersion is null or newer, the before-level is used.
      if (sinceVersion != null && sinceVersion.version - configuredVersion.version <= 0) {
         globalLevel = status.reportLevelAfter;
      } else {
         globalLevel = status.reportLevelBefore;
      }

      Intrinsics.checkNotNullParameter(globalLevel, "globalReportLevel");
      ReportLevel migrationLevel;
      // A WARN global level leaves the migration level null, and any other level is reused as the
      // migration level.
      if (globalLevel == ReportLevel.WARN) {
         migrationLevel = null;
      } else {
         migrationLevel = globalLevel;
      }

      Jsr305Settings settings = new Jsr305Settings(globalLevel, migrationLevel);
      DefaultReportLevelLookup lookup = DefaultReportLevelLookup.INSTANCE;
      DEFAULT = new JavaTypeEnhancementState(settings);
   }

   public JavaTypeEnhancementState(Jsr305Settings jsr305State) {
      DefaultReportLevelLookup lookup = DefaultReportLevelLookup.INSTANCE;
      this.jsr305State = jsr305State;
      // The flag is true when the JSR-305 settings are disabled, or when the default lookup
      // returns IGNORE for the jspecify package.
      this.reportsErrors = jsr305State.isDisabled || lookup.invoke(NullabilityAnnotationSettings.JSPECIFY_ANNOTATIONS_PACKAGE) == ReportLevel.IGNORE;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("JavaTypeEnhancementState(jsr305=");
      builder.append(this.jsr305State);
      builder.append(", getReportLevelForAnnotation=");
      // The lookup singleton itself is printed, not a level it returns.
      builder.append(DefaultReportLevelLookup.INSTANCE);
      builder.append(')');
      return builder.toString();
   }
}
