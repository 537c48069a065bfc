package unnamed;

import android.content.Context;
import android.util.TypedValue;

/** The water-drop cut-out at the top centre: its width, depth and the radii of its curves, in pixels. */
public final class CapsuleEffect {
    public final Context context;
    public float widthPx;
    public float heightPx;
    public float topRadiusPx;
    public float bottomRadiusPx;

    public CapsuleEffect(Context context) {
        this.context = context;
    }

    public float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
