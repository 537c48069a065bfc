/*
 * Draws and drives one vertical equalizer band slider whose value runs in whole dB steps from -15
 * to 15, with the band label below the bar and the current value above it. The thumb's y lives in
 * m_sliderRect.top. Setters turn a dB value into a target y and run a ValueAnimator whose frames
 * write that y and the derived dB back, while touch drags write them directly. Changes reach the
 * owning EQActivity from onDraw, which compares the value with the last one reported and launches
 * applyBandLevel. onSizeChanged must run first, since it sets the bar height and step size every
 * conversion uses.
 */
package unnamed

import android.animation.ValueAnimator
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.RemoteException
import android.util.TypedValue
import android.view.MotionEvent
import android.view.animation.LinearInterpolator

import com.fenvaro.equalizer10.EQActivity
import androidx.core.content.ContextCompat
import com.fenvaro.equalizer10.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The listener given to setOnSeekBarChangeListener is cast to BandChangeHandler in onDraw and
 * onTouchEvent, so it must be one; the view's tag must hold the band index as an Int for onDraw's
 * label lookup.
 */
class EqSeekBar(activity: EQActivity) : BaseSeekBar(activity, null), ValueAnimator.AnimatorUpdateListener {

    /**
     * Set by setEqEnable so the next onDraw, which clears it again, redraws without reporting the
     * value to the activity.
     */
    private var m_programmaticUpdate = false
    /**
     * Thumb y targeted by the last setNewValue call; the next animation starts from it, and touch
     * moves keep it in step.
     */
    private var m_currentY = 0.0F
    /**
     * True between an accepted ACTION_DOWN and the matching up or cancel; while set, any running
     * value animation cancels itself on its next frame.
     */
    private var m_dragThumb = false
    private var m_valueAnimator: ValueAnimator? = null
    private var m_dbChangeListener: OnDbChangeListener? = null
    private var m_bgDrawable: Drawable? = null
    private var m_sliderDrawable: Drawable? = null
    /**
     * Pixel height between top and bottom padding, set in onSizeChanged and spanning the 30 dB
     * steps.
     */
    private var m_barHeight = 0
    private var m_lastTouchY = 0.0F
    private var m_dbValue = 0
    /**
     * Last dB value set by a setter or by dragging; onSizeChanged uses it to re-place the thumb
     * when the height changes.
     */
    private var m_stepIndex = 0
    private var m_userTouching = false
    private var m_measured = true

    private var m_sliderResId = SkinResources.resolve(R.drawable.thumb)
    private var m_sliderOffResId = SkinResources.resolve(R.drawable.thumb_off)
    private var m_thumbOnResId = SkinResources.resolve(R.drawable.thumb_on)
    private var m_btnRes = SkinResources.resolve(R.drawable.seekbar_bg)
    private var m_bgEnabledResId = SkinResources.resolve(R.drawable.seekbar_bg_on)
    private var m_bgDisabledResId = SkinResources.resolve(R.drawable.seekbar_bg_off)
    /**
     * Holds either the enabled or the disabled track resource; m_refreshTheme keeps whichever of
     * the two is current when skin ids change.
     */
    private var m_currentTrackRes = m_bgEnabledResId

    private val dbTvPaint: Paint
    /**
     * Half the text's full line height, from fontMetrics.top to bottom.
     */
    private val m_textHalfHeight: Float
    /**
     * Distance from a line's vertical centre down to its baseline, used to place the band label.
     */
    private val m_paintBottomOffset: Float

    private val hzTvPaint: Paint
    /**
     * Baseline y at which the dB text's top touches the view's top edge, since fontMetrics.top is
     * negative.
     */
    private val m_paintTopOffset: Float

    // Thumb drawable
    private var m_sliderDrawable2: Drawable? = null

    /**
     * Passed to applyBandLevel as its fromUser argument; only setCurrentDBValue clears it.
     */
    private var shouldNotify = true

    /**
     * Width scale for the track and background drawables; f_drawableScale2 is their height scale.
     */
    private var f_drawableScale = 1.0F

