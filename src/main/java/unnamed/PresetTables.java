package unnamed;

/**
 * The built-in presets' band gains in dB, row i for preset index i + 1, named in
 * R.array.equalizer_new_eq_name. EqualizerDbHelper writes them as the first rows of the preset
 * tables.
 */
public final class PresetTables {
    public static final float[][] fiveBandGains = {
            {3, 0, 0, 0, 3},
            {5, 3, -2, 4, 4},
            {6, 0, 2, 4, 1},
            {0, 0, 0, 0, 0},
            {3, 0, 0, 2, -1},
            {4, 1, 9, 3, 0},
            {5, 3, 0, 1, 3},
            {4, 2, -2, 2, 5},
            {-1, 2, 5, 1, -2},
            {5, 3, -1, 3, 5},
    };

    public static final float[][] tenBandGains = {
            {3, 3, 1, 0, 0, 0, 0, 1, 3, 3},
            {5, 4, 3, 1, -2, -1, 2, 4, 4, 4},
            {6, 5, 2, 0, 2, 3, 4, 4, 2, 1},
            {0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            {3, 2, 0, 0, 0, 1, 2, 1, 0, -1},
            {4, 3, 1, 4, 9, 6, 3, 2, 1, 0},
            {5, 4, 3, 1, 0, 0, 1, 2, 3, 3},
            {4, 3, 2, 1, -2, -1, 2, 3, 4, 5},
            {-1, 0, 2, 4, 5, 3, 1, 0, -1, -2},
            {5, 4, 3, 1, -1, -1, 2, 3, 4, 5},
    };
}
