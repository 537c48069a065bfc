package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** CustomDialog's frame: its title above its content, the content taking the room that is left. */
public final class DialogShell extends LinearLayout {
    private boolean opaque;

    public DialogShell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /** The child that gets the height the other children leave. */
    public void setFlexChild(View child) {
        LayoutParams params = (LayoutParams) child.getLayoutParams();
        params.height = 0;
        params.weight = 1;
        child.setLayoutParams(params);
    }

    /** Tells the renderer that the children cover the whole frame. */
    public void setOpaque(boolean opaque) {
        this.opaque = opaque;
    }

    @Override
    public boolean isOpaque() {
        return opaque || super.isOpaque();
    }
}
