package unnamed;

import android.content.Context;
import android.util.TypedValue;

/** The notch at the top centre: its widths at the screen edge and at its foot, its depth and corner radii, in pixels. */
public final class NotchEffect {
    public final Context context;
    public float topWidthPx;
    public float bottomWidthPx;
    public float heightPx;
    public float topRadiusPx;
    public float bottomRadiusPx;

    public NotchEffect(Context context) {
        this.context = context;
    }

    public float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
