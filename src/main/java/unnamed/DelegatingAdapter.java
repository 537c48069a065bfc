package unnamed;

// Combined class; the kind field tells which role an instance plays.
public class DelegatingAdapter implements ViewSizeProvider {
    /**
     * kind picks the role; every method casts target to the type that role needs, so calling a
     * method meant for another role throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    
    public DelegatingAdapter(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }
    
    public void reset() {
        MarqueeState adapter = (MarqueeState) this.target;
        adapter.applyRotation(adapter.rotation);
    }

    @Override
    public int getViewHeight() {
        MarqueeState adapter = (MarqueeState) target;
        // For rotation 1 or 3 the display is turned a quarter, so height and width swap between
        // the content's width and height.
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