    private var f_drawableScale2 = 1.0F

    private var f_enabled = true

    // Height of one dB step
    private var m_stepSize = 1.0F

    // Top of this rectangle is the thumb position
    private val m_sliderRect = RectF()

    // Last value reported to the listener
    private var m_lastDbValue = -16.0

    /**
     * When false, onDraw still records a new value as reported but skips applyBandLevel;
     * setInitDbValue clears it and every other setter or touch sets it again.
     */
    private var m_notifyListener = true

    // Band levels from this bar are applied one at a time, in the order they were reported.
    private val m_bandLevelDispatcher = Dispatchers.IO.limitedParallelism(1)

    init {
        // Both text paints share this asset typeface.
        val fontTypeface = Typeface.createFromAsset(activity.assets, "font/fenvaro01.ttf")
        dbTvPaint =
            Paint().apply {
                this.isAntiAlias = true
                this.color = ContextCompat.getColor(activity, R.color.eq_bottom_text_on)
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the text is 12dp converted to pixels
                // and truncated to a whole pixel.
                this.textSize =
                    TypedValue
                        .applyDimension(
                            1,
                            12.0F,
                            activity.resources.displayMetrics,
                        ).toInt()
                        .toFloat()
                this.textAlign = Paint.Align.CENTER
                this.typeface = fontTypeface
            }
        val fontMetrics = dbTvPaint.fontMetrics
        val bottom = fontMetrics.bottom
        m_textHalfHeight = (bottom - fontMetrics.top) / 2
        // Adding this to a line's vertical centre gives its baseline.
        m_paintBottomOffset = m_textHalfHeight - bottom

        hzTvPaint =
            Paint().apply {
                this.isAntiAlias = true
                this.color = ContextCompat.getColor(activity, R.color.txtHzColor)
                this.textSize =
                    TypedValue
                        .applyDimension(
                            1,
                            12.0F,
                            activity.resources.displayMetrics,
                        ).toInt()
                        .toFloat()
                this.textAlign = Paint.Align.CENTER
                this.typeface = fontTypeface
            }
        m_paintTopOffset = -hzTvPaint.fontMetrics.top

        // Built but never used
        Paint().apply {
            this.isAntiAlias = true
            this.style = Paint.Style.FILL_AND_STROKE
            this.color = -1
        }

        // f_enabled's initializer has already run and left it true, so the normal thumb is loaded
        // here.
        m_sliderDrawable2 =
            if (f_enabled) {
                ContextCompat.getDrawable(activity, m_sliderResId)
            } else {
                ContextCompat.getDrawable(activity, m_sliderOffResId)
            }

        // Leave room for half the thumb and the label text above and below the bar
        val bitmap = BitmapFactory.decodeResource(resources, m_sliderResId)
        // Example: a 40px thumb bitmap and a 16px line height give 36px of top padding, and 36px
        // plus 6dp at the bottom, where the label sits 6dp above the edge.
        val offset = (bitmap.height / 2.0F + fontMetrics.bottom - fontMetrics.top).toInt()
        setPadding(0, offset, 0, TypedValue.applyDimension(1, 6.0F, activity.resources.displayMetrics).toInt() + offset)
        // The bitmap is decoded only to read its height.
        bitmap.recycle()
    }

    /**
     * Converts a dB value to a thumb y and animates there over 600ms, or 0ms if already there;
     * e.g. with paddingTop 50 and a 10px step, 5 dB gives 50 + (15 - 5) * 10 = 150. Any running
     * animator is cancelled and detached first, so two animations never write the position at
     * once.
     */
    private fun setNewValue(r: Int) {
        m_stepIndex = r
        val viewHeight = m_currentY
        m_currentY = m_clampThumbTop((15 - r) * m_stepSize + paddingTop.toFloat())
        m_valueAnimator?.let { animator ->
            animator.cancel()
            animator.removeAllListeners()
            m_valueAnimator = null
        }
        m_valueAnimator =
            ValueAnimator
                .ofFloat(viewHeight, m_currentY)
                .apply {
                    this.duration =
                        if (viewHeight == m_currentY) {
                            0L
                        } else {
                            600L
                        }
                    this.interpolator = LinearInterpolator()
                    this.addUpdateListener(this@EqSeekBar)
                    this.start()
                }
    }

