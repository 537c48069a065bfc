package com.fenvaro.marquee.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.hypot

/** A round pad that moves a punch hole: pressing towards an edge moves it a little that way. */
class SteeringWheelView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    fun interface OnPositionChangeListener {
        fun onPositionChange(dx: Float, dy: Float)
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = -1; style = Paint.Style.STROKE }
    private var listener: OnPositionChangeListener? = null
    private val step = resources.displayMetrics.density

    fun setEnable(enable: Boolean) {
        isEnabled = enable
        alpha = if (enable) 1f else 0.5f
    }

    fun setOnPositionChangeListener(listener: OnPositionChangeListener?) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = minOf(width, height) / 2f
        paint.strokeWidth = radius / 10
        canvas.drawCircle(width / 2f, height / 2f, radius - paint.strokeWidth, paint)
        canvas.drawCircle(width / 2f, height / 2f, radius / 4, paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_MOVE) {
            val dx = event.x - width / 2f
            val dy = event.y - height / 2f
            val length = hypot(dx, dy)
            if (length > 0f) listener?.onPositionChange(dx / length * step, dy / length * step)
        }
        return true
    }
}
