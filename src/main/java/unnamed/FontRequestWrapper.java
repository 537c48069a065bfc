/*
 * Wraps a zd6 delegate. G passes straight through to the delegate, while H first calls handler.g
 * with the stored context, paint and the new typeface, then forwards to the delegate.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class FontRequestWrapper extends zd6 {
    public final p34 handler;
    public final Context context;
    public final TextPaint paint;
    public final zd6 delegate;

    public FontRequestWrapper(p34 handler, Context context, TextPaint textPaint, zd6 delegate) {
        this.handler = handler;
        this.context = context;
        this.paint = textPaint;
        this.delegate = delegate;
    }

    @Override
    public final void G(int i) {
        this.delegate.G(i);
    }

    @Override
    public final void H(Typeface typeface, boolean z) {
        // handler.g runs before the delegate is given the typeface.
        this.handler.g(this.context, this.paint, typeface);
        this.delegate.H(typeface, z);
    }
}
