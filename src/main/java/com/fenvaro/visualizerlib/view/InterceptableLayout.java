/*
 * A RelativeLayout that lets an outside listener observe each touch event passing through it
 * before its children receive it.
 */
package com.fenvaro.visualizerlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public final class InterceptableLayout extends RelativeLayout {

    public View.OnTouchListener touchListener;

    public InterceptableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Clearing the listener on detach drops the reference, so a detached layout holds no
        // outside object.
        touchListener = null;
        super.onDetachedFromWindow();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (touchListener != null) {
            // The listener's return value is ignored; interception still follows the default
            // RelativeLayout behaviour.
            touchListener.onTouch(this, event);
        }
        return super.onInterceptTouchEvent(event);
    }

    public void setInterceptedTouchEventListener(View.OnTouchListener listener) {
        touchListener = listener;
    }
}
