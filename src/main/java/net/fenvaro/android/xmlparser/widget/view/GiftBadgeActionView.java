/*
 * Builds an action-bar-sized frame in code: the gift icon centered in a square cell, and a small
 * dot pinned to its top-end corner whose visibility follows the gift-disabled setting. The
 * constructor sizes both from the material action button's minimum width and sets the dot's first
 * state; callers call updateBadge again whenever that setting may have changed.
 */
package net.fenvaro.android.xmlparser.widget.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

import com.fenvaro.equalizer10.R;

import unnamed.SettingsUtils;

/** The gift menu item's view: the gift icon, with a dot while there are recommended items to offer. */
public class GiftBadgeActionView extends FrameLayout {
    public final ImageView giftView;
    public final View badgeView;

    public GiftBadgeActionView(Context context) {
        this(context, null);
    }

    public GiftBadgeActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All sizes below come from this width; with 48 px the icon is padded 12 px, the dot is 8
        // px square and sits 6 px in from the top and end.
        int size = getResources().getDimensionPixelSize(androidx.appcompat.R.dimen.abc_action_button_min_width_material);
        giftView = new ImageView(context);
        giftView.setImageResource(R.drawable.icon_gift);
        giftView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int padding = size / 4;
        giftView.setPadding(padding, padding, padding, padding);
        addView(giftView, new LayoutParams(size, size, Gravity.CENTER));
        badgeView = new View(context);
        badgeView.setBackgroundResource(R.drawable.promotion_drawable_dot);
        int dot = size / 6;
        LayoutParams badgeParams = new LayoutParams(dot, dot, Gravity.TOP | Gravity.END);
        badgeParams.topMargin = padding / 2;
        badgeParams.setMarginEnd(padding / 2);
        addView(badgeView, badgeParams);
        updateBadge();
    }

    /** Tints the gift so it stays readable on the bar behind it. */
    public void setGiftColor(int color) {
        ImageViewCompat.setImageTintList(giftView, ColorStateList.valueOf(color));
    }

    public void updateBadge() {
        // Both children overlap in the frame, so removing the dot with GONE leaves the icon where
        // it is.
        badgeView.setVisibility(SettingsUtils.isGiftDisabled() ? View.GONE : View.VISIBLE);
    }
}
