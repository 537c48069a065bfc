package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

/**
 * A holder with one role per kind. Kind 4 describes the preset database and the band mode: tenBand
 * (Boolean) says whether ten bands are used, and the table and column names say where the presets
 * of each band mode are kept. The first-run guide keeps the views of its layout (activity_guide)
 * in the view fields.
 */
public final class PresetValues {
    public final int kind;

    public Object config;
    public Object tenBand = Boolean.FALSE;
    public Object tenBandTable;
    public Object fiveBandTable;
    public Object idColumn;
    public Object nameColumn;
    public Object tenBandColumns;
    public Object fiveBandColumns;

    public Button btnNext;
    public LinearLayout dotsContainer;
    public FrameLayout flBigBanner;
    public ConstraintLayout root;
    public TextView tvTitle;
    public View viMask;
    public View viMask2;
    public ViewPager2 viewPager2;

    public PresetValues() {
        this(0);
    }

    public PresetValues(int kind) {
        this.kind = kind;
        if (kind == 4) {
            // The tables EqualizerDbHelper creates: one row per preset, one column per band (dB).
            fiveBandTable = "eq_preset";
            tenBandTable = "eq_preset_ten";
            idColumn = "_id";
            nameColumn = "name";
            fiveBandColumns = new String[]{"band0", "band1", "band2", "band3", "band4"};
            tenBandColumns = new String[]{"band0", "band1", "band2", "band3", "band4", "band5", "band6", "band7", "band8", "band9"};
        }
    }
}
