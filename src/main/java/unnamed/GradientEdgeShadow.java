/*
 * Draws a shadow strip along the edge from (x, y) to start's point. It builds a rectangle as long
 * as the edge and i tall, moves and rotates it onto the edge through a private copy of the given
 * matrix, and fills it with a three-color vertical gradient from the palette.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class GradientEdgeShadow extends MatrixPainter {
    public final LineOperation start;
    public final float x;
    public final float y;

    public GradientEdgeShadow(LineOperation operation, float x, float y) {
        this.start = operation;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void draw(Matrix matrix, ShadowPalette palette, int i, Canvas canvas) {
        LineOperation operation = this.start;
        float f = this.x;
        // This is the edge length: from (0, 0) to (3, 4) it is 5, giving a 5-wide rectangle
        // rotated by atan(4/3), about 53.13 degrees.
        float hypot = (float) Math.hypot(operation.y - this.y, operation.x - f);
        RectF rectF = new RectF(0.0f, 0.0f, hypot, 0.0f);
        Matrix transform = this.matrix;
        transform.set(matrix);
        transform.preTranslate(f, this.y);
        transform.preRotate(getAngle());
        // Grows the rectangle to height i, then shifts it up so it spans -i to 0, on one side of
        // the edge line.
        rectF.bottom += i;
        rectF.offset(0.0f, -i);
        // edgeColors is a shared static array that each draw overwrites in end, middle, start
        // order.
        int[] colors = ShadowPalette.edgeColors;
        colors[0] = palette.endColor;
        colors[1] = palette.middleColor;
        colors[2] = palette.startColor;
        Paint paint = (Paint) palette.paint;
        float left = rectF.left;
        paint.setShader(new LinearGradient(left, rectF.top, left, rectF.bottom, colors, ShadowPalette.edgePositions, Shader.TileMode.CLAMP));
        // save and restore keep the concatenated transform from affecting later drawing on the
        // canvas.
        canvas.save();
        canvas.concat(transform);
        canvas.drawRect(rectF, paint);
        canvas.restore();
    }

    public final float getAngle() {
        LineOperation operation = this.start;
        return (float) Math.toDegrees(Math.atan((operation.y - this.y) / (operation.x - this.x)));
    }
}
