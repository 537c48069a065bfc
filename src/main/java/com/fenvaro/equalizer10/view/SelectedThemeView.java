/*
 * Draws a 4 dp stroke frame around its bounds, and only while it is selected. The stroke colour
 * comes from the imgColor attribute, falling back to colorAccent. It is resolved through the skin
 * at construction and again on each applySkin.
 */
package com.fenvaro.equalizer10.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.fenvaro.equalizer10.R;

import unnamed.ResourceIds;
import unnamed.SkinResources;
import unnamed.SkinSupportable;

public class SelectedThemeView extends View implements SkinSupportable {

    public final Paint strokePaint;
    /**
     * Colour id re-resolved through the skin; when it resolves to 0 the stroke keeps its current
     * colour.
     */
    public int colorResId;
    public boolean selected = false;

    public SelectedThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.SelectedThemeView);
        colorResId = a.getResourceId(R.styleable.SelectedThemeView_imgColor, R.color.colorAccent);
        a.recycle();

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        // Accent colour as a fallback, kept when the skin id resolves to 0.
        strokePaint.setColor(getResources().getColor(R.color.colorAccent));
        // 4 dp converted to pixels and truncated: at density 2.625 that is 10.5, so 10.
        strokePaint.setStrokeWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics()));

        colorResId = ResourceIds.checkResourceId(colorResId);
        if (colorResId != 0) {
            final int color = SkinResources.getColor(getContext(), colorResId);
            strokePaint.setColor(color);
            invalidate();
        }
    }

    /**
     * Toggles the frame; nothing is drawn while unselected.
     */
    public void setSel(boolean selected) {
        this.selected = selected;
        invalidate();
    }


    @Override
    public final void applySkin() {
        colorResId = ResourceIds.checkResourceId(colorResId);
        if (colorResId != 0) {
            final int color = SkinResources.getColor(getContext(), colorResId);
            strokePaint.setColor(color);
            invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (selected) {
            // The stroke is centred on the view's edges, so half of its width lies outside the
            // view's bounds.
            canvas.drawRect(0, 0, getWidth(), getHeight(), strokePaint);
        }
    }
}