    /**
     * Applies one animation frame: moves the thumb and rounds its distance from the bar bottom to
     * whole steps. With a 300px bar, 10px step, paddingTop 50 and y 150: (300 - 100) / 10 = 20,
     * minus 15 gives 5 dB; results outside -15..15 are clamped.
     */
    private fun setNewValueAnim(f: Float) {
        m_sliderRect.top = f
        m_dbValue =
            Math.rint((m_barHeight - (f - paddingTop)).toDouble() / m_stepSize)
                .let { valueResult ->
                    (valueResult - 15).toInt()
                }.let { offset ->
                    when {
                        offset > 15 -> 15
                        offset < -15 -> -15
                        else -> offset
                    }
                }
        invalidate()
    }

    /**
     * Clamps a y into [paddingTop, paddingTop + m_barHeight], the range whose ends map to +15 and
     * -15 dB.
     */
    fun m_clampThumbTop(f: Float): Float =
        (f + 0.0F).let { topPadding ->
            when {
                topPadding < paddingTop -> paddingTop.toFloat()
                topPadding > paddingTop + m_barHeight -> (paddingTop + m_barHeight).toFloat()
                else -> topPadding
            }
        }

    /**
     * Reloads the thumb, track and background drawables and sizes them; does nothing until the
     * view has a size. Decode and sizing errors are caught and printed, leaving any drawable not
     * yet reassigned as it was.
     */
    fun m_updateDrawables() {
        try {
            if (width > 0 && height > 0) {
                this.m_sliderDrawable2 =
                    if (f_enabled) {
                        ContextCompat.getDrawable(context, m_sliderResId)
                    } else {
                        ContextCompat.getDrawable(context, m_sliderOffResId)
                    }
                this.m_sliderDrawable = ContextCompat.getDrawable(context, m_currentTrackRes)
                this.m_bgDrawable = ContextCompat.getDrawable(context, m_btnRes)
                // The height scale stretches the track to exactly the bar height, and the
                // background reuses the track's scales.
                m_sliderDrawable?.let { drawable ->
                    val f2 = (m_barHeight * 1.0f) / drawable.intrinsicHeight
                    // Large screens keep the drawable's own width
                    val isLargeScreen = (context.resources.configuration.screenLayout and 0xf) >= 3
                    // The low four bits of screenLayout are the size class; values of 3 and up are
                    // large or xlarge, so the width scale stays 1 there.
                    f_drawableScale = if (isLargeScreen) 1.0F else f2
                    f_drawableScale2 = f2
                }
                m_sliderDrawable?.let { drawable ->
                    drawable.bounds = m_computeDrawableBounds(drawable, f_drawableScale, f_drawableScale2)
                }
                m_bgDrawable?.let { drawable ->
                    drawable.bounds = m_computeDrawableBounds(drawable, f_drawableScale, f_drawableScale2)
                }
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: NegativeArraySizeException) {
            e.printStackTrace()
        }
    }

    /**
     * Centres the drawable horizontally at its scaled width and places it from paddingTop down for
     * its scaled height; e.g. a 100px view and a 40px intrinsic width at scale 1 give left 30 and
     * right 70.
     */
    fun m_computeDrawableBounds(
        drawable: Drawable,
        f: Float,
        f2: Float,
    ): Rect {
        val scaledWidth = drawable.intrinsicWidth * f
        val scaledHeight = drawable.intrinsicHeight * f2
        val rect =
            Rect(
                ((width - scaledWidth) / 2.0F).toInt(),
                ((height - scaledHeight) / 2.0F).toInt(),
                ((width - scaledWidth) / 2.0F + scaledWidth).toInt(),
                ((height - scaledHeight) / 2.0F + scaledHeight).toInt(),
            )
        // Only the horizontal edges and the height of the centred rectangle are kept; its vertical
        // position is replaced by paddingTop.
        return Rect(rect.left, paddingTop, rect.right, paddingTop + rect.bottom - rect.top)
    }

    /**
     * Re-resolves every skin resource id, then rebuilds drawables and text colours; the dB text
     * colour follows f_enabled, not the track state.
     */
    override fun m_refreshTheme() {
        val trackWasDisabled = m_currentTrackRes == m_bgDisabledResId
        m_sliderResId = SkinResources.resolve(R.drawable.thumb)
        m_sliderOffResId = SkinResources.resolve(R.drawable.thumb_off)
        m_thumbOnResId = SkinResources.resolve(R.drawable.thumb_on)
        m_btnRes = SkinResources.resolve(R.drawable.seekbar_bg)
        m_bgEnabledResId = SkinResources.resolve(R.drawable.seekbar_bg_on)
        m_bgDisabledResId = SkinResources.resolve(R.drawable.seekbar_bg_off)
        m_currentTrackRes = if (trackWasDisabled) m_bgDisabledResId else m_bgEnabledResId
        // A zero thumb id skips the drawable rebuild, but the text colours below still update.
        if (m_sliderResId != 0) {
            m_updateDrawables()
            invalidate()
        }
        hzTvPaint.color = ContextCompat.getColor(context, R.color.txtHzColor)
        dbTvPaint.color =
            if (f_enabled) {
                ContextCompat.getColor(context, R.color.eq_bottom_text_on)
            } else {
                ContextCompat.getColor(context, R.color.eq_bottom_text)
            }
    }

    fun getDbValue(): Int = m_dbValue

    /**
     * Frames that arrive during a drag stop the animation so it doesn't fight the finger.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (m_dragThumb) {
            animation.cancel()
            return
        }
        setNewValueAnim(animation.animatedValue as Float)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        m_bgDrawable?.let { drawable ->
            drawable.draw(canvas)
        }
        // Any change from an animation or a drag reaches the activity from here on the next draw;
        // m_lastDbValue starts at -16, outside the -15..15 range, so the first draw always counts
        // as a change.
        if (!m_programmaticUpdate) {
            val dbValue = m_dbValue
            if (m_lastDbValue != dbValue.toDouble()) {
                m_lastDbValue = dbValue.toDouble()
                if (m_notifyListener) {
                    m_dbChangeListener?.let { listener ->
                        val fromUser = shouldNotify
                        val handler = listener as BandChangeHandler
                        val activity = handler.activity as EQActivity
                        val band = handler.band
                        // fromUser was captured into a local above, so a later setter can't change
                        // the flag before this launched job runs.
                        CoroutineScope(m_bandLevelDispatcher).launch {
                            activity.applyBandLevel(band, dbValue, fromUser)
                        }
                    }
                }
            }
        }
        // The view's tag is the band index into the label arrays.
        val intValue = tag as Int
        AppSettings.ensureLoaded()
        // The !! throws if this setting is null; when it is false, bands 0 to 4 take the short
        // labels and the rest the full ones.
        val presetsEnabled = AppSettings.presetValues.tenBand as Boolean?
        val bandLabels = EqUtils.bandLabels
        (if (presetsEnabled!!) {
            bandLabels[intValue]
        } else if (intValue < 5) {
            EqUtils.bandLabelsShort[intValue]
        } else {
            bandLabels[intValue]
        }).let { str ->
            canvas.drawText(
                str,
                (width * 1.0f) / 2.0f,
                ((height - m_textHalfHeight) + m_paintBottomOffset) - context.let { context ->
                    if (context != null) {
                        // The label's baseline places its centre half a line above the bottom
                        // edge, lifted a further 6dp to match the 6dp added to the bottom padding.
                        TypedValue
                            .applyDimension(
                                1,
                                6.0F,
                                context.resources.displayMetrics,
                            ).toInt()
                    } else {
                        0
                    }
                },
                hzTvPaint,
            )
        }
        canvas.drawText(m_dbValue.toString(), (width * 1.0f) / 2.0f, m_paintTopOffset, dbTvPaint)
        m_userTouching = false
        // The track is clipped to the rectangle from the thumb y down to the view bottom, so only
        // the part below the thumb shows.
        val t = m_sliderDrawable
        val t2 = m_sliderRect
        t?.let { drawable ->
            canvas.save()
            canvas.clipRect(t2)
            drawable.draw(canvas)
            canvas.restore()
        }
        // The thumb is drawn at its intrinsic size, centred horizontally and vertically on the
        // thumb y.
        m_sliderDrawable2?.let { drawable ->
            val intrinsicWidth = drawable.intrinsicWidth
            val intrinsicHeight = drawable.intrinsicHeight
            val left = ((width - intrinsicWidth) / 2.0f).toInt()
            val halfHeight = intrinsicHeight / 2.0f
            drawable.setBounds(
                left,
                (t2.top - halfHeight).toInt(),
                ((width - intrinsicWidth) / 2.0f).toInt() + intrinsicWidth,
                (t2.top - halfHeight).toInt() + intrinsicHeight,
            )
            drawable.draw(canvas)
        }
        m_programmaticUpdate = false
        m_measured = true
    }

    override fun onMeasure(
        widthSpec: Int,
        heightSpec: Int,
    ) {
        super.onMeasure(widthSpec, heightSpec)
        m_measured = false
    }

    /**
     * Recomputes the bar and its 30 steps, e.g. a height of 400 with paddings 36 and 64 gives a
     * 300px bar and 10px steps. It then re-places the thumb at m_stepIndex with an animation whose
     * start and end are equal.
     */
    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (tag == 0) {
            Logger2.i("onSizeChanged")
        }
        m_sliderRect.left = 0.0f
        m_sliderRect.top = h.toFloat()
        val f2 = m_sliderRect.top
        m_sliderRect.right = w.toFloat()
        m_sliderRect.bottom = f2
        m_barHeight = (height - paddingTop) - paddingBottom
        m_stepSize = (m_barHeight * 1.0f) / 30.0f
        m_updateDrawables()
        shouldNotify = true
        m_currentY = m_clampThumbTop((15 - m_stepIndex) * m_stepSize + paddingTop.toFloat())
        setNewValue(m_currentY)
    }

