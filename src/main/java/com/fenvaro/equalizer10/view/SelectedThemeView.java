package com.fenvaro.equalizer10.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import unnamed.ColorIds;
import unnamed.ResourceUtils;
import unnamed.SkinAware;
import unnamed.StyleableAttrs;
import unnamed.ThemeUtils;

public class SelectedThemeView extends View implements SkinAware {

    public final Paint strokePaint;
    public int colorResId;
    public boolean selected = false;

    public SelectedThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableAttrs.SelectedThemeView);
        colorResId = a.getResourceId(StyleableAttrs.SelectedThemeView_imgColor, ColorIds.colorAccent);
        a.recycle();

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        // colorAccent is the fallback until the theme resolves colorResId to a non-zero id.
        strokePaint.setColor(getResources().getColor(ColorIds.colorAccent));
        // 4dp truncated to whole pixels: density 2.0 gives 8 px. The stroke is centred on the view
        // edge, so half of it lies outside and is clipped.
        strokePaint.setStrokeWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics()));

        colorResId = ThemeUtils.resolveThemeId(colorResId);
        if (colorResId != 0) {
            final int color = ResourceUtils.getColor(getContext(), colorResId);
            strokePaint.setColor(color);
            invalidate();
        }
    }

    public void setSel(boolean selected) {
        this.selected = selected;
        invalidate();
    }


    @Override
    public final void applySkin() {
        // Same resolution as in the constructor, rerun on skin change. A zero id keeps the current
        // colour.
        colorResId = ThemeUtils.resolveThemeId(colorResId);
        if (colorResId != 0) {
            final int color = ResourceUtils.getColor(getContext(), colorResId);
            strokePaint.setColor(color);
            invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (selected) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), strokePaint);
        }
    }
}
