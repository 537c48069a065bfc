/*
 * Skins only its text colour and background, with resource ids fixed at construction;
 * skin-support's text view also skins its hint colour and compound drawables and follows ids set
 * later in code.
 */
package skin.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.ResourceIds;
import unnamed.SkinResources;
import unnamed.SkinSupportable;

/**
 * Stand-in for the skin library's text view (skin-support is not served): keeps the resource ids
 * of its text colour and background and reads them again through the skin.
 */
public class SkinCompatTextView extends AppCompatTextView implements SkinSupportable {
    private final int textColorResId;
    private final int backgroundResId;

    public SkinCompatTextView(Context context) {
        this(context, null);
    }

    public SkinCompatTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SkinCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[] {android.R.attr.textColor, android.R.attr.background}, defStyleAttr, 0);
        textColorResId = ResourceIds.checkResourceId(a.getResourceId(0, 0));
        backgroundResId = ResourceIds.checkResourceId(a.getResourceId(1, 0));
        a.recycle();
        applySkin();
    }

    @Override
    public void applySkin() {
        if (textColorResId != 0) {
            setTextColor(SkinResources.getColorStateList(getContext(), textColorResId));
        }
        if (backgroundResId != 0) {
            setBackground(SkinResources.getDrawable(getContext(), backgroundResId));
        }
    }
}