    /**
     * A disabled bar only shows the disabled-EQ hint and returns false, so the gesture is handled
     * elsewhere.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!f_enabled) {
            m_dbChangeListener?.let { listener ->
                val activity = (listener as BandChangeHandler).activity as EQActivity
                EqUtils.hintEqDisabled(activity, activity.eqOnOffButton)
            }
            return false
        }
        m_userTouching = true
        val yPosition = event.y
        shouldNotify = true
        m_notifyListener = true
        val sliderRect = m_sliderRect
        when (event.action) {
            // Action 0 is ACTION_DOWN; 2, 1 and 3 below are MOVE, UP and CANCEL.
            0 -> {
                m_sliderDrawable2?.let { drawable ->
                    val minY = sliderRect.top - (drawable.intrinsicHeight * 2) / 3.0f
                    val maxY = (drawable.intrinsicHeight * 2) / 3.0f + sliderRect.top
                    // Only start dragging when the touch is on the thumb
                    if (yPosition < minY || yPosition > maxY) {
                        // Returning false on down means the rest of this gesture isn't delivered
                        // here, and the parent stays free to intercept it.
                        parent.requestDisallowInterceptTouchEvent(false)
                        return false
                    }
                }
                // From here the parent can't take over the gesture, and the thumb switches to its
                // pressed drawable.
                parent.requestDisallowInterceptTouchEvent(true)
                m_sliderDrawable2 = ContextCompat.getDrawable(context, m_thumbOnResId)
                m_lastTouchY = yPosition
                m_dragThumb = true
                invalidate()
            }

            2 -> {
                // Moves are relative to the previous event rather than absolute, so grabbing the
                // thumb off-centre doesn't make it jump.
                val yDelta = yPosition - m_lastTouchY
                m_lastTouchY = yPosition
                var top = sliderRect.top + yDelta
                if (top < paddingTop) {
                    top = paddingTop.toFloat()
                } else if (top > paddingTop + m_barHeight) {
                    top = (paddingTop + m_barHeight).toFloat()
                }
                sliderRect.top = top
                m_currentY = top
                // Uses the same step rounding as setNewValueAnim; the clamped result also becomes
                // m_stepIndex, so a later size change keeps this value.
                m_dbValue =
                    Math.rint((m_barHeight - (top - paddingTop)).toDouble() / m_stepSize)
                        .let { valueResult ->
                            (valueResult - 15).toInt()
                        }.let { offset ->
                            when {
                                offset > 15 -> 15
                                offset < -15 -> -15
                                else -> offset
                            }.let { result ->
                                m_stepIndex = result
                                result
                            }
                        }
                invalidate()
                // Gives a 15ms vibration on every move event when the activity has a vibrator and
                // vibration is on.
                m_dbChangeListener?.let { listener ->
                    val activity = (listener as BandChangeHandler).activity as EQActivity
                    val vibrator = activity.vibrator
                    if (vibrator != null && activity.vibrationEnabled) {
                        try {
                            vibrator.vibrate(longArrayOf(0L, 15L), -1)
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            1, 3 -> {
                // Restores the normal thumb and sends the activity's preset name to the service
                // over a remote call; a RemoteException is printed and ignored.
                m_sliderDrawable2 = ContextCompat.getDrawable(context, m_sliderResId)
                invalidate()
                m_dragThumb = false
                m_dbChangeListener?.let { listener ->
                    try {
                        val activity = (listener as BandChangeHandler).activity as EQActivity
                        activity.eqService?.setPresetName(activity.presetName)
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        return true
    }

    /**
     * Sets a value that onDraw reports with fromUser false.
     */
    fun setCurrentDBValue(value: Int) {
        shouldNotify = false
        m_notifyListener = true
        this.setNewValue(value)
    }

