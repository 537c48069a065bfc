package unnamed;

import android.content.Context;
import android.content.res.TypedArray;

/** Stand-in for the skin library's theme reader (skin-support is not served). */
public final class SkinThemeUtils {
    public static int getResourceId(Context context, int[] attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs);
        try {
            return a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }
    }
}
