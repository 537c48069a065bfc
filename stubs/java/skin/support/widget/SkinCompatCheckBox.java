/*
 * Skins only its text colour and button tint, with resource ids fixed at construction;
 * skin-support's check box also skins its background and button drawable and follows ids set later
 * in code.
 */
package skin.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import unnamed.ResourceIds;
import unnamed.SkinResources;
import unnamed.SkinSupportable;

/**
 * Stand-in for the skin library's check box (skin-support is not served): keeps the resource ids
 * of its text colour and button tint and reads them again through the skin.
 */
public class SkinCompatCheckBox extends AppCompatCheckBox implements SkinSupportable {
    private final int textColorResId;
    private final int buttonTintResId;

    public SkinCompatCheckBox(Context context) {
        this(context, null);
    }

    public SkinCompatCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.checkboxStyle);
    }

    public SkinCompatCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[] {android.R.attr.textColor, android.R.attr.buttonTint}, defStyleAttr, 0);
        textColorResId = ResourceIds.checkResourceId(a.getResourceId(0, 0));
        buttonTintResId = ResourceIds.checkResourceId(a.getResourceId(1, 0));
        a.recycle();
        applySkin();
    }

    @Override
    public void applySkin() {
        if (textColorResId != 0) {
            setTextColor(SkinResources.getColorStateList(getContext(), textColorResId));
        }
        if (buttonTintResId != 0) {
            CompoundButtonCompat.setButtonTintList(this, SkinResources.getColorStateList(getContext(), buttonTintResId));
        }
    }
}
