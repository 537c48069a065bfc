package unnamed;

/** The colours the next name dialog is drawn in, taken from the screen's theme. */
public final class DialogColors {
    public static int backgroundColor;
    public static int buttonColor;
    public static int titleColor;
    public static int accentColor;
    public static int accentTranslucentColor;
}
