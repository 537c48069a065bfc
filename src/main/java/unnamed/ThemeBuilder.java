package unnamed;

import android.graphics.drawable.Drawable;

/** The look of the switch buttons: the on and off drawables, and whether they keep their own colours. */
public final class ThemeBuilder {
    private static final ThemeBuilder shared = new ThemeBuilder();

    public Drawable buttonOn;
    public Drawable buttonOff;
    public boolean unTintButton;

    public static ThemeBuilder shared() {
        return shared;
    }

    public void build() {
    }
}
