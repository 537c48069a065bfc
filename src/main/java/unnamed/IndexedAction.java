package unnamed;

import com.fenvaro.marquee.ui.MarqueeSettings3Activity;

/** A deferred step; kind 19: the edge-lighting screen's back key goes on to close the screen. */
public final class IndexedAction {
    public final int kind;
    public final Object target;

    public IndexedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void proceed() {
        if (kind == 19) {
            ((MarqueeSettings3Activity) ((BackPressedHandler) target).target).finish();
        }
    }
}
