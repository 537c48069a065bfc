package unnamed;

/** One colour of the edge light's gradient, as #RRGGBB. */
public final class GradientColor {
    public String hex;

    public GradientColor(String hex) {
        this.hex = hex;
    }
}
