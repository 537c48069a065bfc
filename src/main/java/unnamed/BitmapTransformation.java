/*
 * Turns a bitmap-level transform into a resource-level Glide transformation. Integer.MIN_VALUE
 * sizes are replaced with the source bitmap's own dimensions. The subclass gets the bitmap and
 * Glide's bitmap pool, and only a bitmap different from the input gets a new resource wrapper.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

public abstract class BitmapTransformation implements Transformation {
   public abstract Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);

   @Override
   public final Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
      if (Util.isValidDimensions(outWidth, outHeight)) {
         BitmapPool pool = Glide.get(context).bitmapPool;
         Bitmap bitmap = (Bitmap)resource.get();
         // Integer.MIN_VALUE passes the size check and keeps that source dimension, so MIN_VALUE
         // on a 640x480 bitmap gives outWidth 640.
         if (outWidth == Integer.MIN_VALUE) {
            outWidth = bitmap.getWidth();
         }

         if (outHeight == Integer.MIN_VALUE) {
            outHeight = bitmap.getHeight();
         }

         Bitmap transformed = this.transform(pool, bitmap, outWidth, outHeight);
         // When the subclass returns a bitmap equal to the input, the caller's resource is
         // returned unchanged. Otherwise the new bitmap is wrapped together with the pool.
         return bitmap.equals(transformed) ? resource : BitmapResources.obtain(pool, transformed);
      } else {
         throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight
               + " less than or equal to zero and not Target.SIZE_ORIGINAL");
      }
   }
}
