package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import com.fenvaro.marquee.MarqueeFloatingWindowService
import com.fenvaro.marquee.MarqueeSmallCircleView
import com.fenvaro.marquee.view.MarqueeView

object MarqueeUtils {
    /**
     * Gives the main screen's edge light the saved style and shows it while music plays and the
     * edge light is on; a floating window that is on gets the saved style too.
     */
    @JvmStatic
    fun refresh(activity: Activity, view: MarqueeView?, playing: Boolean) {
        view?.let {
            it.refresh()
            it.visibility = if (playing && MarqueePrefs.isMarqueeEnabled(activity)) View.VISIBLE else View.GONE
        }
        if (MarqueePrefs.isFloatingEnabled(activity) && PermissionHelper.isGranted(activity)) {
            activity.startService(Intent(activity, MarqueeFloatingWindowService::class.java))
        }
    }

    /** The settings row's ring: the saved colours, shown while the edge light is on. */
    @JvmStatic
    fun showMarqueeCircle(activity: Activity, view: MarqueeSmallCircleView) {
        val colors = ContextProvider.getInstance(activity).gradientColors.map { Color.parseColor(it.hex) }
        view.setColors(colors.toIntArray())
        view.visibility = if (MarqueePrefs.isMarqueeEnabled(activity)) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Puts the floating window's view over other apps and shows it while the floating window and
     * the edge light are on and the overlay permission is granted; hides it otherwise.
     */
    @JvmStatic
    fun showFloatingView(context: Context, view: View, params: WindowManager.LayoutParams) {
        val show = MarqueePrefs.isFloatingEnabled(context) && MarqueePrefs.isMarqueeEnabled(context) && PermissionHelper.isGranted(context)
        if (show && view.parent == null) {
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).addView(view, params)
        }
        view.visibility = if (show) View.VISIBLE else View.GONE
    }
}
