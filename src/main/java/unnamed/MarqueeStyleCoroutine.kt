/*
 * After a 500 ms pause, reads colours from the activity's theme attributes and two button
 * drawables, assigns them to the shared ThemeBuilder, and calls build() once at the end.
 */
package unnamed

import com.fenvaro.equalizer10.EQActivity
import com.fenvaro.equalizer10.R
import kotlinx.coroutines.delay

/**
 *  Через 500 мс задаёт цвета и иконки бегущей строки и применяет их.
 */
internal suspend fun applyMarqueeStyle(activity: EQActivity) {
    // delay() can be cancelled, so a coroutine cancelled within these 500 ms ends before any style
    // is assigned.
    delay(500L)
    // Assignments take effect only at build().
    val marqueeView = ThemeBuilder.shared()
    marqueeView.accentColor = ThemeResources.resolveColor(activity, R.attr.colorAccent)
    marqueeView.primaryColor = ThemeResources.resolveColor(activity, R.attr.marquee_color_primary)
    // Text uses the same attribute as the primary colour.
    marqueeView.textColor = ThemeResources.resolveColor(activity, R.attr.marquee_color_primary)
    marqueeView.highlightEnabled = true
    marqueeView.highlightColor = ThemeResources.resolveColor(activity, R.attr.colorAccent)
    marqueeView.seekBarOffColor = ThemeResources.resolveColor(activity, R.attr.marquee_seek_bar_color_off)
    marqueeView.seekBarBackgroundColor = ThemeResources.resolveColor(activity, R.attr.marquee_seek_bar_color_bg)
    // Both "off" seek bar parts share one attribute, and both "on" parts and the highlight use
    // colorAccent.
    marqueeView.seekBarThumbOffColor = ThemeResources.resolveColor(activity, R.attr.marquee_seek_bar_color_off)
    marqueeView.seekBarOnColor = ThemeResources.resolveColor(activity, R.attr.colorAccent)
    marqueeView.seekBarThumbOnColor = ThemeResources.resolveColor(activity, R.attr.colorAccent)
    marqueeView.buttonOn = ThemeResources.resolveDrawable(activity, R.drawable.desktop_1and1_button01_on)
    marqueeView.buttonOff = ThemeResources.resolveDrawable(activity, R.drawable.desktop_1and1_button01_off)
    val applicationContext = activity.applicationContext
    // The same drawables are resolved again through the application context for the app button
    // fields.
    marqueeView.appButtonOnDrawable = ThemeResources.resolveDrawable(applicationContext, R.drawable.desktop_1and1_button01_on)
    marqueeView.appButtonOffDrawable = ThemeResources.resolveDrawable(applicationContext, R.drawable.desktop_1and1_button01_off)
    marqueeView.unTintButton = false
    marqueeView.build()
}
