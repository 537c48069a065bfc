package com.fenvaro.marquee

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar
import unnamed.MarqueeTheme

/** A setting's seek bar on the edge-lighting screen. */
class MarqueeSeekBarView(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs) {
    private var linked = false

    val value: Int
        get() = progress

    fun setEnable(enable: Boolean) {
        isEnabled = enable
    }

    /** Colours the bar with the given colour while enabled, with the theme's off colour otherwise. */
    fun updateColor(color: Int, enable: Boolean) {
        val tint = ColorStateList.valueOf(if (enable) color else MarqueeTheme.seekBarOffColor)
        progressTintList = tint
        thumbTintList = tint
        if (MarqueeTheme.seekBarBackgroundColor != 0) {
            progressBackgroundTintList = ColorStateList.valueOf(MarqueeTheme.seekBarBackgroundColor)
        }
    }

    fun setMaxValue(max: Int) {
        this.max = max
    }

    fun setInitProgress(progress: Int) {
        this.progress = progress
    }

    /** While linked, the bar follows another bar and takes no touches of its own. */
    fun setLink(link: Boolean) {
        linked = link
        alpha = if (link) 0.5f else 1f
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = !linked && super.onTouchEvent(event)
}
