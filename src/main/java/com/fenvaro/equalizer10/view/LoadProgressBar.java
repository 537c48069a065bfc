/*
 * A horizontal fill bar: the whole view is painted in the half colour, then a rectangle from the
 * left edge to currentValue percent of the width is painted in the full colour. Colours come from
 * styled attributes, falling back to accent colours. applyColors re-resolves them through the
 * skin, at construction and on each applySkin.
 */
package com.fenvaro.equalizer10.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fenvaro.equalizer10.R;

import unnamed.ResourceIds;
import unnamed.SkinResources;
import unnamed.SkinSupportable;

public class LoadProgressBar extends View implements SkinSupportable {
    public final Paint allPaint;
    public final Paint halfPaint;
    public int allColorResId;
    public int halfColorResId;
    public final RectF rect;
    /**
     * Filled share as a percent of the width; values outside 0 to 100 are not clamped.
     */
    public int currentValue = 0;


    public LoadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.LoadProgressBar);
        allColorResId = a.getResourceId(R.styleable.LoadProgressBar_allColor, R.color.colorAccent);
        halfColorResId = a.getResourceId(R.styleable.LoadProgressBar_halfColor, R.color.colorAccentHalf);
        a.recycle();

        rect = new RectF();
        allPaint = new Paint();
        allPaint.setStyle(Paint.Style.FILL);
        // These app-resource colours stay in use until applyColors swaps in skin colours.
        allPaint.setColor(getResources().getColor(allColorResId));

        halfPaint = new Paint();
        halfPaint.setStyle(Paint.Style.FILL);
        halfPaint.setColor(getResources().getColor(halfColorResId));

        applyColors();
    }

    public final void applyColors() {
        allColorResId = ResourceIds.checkResourceId(allColorResId);
        halfColorResId = ResourceIds.checkResourceId(halfColorResId);
        // Colours are refreshed only when the full-colour id resolves to a non-zero id, and the
        // half colour only when its own id is non-zero too.
        if (allColorResId != 0) {
            final int color_split = SkinResources.getColor(getContext(), allColorResId);
            allPaint.setColor(color_split);

            if (halfColorResId != 0) {
                final int color = SkinResources.getColor(getContext(), halfColorResId);
                halfPaint.setColor(color);
            }
            invalidate();
        }
    }

    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
        invalidate();
    }

    public int getCurrentValue() {
        return currentValue;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The half colour covers the whole view first, and the full colour is then drawn over the
        // filled part.
        canvas.drawRect(0, 0, getWidth(), getHeight(), halfPaint);
        // currentValue 40 on a 250 px view puts the right edge at 100 px.
        rect.right = getWidth() * (float) (currentValue) / 100;
        canvas.drawRect(rect, allPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Left, top and bottom are fixed here. Right is rewritten on every draw, so the raw
        // currentValue set below is only a starting value.
        rect.left = 0;
        rect.top = 0;
        rect.right = currentValue;
        rect.bottom = getHeight();
    }

    @Override
    public final void applySkin() {
        applyColors();
    }

}
