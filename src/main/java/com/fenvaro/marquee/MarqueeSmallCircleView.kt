package com.fenvaro.marquee

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View

/** The settings row's small ring in the edge light's colours. */
class MarqueeSmallCircleView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private var colors = intArrayOf(-1, -1)

    /** The ring's colours; the first is repeated at the end so the ring closes. */
    fun setColors(colors: IntArray) {
        this.colors = colors + colors.first()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width, height).toFloat()
        if (size <= 0f) return
        paint.strokeWidth = size / 6
        paint.shader = SweepGradient(width / 2f, height / 2f, colors, null)
        canvas.drawCircle(width / 2f, height / 2f, (size - paint.strokeWidth) / 2, paint)
    }
}
