package com.fenvaro.equalizer10;

// TEMPORARY (coordinator's integration branch only): stands for the settings screen until its
// helper's work lands. Must not reach main.
public class Settings2Activity extends unnamed.FenvaroBaseActivity {
    public boolean isChangedTenBand;
    public TmpBinding binding = new TmpBinding();

    public static final class TmpBinding {
        public Object tenBandCheckBox;
    }
}
