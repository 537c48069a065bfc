package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.widget.SkinCompatCheckBox;
import skin.support.widget.SkinCompatTextView;

/**
 * Stand-in for the skin library's view inflater (skin-support is not served): plain TextView and
 * CheckBox tags become their skinnable forms.
 */
public final class SkinCallback {
    public View createView(Context context, String name, AttributeSet attrs) {
        switch (name) {
            case "TextView":
                return new SkinCompatTextView(context, attrs);
            case "CheckBox":
                return new SkinCompatCheckBox(context, attrs);
            default:
                return null;
        }
    }
}
