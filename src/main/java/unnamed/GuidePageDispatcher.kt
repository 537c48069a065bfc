/*
 * Two ViewPager2 page-change callbacks. PageCallbackDispatcher forwards each event to the
 * callbacks in its list, in list order. GuidePageDispatcher drives the guide screen of
 * GuideActivity: on selection it stores the page index, switches the next button between next and
 * underlined start, reshapes the page dots and shows the matching title. When scrolling settles it
 * asks the activity to update dot visibility. The dispatcher's list must not change while an event
 * is being forwarded.
 */
package unnamed

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.widget.Button
import android.widget.TextView
import com.fenvaro.equalizer10.GuideActivity
import com.fenvaro.equalizer10.R
import java.util.ConcurrentModificationException

class PageCallbackDispatcher : ViewPager2.OnPageChangeCallback() {

    /**
     * The capacity of 3 only sizes the first backing array; the list grows as needed.
     */
    val callbacks = ArrayList<ViewPager2.OnPageChangeCallback>(3)

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        try {
            for (callback in callbacks) {
                callback.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
        } catch (e: ConcurrentModificationException) {
            // The ArrayList iterator throws ConcurrentModificationException if the list changes
            // mid-loop. That case is rethrown with a clearer message, while other exceptions from
            // callbacks propagate as they are.
            throw IllegalStateException(
                "Adding and removing callbacks during dispatch to callbacks is not supported",
                e
            )
        }
    }

    override fun onPageSelected(position: Int) {
        try {
            for (callback in callbacks) {
                callback.onPageSelected(position)
            }
        } catch (e: ConcurrentModificationException) {
            throw IllegalStateException(
                "Adding and removing callbacks during dispatch to callbacks is not supported",
                e
            )
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        try {
            for (callback in callbacks) {
                callback.onPageScrollStateChanged(state)
            }
        } catch (e: ConcurrentModificationException) {
            throw IllegalStateException(
                "Adding and removing callbacks during dispatch to callbacks is not supported",
                e
            )
        }
    }
}

class GuidePageDispatcher(private val guide: GuideActivity) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        guide.pageIndex = position

        // Page 3 turns the button into the underlined start button
        if (position == 3) {
            (guide.binding.btnNext as Button).text = guide.getString(R.string.fenvaro_start)
            (guide.binding.btnNext as Button).setTextColor(ContextCompat.getColor(guide, R.color.guide_btn_start))
            val button: TextView = guide.binding.btnNext as Button
            // OR sets the underline bit and leaves the other paint flags as they were.
            button.paintFlags = button.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        } else {
            (guide.binding.btnNext as Button).text = guide.getString(R.string.fenvaro_next)
            (guide.binding.btnNext as Button).setTextColor(ContextCompat.getColor(guide, R.color.guide_btn_next))
            val button: TextView = guide.binding.btnNext as Button
            // AND with the inverted flag clears only the underline bit, so leaving page 3 undoes
            // the start styling.
            button.paintFlags = button.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        }

        // The dot at the selected index becomes a 16x6 dp rounded rectangle in the active color,
        // and every other dot becomes a 6x6 dp oval in the inactive color. Each dot's background
        // must be a GradientDrawable, or the cast throws.
        guide.dots.forEachIndexed { index, view ->
            val drawable = view.background as GradientDrawable
            if (index == position) {
                drawable.shape = GradientDrawable.RECTANGLE
                drawable.cornerRadius = guide.dpToPx(10).toFloat()
                GuideActivity.animateSize(view, guide.dpToPx(16), guide.dpToPx(6))
                drawable.setColor(ContextCompat.getColor(guide, R.color.dot_active))
            } else {
                drawable.shape = GradientDrawable.OVAL
                GuideActivity.animateSize(view, guide.dpToPx(6), guide.dpToPx(6))
                drawable.setColor(ContextCompat.getColor(guide, R.color.dot_inactive))
            }
        }

        guide.showTitle(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Dot visibility is refreshed only when scrolling comes to rest, not during dragging or
        // settling.
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            GuideActivity.guideTitles
            guide.updateDotsVisibility()
        }
    }
}
