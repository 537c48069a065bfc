/*
 * Draws its bounds as a fillColor rectangle with optional solid borderColor bands of fixed height
 * along the top and bottom edges. The opacity reported to the framework is cached from the fill
 * colour's alpha byte. setAlpha rewrites the alpha of both colours and recomputes that cache, so
 * getOpacity and getAlpha follow the fill.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class BorderDrawable extends Drawable {
   public int borderColor;
   public int fillColor;
   public int opacity;
   public final int topHeight;
   public final int bottomHeight;

   public BorderDrawable(int borderColor, int fillColor, int borderSizeTop, int borderSizeBottom) {
      this.borderColor = borderColor;
      this.fillColor = fillColor;
      // The fill's alpha byte sets the opacity: 255 gives -1 (PixelFormat.OPAQUE), 0 gives -2
      // (TRANSPARENT), and any other value gives -3 (TRANSLUCENT). For example, 0x80FFFFFF gives
      // -3.
      if ((fillColor >>> 24) == 255) {
         this.opacity = -1;
      } else if ((fillColor >>> 24) == 0) {
         this.opacity = -2;
      } else {
         this.opacity = -3;
      }

      this.invalidateSelf();
      this.topHeight = borderSizeTop;
      this.bottomHeight = borderSizeBottom;
   }

   @Override
   public final void draw(Canvas canvas) {
      Rect bounds = this.getBounds();
      // One shared Paint is recoloured for the border bands and then for the fill. It is left
      // holding fillColor after draw.
      Paint paint = DrawConstants.sharedPaint;
      paint.setColor(this.borderColor);
      int left = bounds.left;
      int top = bounds.top;
      int right = bounds.right;
      int bottom = bounds.bottom;
      int topHeight = this.topHeight;
      // A band of height zero is skipped, but the fill rectangle below still uses the stored
      // heights.
      if (topHeight != 0) {
         canvas.drawRect(left, top, right, top + topHeight, paint);
      }

      int bottomHeight = this.bottomHeight;
      if (bottomHeight != 0) {
         canvas.drawRect(left, bottom - bottomHeight, right, bottom, paint);
      }

      paint.setColor(this.fillColor);
      // The fill covers only the area between the bands. With bounds 0..100 tall, top 4 and bottom
      // 2, it spans y 4..98.
      canvas.drawRect(left, top + topHeight, right, bottom - bottomHeight, paint);
   }

   @Override
   public final int getAlpha() {
      return this.fillColor >>> 24;
   }

   @Override
   public final int getChangingConfigurations() {
      return 0;
   }

   @Override
   public final Drawable.ConstantState getConstantState() {
      return null;
   }

   @Override
   public final int getMinimumHeight() {
      // The minimum height is just tall enough for both bands, leaving zero fill height.
      return this.topHeight + this.bottomHeight;
   }

   @Override
   public final int getMinimumWidth() {
      return 0;
   }

   @Override
   public final int getOpacity() {
      return this.opacity;
   }

   @Override
   public final boolean isAutoMirrored() {
      return true;
   }

   @Override
   public final boolean isStateful() {
      return false;
   }

   @Override
   public final void setAlpha(int alpha) {
      // 16777215 is 0x00FFFFFF, so each RGB is kept and only the alpha byte changes. For example,
      // alpha 128 on 0xFF336699 gives 0x80336699.
      this.borderColor = this.borderColor & 16777215 | alpha << 24;
      this.fillColor = this.fillColor & 16777215 | alpha << 24;
      if ((this.fillColor >>> 24) == 255) {
         this.opacity = -1;
      } else if ((this.fillColor >>> 24) == 0) {
         this.opacity = -2;
      } else {
         this.opacity = -3;
      }

      this.invalidateSelf();
   }

   @Override
   public final void setColorFilter(ColorFilter cf) {
   }
}
