/*
 * TEMPORARY (branch marquee): stands in for the edge-lighting role of the merged class of this name
 * (src/main/java/unnamed, not yet in the build) so the marquee area builds and its tests run. Drop this
 * file when the coordinator brings the real file into the build.
 */
package unnamed;

public class TypedHolder implements ViewSizeProvider {
    public final int type;
    public Object target;

    public TypedHolder(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public int getViewHeight() {
        MarqueeState view = (MarqueeState) this.target;
        int rotation = view.rotation;
        if (rotation != 1 && rotation != 3) {
            return view.getContentHeight();
        }
        return view.getContentWidth();
    }

    @Override
    public int getViewWidth() {
        MarqueeState view = (MarqueeState) this.target;
        int rotation = view.rotation;
        if (rotation != 1 && rotation != 3) {
            return view.getContentWidth();
        }
        return view.getContentHeight();
    }
}
