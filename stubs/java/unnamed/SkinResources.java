package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for the skin library's resource reader (skin-support is not served): while a skin is
 * applied, a resource X of the app is read as X_skin when the app has that resource.
 */
public final class SkinResources {
    public static int skinnedId(Context context, int resId) {
        SkinManager manager = SkinManager.instance;
        if (resId == 0 || manager == null || !manager.enabled || manager.skinName.isEmpty()
                || ResourceIds.checkResourceId(resId) == 0) {
            return resId;
        }
        Resources res = context.getResources();
        try {
            int id = res.getIdentifier(res.getResourceEntryName(resId) + "_" + manager.skinName,
                    res.getResourceTypeName(resId), context.getPackageName());
            return id != 0 ? id : resId;
        } catch (Resources.NotFoundException e) {
            return resId;
        }
    }

    /** skinnedId read with the skin manager's context: the id itself while no skin is applied. */
    public static int resolve(int resId) {
        SkinManager manager = SkinManager.instance;
        return manager == null ? resId : skinnedId(manager.context, resId);
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, skinnedId(context, resId));
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return ContextCompat.getColorStateList(context, skinnedId(context, resId));
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, skinnedId(context, resId));
    }
}