    /**
     * Works like setCurrentDBValue, but the value is reported with fromUser true.
     */
    fun setDBValue(value: Int) {
        shouldNotify = true
        m_notifyListener = true
        this.setNewValue(value)
    }

    /**
     * Only gates touch handling; drawables and colours aren't reloaded here.
     */
    fun setEnable(enabled: Boolean) {
        f_enabled = enabled
    }

    fun setEqEnable(isEnabled: Boolean) {
        // Skips reporting on the next draw, since only the look changes.
        m_programmaticUpdate = true
        m_currentTrackRes =
            if (isEnabled) {
                m_bgEnabledResId
            } else {
                m_bgDisabledResId
            }
        dbTvPaint.color =
            if (isEnabled) {
                ContextCompat.getColor(context, R.color.eq_bottom_text_on)
            } else {
                ContextCompat.getColor(context, R.color.eq_bottom_text)
            }
        m_updateDrawables()
        m_measured = false
        invalidate()
    }

    /**
     * The first call moves m_currentY to the 0 dB position, and the second cancels that animation
     * and animates from there to the value. Draws meanwhile record values without calling
     * applyBandLevel until another setter or a touch turns reporting back on.
     */
    fun setInitDbValue(value: Int) {
        if (tag == 0) {
            Logger2.i("setInitDbValue__dbValue=$value")
        }
        shouldNotify = true
        m_notifyListener = false
        setNewValue(0)
        setNewValue(value)
    }

    fun setOnSeekBarChangeListener(listener: OnDbChangeListener) {
        m_dbChangeListener = listener
    }

    /**
     * Holds the thumb at y for 600ms: start and end are equal, so each frame rewrites the same
     * position and recomputes the dB value from it.
     */
    fun setNewValue(f: Float) {
        m_valueAnimator?.let { animator ->
            animator.cancel()
            animator.removeAllListeners()
            m_valueAnimator = null
        }
        m_valueAnimator =
            ValueAnimator.ofFloat(f, f).apply {
                this.duration = 600L
                this.interpolator = LinearInterpolator()
                this.addUpdateListener(this@EqSeekBar)
                this.start()
            }
    }
}
