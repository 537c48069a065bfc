/*
 * A horizontal scroller that shares gestures with its parent. On every event it tells the parent
 * whether it may intercept, depending on whether the view sits at either scroll end. It intercepts
 * a move itself only when the horizontal travel clearly beats the vertical. It also re-measures
 * its first child to its own size minus padding.
 */
package com.fenvaro.eqlibrary.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

class EqScrollView(context: Context, attrs: AttributeSet) : HorizontalScrollView(context, attrs) {
    /**
     * These hold the pointer position of the previous event seen by onInterceptTouchEvent.
     */
    private var lastX = 0
    private var lastY = 0
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val parent = parent
        // The parent is blocked only while the view is mid-scroll: scrollX is not 0 and the last
        // child's right edge is not yet at the visible right edge. At either end the parent may
        // take the gesture. At least one child must exist.
        parent.requestDisallowInterceptTouchEvent(
            getChildAt(childCount - 1).right
                    != width + this.scrollX && this.scrollX != 0
        )
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.x.toInt()
        val y = ev.y.toInt()
        return when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = x - lastX
                val dy = y - lastY
                // For example, dx 15 and dy 3 give 12 > 10, so the move is intercepted; dx 8 and
                // dy 0 is not.
                Math.abs(dx) - Math.abs(dy) > 10
            }
            MotionEvent.ACTION_UP -> {
                false
            }
            else -> false
        }.also {
            // Updated after every event, DOWN included, so each MOVE compares against the
            // immediately previous event rather than the gesture start.
            lastX = x
            lastY = y
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val child = getChildAt(0)
        if (child.visibility != GONE) {
            val childWidth = widthSize - paddingStart - paddingEnd
            val childHeight = heightSize - paddingTop - paddingBottom
            // An axis whose padding exceeds its size falls back to the original spec. For example,
            // width 300 with 20+20 padding gives a 260 px child spec in the parent's width mode.
            if (childWidth >= 0 && childHeight >= 0) {
                val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidth, widthMode)
                val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight, heightMode)
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
            } else if (childWidth >= 0) {
                val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidth, widthMode)
                child.measure(childWidthMeasureSpec, heightMeasureSpec)
            } else if (childHeight >= 0) {
                val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight, heightMode)
                child.measure(widthMeasureSpec, childHeightMeasureSpec)
            } else {
                child.measure(widthMeasureSpec, heightMeasureSpec)
            }
        }
    }
}
