/*
 * TEMPORARY (branch marquee): stands in for the edge-lighting role of the merged class of this name
 * (src/main/java/unnamed, not yet in the build) so the marquee area builds and its tests run. Drop this
 * file when the coordinator brings the real file into the build.
 */
package unnamed;

public class DelegatingAdapter implements ViewSizeProvider {
    public final int kind;
    public Object target;

    public DelegatingAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public int getViewHeight() {
        MarqueeState adapter = (MarqueeState) target;
        if (adapter.rotation == 1 || adapter.rotation == 3) return adapter.getContentWidth();
        return adapter.getContentHeight();
    }

    @Override
    public int getViewWidth() {
        MarqueeState adapter = (MarqueeState) target;
        if (adapter.rotation == 1 || adapter.rotation == 3) return adapter.getContentHeight();
        return adapter.getContentWidth();
    }
}
