/*
 * Converts between dp and pixels using the display density of the given context, giving 0 when the
 * context is null.
 */
package unnamed

import android.content.Context
import android.util.TypedValue

/** Converts [dp] to pixels. */
public fun pxFromDp(context: Context?, dp: Float): Float {
  val px: Float = if (context != null) {
    try {
      TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        context.resources.displayMetrics
      )
    } catch (e: Exception) {
      // Any failure while reading the display metrics is printed and counted as 0 px.
      e.printStackTrace()
      0f
    }
  } else {
    0f
  }
  return px
}

/** Converts [px] to density independent pixels. */
public fun pxToDp(context: Context?, px: Float): Float {
  val dp: Float = if (context != null) {
    // For example 48 px at density 2.0 gives 24 dp.
    px / context.resources.displayMetrics.density
  } else {
    0f
  }
  return dp
}
