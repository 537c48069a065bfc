/*
 * Each draw paints two layered rectangles with one shared Paint: the whole bounds in translucent
 * black, then the fill colour inset by shadowSize on every side. Both layers have their alpha
 * scaled by the value given to setAlpha.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** CustomDialog's window background: a fill in the dialog's colour inside a thin dark shadow edge. */
public final class ShadowDrawable extends Drawable {
    private static final int SHADOW_COLOR = 0x60000000;
    private final int color;
    private final int shadowSize;
    private final Paint paint = new Paint();
    private int alpha = 255;

    public ShadowDrawable(Context context, int color) {
        this.color = color;
        // The edge is 2dp rounded down but never under 1px: density 2.625 gives 5, and density
        // 0.25 gives 0.5, which becomes 0 and then 1.
        this.shadowSize = Math.max(1, (int) (2 * context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        paint.setColor(SHADOW_COLOR);
        // setColor also replaces the paint's alpha, so the alpha is set after it. The shadow's
        // alpha byte 0x60 (96) at drawable alpha 128 gives 96*128/255 = 48.
        paint.setAlpha((SHADOW_COLOR >>> 24) * alpha / 255);
        canvas.drawRect(bounds, paint);
        paint.setColor(color);
        // The unsigned shift keeps the alpha byte of an opaque colour at 255 rather than negative.
        paint.setAlpha((color >>> 24) * alpha / 255);
        canvas.drawRect(bounds.left + shadowSize, bounds.top + shadowSize, bounds.right - shadowSize,
                bounds.bottom - shadowSize, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // The new alpha only takes effect on the next draw.
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
