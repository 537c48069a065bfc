package com.fenvaro.marquee.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.fenvaro.marquee.MarqueeSweepGradientView
import unnamed.ContextProvider
import unnamed.DeviceDimensions
import unnamed.MarqueePrefs

/** The edge light as the main screen and the floating window show it: in the style saved on the edge-lighting screen. */
class MarqueeView(context: Context, attrs: AttributeSet?) : MarqueeSweepGradientView(context, attrs) {
    init {
        refresh()
    }

    /** Takes the saved style again, read with the edge-lighting screen's defaults. */
    fun refresh() {
        val ctx = context
        val prefs = ctx.getSharedPreferences("setting_preference", Context.MODE_PRIVATE)
        val radianTopOut = prefs.getInt("marquee_radian_top_out", 0)
        val radian = if (prefs.getBoolean("marquee_link_outer_radians", true)) radianTopOut else prefs.getInt("marquee_radian", 0)
        val colors = ContextProvider.getInstance(ctx).gradientColors.map { Color.parseColor(it.hex) }
        marqueeState.configure(
            radianTopOut, radian, prefs.getInt("marquee_width", 10), prefs.getInt("marquee_speed", 5),
            (colors + colors.first()).toIntArray(),
            prefs.getInt("marquee_water_width", 60),
            prefs.getInt("marquee_water_height", DeviceDimensions.notchHeight(ctx)),
            prefs.getInt("marquee_water_top_radius", 10),
            prefs.getInt("marquee_water_bottom_radius", 4),
            prefs.getInt("marquee_hole_circle_size", DeviceDimensions.holeSize(ctx)),
            prefs.getFloat("marquee_hole_circle_position_x", DeviceDimensions.holeX(ctx)),
            prefs.getFloat("marquee_hole_circle_position_y", DeviceDimensions.holeY(ctx)),
            prefs.getInt("marquee_hole_capsule_width", 50),
            prefs.getInt("marquee_hole_capsule_height", DeviceDimensions.capsuleHeight(ctx)),
            prefs.getFloat("marquee_hole_capsule_position_x", DeviceDimensions.capsuleX(ctx)),
            prefs.getFloat("marquee_hole_capsule_position_y", DeviceDimensions.capsuleY(ctx)),
            prefs.getInt("marquee_notch_top_width", 86),
            prefs.getInt("marquee_notch_bottom_width", 64),
            prefs.getInt("marquee_notch_height", DeviceDimensions.notchHeight(ctx)),
            prefs.getInt("marquee_notch_top_radius", 28),
            prefs.getInt("marquee_notch_bottom_radius", 28),
            MarqueePrefs.getScreenType(ctx), MarqueePrefs.getHoleType(ctx),
            prefs.getInt("marquee_border_style_group", 0), prefs.getInt("marquee_border_style", 0),
            prefs.getInt("marquee_run_style", 1), prefs.getInt("marquee_run_speed", 6).toFloat()
        )
    }
}
