/*
 * Abstract painter that draws with a transform, a ShadowRenderer and a content alpha onto a
 * Canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.google.android.material.shadow.ShadowRenderer;

public abstract class MatrixPainter {
    /**
     * Static, so every instance of every subclass shares it.
     */
    public static final Matrix SCRATCH_MATRIX = new Matrix();
    public final Matrix matrix = new Matrix();

    public abstract void draw(Matrix transform, ShadowRenderer keyframe, int contentAlpha, Canvas canvas);
}
