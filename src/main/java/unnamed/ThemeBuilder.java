package unnamed;

import android.graphics.drawable.Drawable;

/**
 * The look of the edge-lighting module: the switch buttons' on and off drawables and whether they
 * keep their own colours, and the theme colours; build() hands them to MarqueeTheme. A colour left
 * at 0 keeps MarqueeTheme's own.
 */
public final class ThemeBuilder {
    private static final ThemeBuilder shared = new ThemeBuilder();

    public Drawable buttonOn;
    public Drawable buttonOff;
    public boolean unTintButton;
    public Drawable appButtonOnDrawable;
    public Drawable appButtonOffDrawable;
    public int accentColor;
    public int primaryColor;
    public int textColor;
    public boolean highlightEnabled;
    public int highlightColor;
    public int seekBarOffColor;
    public int seekBarBackgroundColor;
    public int seekBarThumbOffColor;
    public int seekBarOnColor;
    public int seekBarThumbOnColor;

    public static ThemeBuilder shared() {
        return shared;
    }

    public void build() {
        MarqueeTheme.buttonOn = buttonOn;
        MarqueeTheme.buttonOff = buttonOff;
        MarqueeTheme.unTintButton = unTintButton;
        if (accentColor != 0) {
            MarqueeTheme.accentColor = accentColor;
        }
        if (primaryColor != 0) {
            MarqueeTheme.titleBarColor = primaryColor;
        }
        if (seekBarOnColor != 0) {
            MarqueeTheme.seekBarColor = seekBarOnColor;
            MarqueeTheme.radianColor = seekBarOnColor;
            MarqueeTheme.widthColor = seekBarOnColor;
        }
        if (seekBarOffColor != 0) {
            MarqueeTheme.seekBarOffColor = seekBarOffColor;
        }
        if (seekBarBackgroundColor != 0) {
            MarqueeTheme.seekBarBackgroundColor = seekBarBackgroundColor;
        }
    }
}
