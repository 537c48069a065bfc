package com.fenvaro.marquee

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** A second form of the edge light's switch (icon or background) that only shows the state. */
class MarqueeSwitchButton2(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    fun setIsShow(show: Boolean) {
        isSelected = show
    }
}
