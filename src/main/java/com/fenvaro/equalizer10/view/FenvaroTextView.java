/*
 * A skin-aware text view that loads its typeface from the font/fenvaro01.ttf asset, creating a new
 * Typeface for each instance.
 */
package com.fenvaro.equalizer10.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import skin.support.widget.SkinCompatTextView;

@SuppressLint("NewApi")
public class FenvaroTextView extends SkinCompatTextView {

    public FenvaroTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "font/fenvaro01.ttf"));
    }
}
