package unnamed;

import android.os.Build;

/**
 * The preset settings of the process: presetValues is the committed one, which every reader of the
 * band mode goes through. A writer edits presetConfig between editor.begin() and commit().
 */
public final class AppSettings {
    public static final AppSettings editor = new AppSettings();
    public static final PresetConfig presetConfig = new PresetConfig();
    public static volatile PresetValues presetValues;

    private AppSettings() {
    }

    /** Starts an edit from the committed settings. */
    public void begin() {
        ensureLoaded();
        presetConfig.values = presetValues;
        presetConfig.tenBandEnabled = Boolean.TRUE.equals(presetValues.tenBand);
    }

    /** Publishes the edited settings. */
    public static void commit() {
        PresetValues values = presetConfig.values != null ? presetConfig.values : new PresetValues(4);
        values.config = presetConfig;
        values.tenBand = presetConfig.tenBandEnabled;
        presetValues = values;
    }

    /** Commits the defaults when nothing was committed yet. */
    public static synchronized void ensureLoaded() {
        if (presetValues == null) {
            TenBandConfig config = TenBandConfig.instance;
            presetConfig.values = new PresetValues(4);
            presetConfig.tenBandEnabled = config.isEnabled && Build.VERSION.SDK_INT >= config.minSdk;
            commit();
        }
    }
}
