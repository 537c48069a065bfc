package unnamed;

import android.content.Context;
import android.util.TypedValue;

/** The capsule-shaped punch hole the border goes round: its size and its centre, in pixels. */
public final class CapsuleHoleState {
    public final Context context;
    /** The size of the view the hole sits in. */
    public final ViewSizeProvider holeView;
    public float widthPx;
    public float heightPx;
    public float positionX;
    public float positionY;

    public CapsuleHoleState(Context context, ViewSizeProvider holeView) {
        this.context = context;
        this.holeView = holeView;
    }

    public float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
