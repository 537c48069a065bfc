/*
 * Plain holder for display cutout values whose toString renders the position code as a name.
 */
package unnamed;

public final class DisplayCutoutInfo {
    public String manufacturer;
    public boolean notchEnable;
    public int notchPosition;
    public int notchWidth;
    public int notchHeight;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("notchEnable: ");
        sb.append(this.notchEnable);
        sb.append(" notchPosition: ");
        int i = this.notchPosition;
        // Position code 1 prints TOP, 2 prints LEFT, 3 prints RIGHT, and any other value prints
        // the text null.
        sb.append(i != 1 ? i != 2 ? i != 3 ? "null" : "RIGHT" : "LEFT" : "TOP");
        sb.append(" notchWidth: ");
        sb.append(this.notchWidth);
        sb.append(" notchHeight: ");
        sb.append(this.notchHeight);
        sb.append(" manufacturer: ");
        sb.append(this.manufacturer);
        return sb.toString();
    }
}
