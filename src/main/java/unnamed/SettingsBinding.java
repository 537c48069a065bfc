package unnamed;

import android.view.View;

/** The views of activity_settings that Settings2Activity keeps after checking the layout has them all. */
public final class SettingsBinding {
    public View bannerAdView;
    public View checkboxChanged;
    public View checkboxNotification;
    public View checkboxShake;
    public View dividerBelowProVersion;
    public View relChanged;
    public View relChangedLine;
    public View smallCircleView;
    public View toolbar;
    public View viewPrivacyOptions;
}
