package unnamed;

import android.graphics.drawable.Drawable;

import com.fenvaro.equalizer10.R;

/**
 * The edge-lighting screen's look. ThemeBuilder.build() sets it from the app's theme; a colour of 0
 * counts as unset.
 */
public final class MarqueeTheme {
    public static int titleBarColor;
    public static int backgroundColor = 0xFF202124;
    public static int accentColor = 0xFFFF5722;
    public static int seekBarColor = 0xFFFF5722;
    public static int radianColor = 0xFFFF5722;
    public static int widthColor = 0xFFFF5722;
    public static int seekBarOffColor = 0xFF808080;
    public static int seekBarBackgroundColor;
    public static int switchOnResId = R.drawable.desktop_1and1_button01_on;
    public static Drawable buttonOn;
    public static Drawable buttonOff;
    /** True when the switch drawables keep their own colours instead of taking the accent colour. */
    public static boolean unTintButton;
}
