package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** Base of the band sliders and the knobs: a skinnable view that reloads its look on a skin change. */
abstract class BaseSeekBar(context: Context, attrs: AttributeSet?) : View(context, attrs), SkinSupportable {
    /** Reads the themed drawables and colours again. */
    open fun m_refreshTheme() {
    }

    override fun applySkin() {
        m_refreshTheme()
        invalidate()
    }
}
