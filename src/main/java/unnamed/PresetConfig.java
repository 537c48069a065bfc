package unnamed;

/** The preset settings being edited between AppSettings.editor.begin() and AppSettings.commit(). */
public final class PresetConfig {
    public PresetValues values;
    public boolean tenBandEnabled;
}
