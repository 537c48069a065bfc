package com.fenvaro.marquee

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.fenvaro.equalizer10.R
import unnamed.MarqueeTheme

/** The edge light's on/off switch: tapping it flips it and tells the listener. */
class MarqueeSwitchButton(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    fun interface OnChangeListener {
        fun onChange(view: MarqueeSwitchButton, checked: Boolean)
    }

    @JvmField
    var checked = false
    private var onResId = 0
    private var listener: OnChangeListener? = null

    init {
        setOnClickListener {
            setIsShow(!checked)
            listener?.onChange(this, checked)
        }
        showState()
    }

    /** Shows the switch on or off, without telling the listener. */
    fun setIsShow(show: Boolean) {
        checked = show
        showState()
    }

    /** The drawable shown while on; the theme's own is used without one. */
    fun setOnBitmap(resId: Int) {
        onResId = resId
        showState()
    }

    fun setOnchangeListener(listener: OnChangeListener?) {
        this.listener = listener
    }

    private fun showState() {
        val drawable = if (checked) {
            if (onResId != 0) ContextCompat.getDrawable(context, onResId) else MarqueeTheme.buttonOn
        } else {
            MarqueeTheme.buttonOff
        } ?: ContextCompat.getDrawable(
            context, if (checked) R.drawable.desktop_1and1_button01_on else R.drawable.desktop_1and1_button01_off
        )
        setImageDrawable(drawable)
        imageTintList = if (checked && !MarqueeTheme.unTintButton) ColorStateList.valueOf(MarqueeTheme.accentColor) else null
    }
}
