package unnamed;

/** One colour of the theme picker's list. */
public final class ColorItem {
    public boolean pro;
    public int color;
    public int accentColor;
    public boolean selected;
}
