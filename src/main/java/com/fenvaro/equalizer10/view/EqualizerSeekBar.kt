/*
 * A vertical equalizer slider that maps a thumb's y position onto whole dB values from -15 to 15
 * and reports changes to a SeekBarListener. onSizeChanged sizes the track and builds the bitmaps,
 * and touch events or the setters move trackRect.top. onDraw then clamps that position, turns it
 * into a dB value, calls the listener when the rounded value changes and paints the track, the
 * clipped fill and the thumb. Animation has no timer: while animState is STATE_ANIMATING, each
 * onDraw calls animateStep, which moves the thumb one step and invalidates again, so the 50 steps
 * are spread over 50 frames.
 */
package com.fenvaro.equalizer10.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator

import bass.equalizer.R

import unnamed.DrawableLoader
import unnamed.MathUtils
import unnamed.Refreshable
import unnamed.StyleableIds
import unnamed.ThemeResolver

class EqualizerSeekBar(context: Context?, attrs: AttributeSet?) : View(context, attrs), Refreshable {
    /**
     * Start position and total travel of the running animation: step i places the thumb at
     * animBaseTop + animDelta * stepTable[i].
     */
    private var animDelta = 0f

    private var animBaseTop = 0f

    /**
     * 背景图片
     */
    private var bgResId = 0
    /**
     * 背景图片(开启)
     */
    private var bgOnResId = 0
    /**
     * 背景图片(关闭)
     */
    private var bgOffResId = 0
    /**
     * 滑块图片
     */
    private var thumbResId = 0
    /**
     * 滑块图片(按下)
     */
    private var thumbOnResId = 0
    /**
     * 滑块图片(关闭)
     */
    private var thumbOffResId = 0
    private var backgroundBitmap: Bitmap? = null
    private var stateBitmap: Bitmap? = null
    private var thumbBitmap: Bitmap? = null
    private var lastTouchY = 0f
    /**
     * Vertical drag distance since the last touch event; onDraw adds it to trackRect.top once and
     * resets it to zero.
     */
    private var pendingOffset = 0f
    var currentDb = 0
        private set
    private var touchActive = false
    private var suppressListener = false
    private var touchReleased = false
    private var trackTop = 0
    private var trackBitmapHeight = 0
    private var programmaticChange = true
    /**
     * Starts at -16, outside the dB range, so the first onDraw that computes a value always
     * reports it.
     */
    private var lastDb = -16.0
    private var layoutDirty = true
    private var eqEnabled = true
    private var pxPerDb = 1f
    private val trackRect = RectF()
    private var targetDb = -16
    private var notifyPending = true
    private var animIndex = 0
    private var trackHeight = 0
    /**
     * Eased progress fractions for the animation, filled by initStepTable; 50 entries means 50
     * frames per animation.
     */
    private val stepTable = FloatArray(50)

    private var bitmapLeft = 0
    private val STATE_IDLE = 1
    private val STATE_ANIMATING = 2
    private val STATE_SETTLED = 3
    private var animState = STATE_IDLE

    private var listener: SeekBarListener? = null
    private var touchDown = false
    /**
     * Passes each resource id through ThemeResolver.resolve and keeps the result. Bitmaps are
     * rebuilt only when the background id is nonzero, and rebuildBitmaps itself does nothing until
     * the view has a size.
     */
    private fun reloadResources() {
        this.bgResId = ThemeResolver.resolve(this.bgResId)
        this.bgOnResId = ThemeResolver.resolve(this.bgOnResId)
        this.bgOffResId = ThemeResolver.resolve(this.bgOffResId)
        this.thumbResId = ThemeResolver.resolve(this.thumbResId)
        this.thumbOnResId = ThemeResolver.resolve(this.thumbOnResId)
        this.thumbOffResId = ThemeResolver.resolve(this.thumbOffResId)
        if (bgResId != 0) {
            rebuildBitmaps()
            layoutDirty = true
            invalidate()
        }
    }

    override fun refresh() {
        reloadResources()
    }

    fun setInitDbValue(db: Int) {
        notifyPending = false
        targetDb = db
        animBaseTop = trackRect.top
        // Target y minus the current top. For example, with trackTop 20, pxPerDb 10 and db 5, the
        // target is 20 + (15 - 5) * 10 = 120.
        animDelta = trackTop + (15 - db) * pxPerDb - animBaseTop
        programmaticChange = false
        startAnimation()
    }

    fun setCurrentDBValue(db: Int) {
        notifyPending = true
        targetDb = db
        animBaseTop = trackRect.top
        animDelta = trackTop + (15 - db) * pxPerDb - animBaseTop
        programmaticChange = false
        startAnimation()
    }

    fun setFromSetEnable(fromSet: Boolean) {
        suppressListener = fromSet
    }

    fun setEqEnable(enable: Boolean) {
        eqEnabled = enable
        // Makes the next onDraw skip position clamping and dB reporting, so switching the
        // drawables does not fire onDbChanged.
        suppressListener = true
        rebuildBitmaps()
        layoutDirty = true
        invalidate()
    }

    private fun startAnimation() {
        animState = STATE_ANIMATING
        // Draws the first step at once; each later step is driven by onDraw.
        animateStep()
    }

    private fun drawableToBitmap(drawable: Drawable?): Bitmap? {
        if (drawable != null && drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
            val result = Bitmap.createBitmap(
                drawable.intrinsicWidth, drawable.intrinsicHeight,
                if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
            )
            val canvas = Canvas(result)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable.draw(canvas)
            return result
        }
        return null
    }

    private fun initStepTable() {
        val interpolator: Interpolator = DecelerateInterpolator()
        val step = 1.0f / stepTable.size.toFloat()
        for (index in stepTable.indices) {
            // Index i stores the eased value at (i + 1) / 50, so the last entry is 1.0 and the
            // animation ends exactly on the target.
            stepTable[index] = interpolator.getInterpolation(step * (index + 1))
        }
        // Gives the thumb a bitmap before the view is sized; rebuildBitmaps replaces it once width
        // and height are known.
        thumbBitmap = BitmapFactory.decodeResource(this.resources, this.thumbResId)
    }

    private fun rebuildBitmaps() {
        try {
            // Before layout the size is zero, so construction-time calls return here and
            // onSizeChanged does the real build.
            if (width <= 0 || height <= 0) {
                return
            }
            thumbBitmap = drawableToBitmap(
                if (eqEnabled) DrawableLoader.getDrawable(
                    context, thumbResId
                ) else DrawableLoader.getDrawable(context, thumbOffResId)
            )
            backgroundBitmap =
                drawableToBitmap(DrawableLoader.getDrawable(context, bgResId))
            stateBitmap = drawableToBitmap(
                if (eqEnabled) DrawableLoader.getDrawable(
                    context, bgOnResId
                ) else DrawableLoader.getDrawable(context, bgOffResId)
            )

            // 缩放
            if (backgroundBitmap != null) {
                val matrix = Matrix()
                val scaleY =
                    trackHeight * 1.0f / backgroundBitmap!!.height
                // Scales only vertically, so both track images fill trackHeight while keeping
                // their own width.
                matrix.postScale(1.0f, scaleY)
                backgroundBitmap = Bitmap.createBitmap(
                    backgroundBitmap!!, 0, 0, backgroundBitmap!!.width,
                    backgroundBitmap!!.height, matrix, false
                )
                if (stateBitmap != null) {
                    stateBitmap = Bitmap.createBitmap(
                        stateBitmap!!, 0, 0, stateBitmap!!.width,
                        stateBitmap!!.height, matrix, false
                    )
                }
            }
            if (stateBitmap != null) {
                // Centers the fill horizontally; onDraw also draws the background at this x.
                bitmapLeft = (width - stateBitmap!!.width) / 2
            }
            if (backgroundBitmap != null) {
                trackBitmapHeight = backgroundBitmap!!.height
            }
            trackTop = paddingTop
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * 动画
     */
    private fun animateStep() {
        if (animIndex < stepTable.size) {
            programmaticChange = false
            // Called once per frame while animating; after the last entry, the else branch ends
            // the animation without invalidating.
            trackRect.top = animBaseTop + animDelta * stepTable[animIndex]
            pendingOffset = 0.0f
            ++animIndex
            layoutDirty = true
            invalidate()
        } else {
            animState = STATE_SETTLED
            animIndex = 0
            pendingOffset = 0.0f
            layoutDirty = true
            notifyPending = true
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var trackY = 0.0f
        if (backgroundBitmap != null) {
            canvas.drawBitmap(
                backgroundBitmap!!,
                bitmapLeft.toFloat(),
                trackTop.toFloat(),
                null
            )
        }
        if (!suppressListener) {
            if (layoutDirty) {
                var top = trackRect.top
                var offset = pendingOffset
                // Clamps the new top to the track: a point above trackTop is pinned there, and one
                // below trackTop + trackBitmapHeight is pinned to that bottom edge.
                if (top + offset < trackTop) {
                    trackY = trackTop.toFloat()
                } else {
                    if (top + offset > trackTop + trackBitmapHeight) {
                        top = trackTop.toFloat()
                        offset = trackBitmapHeight.toFloat()
                    }
                    trackY = top + offset
                }
                trackRect.top = trackY
                pendingOffset = 0.0f
            }
            val db: Int =
                15 - (Math.rint(((trackRect.top - trackTop.toDouble()) / pxPerDb.toDouble()))).toInt()
            currentDb = db
            if (lastDb != db.toDouble()) {
                lastDb = db.toDouble()
                if (listener != null) {
                    currentDb =
                        if (db > 15) 15 else MathUtils.coerceAtLeast(
                            db,
                            MIN_DB
                        )
                    targetDb = currentDb
                    listener!!.onDbChanged(
                        currentDb,
                        touchActive,
                        touchReleased,
                        programmaticChange,
                        animState == STATE_ANIMATING,
                        notifyPending
                    )
                    touchReleased = false
                    programmaticChange = true
                }
            }
        }
        // Cleared after every draw, so the listener sees isTouch true only on the first draw
        // following a touch event.
        touchActive = false
        if (stateBitmap != null) {
            canvas.save()
            // trackRect runs from the thumb position down to the bottom set in onSizeChanged, so
            // only the part of the fill below the thumb shows.
            canvas.clipRect(trackRect)
            canvas.drawBitmap(
                stateBitmap!!,
                bitmapLeft.toFloat(),
                paddingTop.toFloat(),
                null
            )
            canvas.restore()
        }

        //画拖动球
        if (thumbBitmap != null) {
            canvas.drawBitmap(
                thumbBitmap!!,
                (width - thumbBitmap!!.width) / 2.0f,
                trackRect.top - thumbBitmap!!.height / 2.0f,
                null
            )
        }
        suppressListener = false
        // Advancing here, after painting, chains the animation frames through invalidate.
        if (animState == STATE_ANIMATING) {
            animateStep()
        }
        layoutDirty = false
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        trackRect.left = 0.0f
        // Top and bottom both start at h, so the clipped fill is empty until a position is set.
        trackRect.top = h.toFloat()
        trackRect.right = w.toFloat()
        trackRect.bottom = trackRect.top
        trackHeight = height - paddingTop - paddingBottom
        // There are 30 dB steps between MIN_DB and MAX_DB; a 300 px track gives 10 px per dB.
        pxPerDb = trackHeight * 1.0f / (MAX_DB - MIN_DB)
        rebuildBitmaps()
        if ((h != oldH || w != oldW) && animState != STATE_ANIMATING) {
            // Re-places the thumb for the new scale. With the initial targetDb of -16, the top
            // lands at trackTop + 31 * pxPerDb, and onDraw then clamps it to the track bottom.
            setDBValue(targetDb)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!eqEnabled) {
            return false
        } else {
            touchActive = true
            val touchY = event.y
            notifyPending = true
            when (event.action) {
                // Accepts a press only within one thumb height above or below the thumb center.
                // With the top at 100 and a 40 px thumb, only y from 60 to 140 is accepted. Any
                // other press returns false and lets the parent intercept.
                MotionEvent.ACTION_DOWN -> if (thumbBitmap != null && (touchY < this.trackRect.top - this.thumbBitmap!!.height.toFloat() || touchY > this.trackRect.top - this.thumbBitmap!!.height.toFloat() + this.thumbBitmap!!.height.toFloat() * 2.0f)) {
                    this.parent.requestDisallowInterceptTouchEvent(false)
                    return false
                } else {
                    this.parent.requestDisallowInterceptTouchEvent(true)
                    // Swaps in the pressed thumb image; ACTION_UP restores the normal one.
                    this.thumbBitmap = this.drawableToBitmap(DrawableLoader.getDrawable(this.context, this.thumbOnResId))
                    this.touchReleased = false
                    this.lastTouchY = touchY
                    this.touchDown = true
                    this.layoutDirty = true
                    this.invalidate()
                }

                MotionEvent.ACTION_MOVE -> {
                    this.touchReleased = false
                    // Only the change since the last event is stored; onDraw adds it to the
                    // current top once and clears it.
                    this.pendingOffset = touchY - this.lastTouchY
                    this.lastTouchY = touchY
                    this.layoutDirty = true
                    if (this.listener != null) {
                        this.listener!!.onDragging()
                    }

                    this.invalidate()
                }

                MotionEvent.ACTION_UP -> {
                    this.thumbBitmap = this.drawableToBitmap(DrawableLoader.getDrawable(this.context, this.thumbResId))
                    this.touchReleased = true
                    this.touchDown = false
                    this.layoutDirty = true
                    this.invalidate()
                    if (this.listener != null) {
                        this.listener!!.onDragEnd()
                    }
                }
            }
            return true
        }
    }

    /**
     * Jumps straight to db without animating. It cancels any running animation by settling the
     * state and resetting animIndex, then sets the top directly.
     */
    fun setDBValue(db: Int) {
        notifyPending = true
        animState = STATE_SETTLED
        animIndex = 0
        this.invalidate()
        targetDb = db
        val targetY = trackTop + (15 - db) * pxPerDb
        animBaseTop = trackRect.top
        animDelta = targetY - animBaseTop

        targetDb = db
        currentDb = db

        trackRect.top = trackTop + (15 - db) * pxPerDb
        pendingOffset = 0f
        layoutDirty = true
        programmaticChange = false
        invalidate()

    }

    /**
     * onDbChanged is called only from onDraw, when the rounded value differs from the last one
     * reported and the frame is not suppressed.
     */
    interface SeekBarListener {
        fun onDragEnd()

        fun onDragging()

        fun onDbChanged(
            db: Int, isTouch: Boolean, isRelease: Boolean,
            isProgramControl: Boolean, isAnimating: Boolean, isInit: Boolean
        )
    }

    init {
        layoutDirty = true
        // Attribute indices follow StyleableIds.EqualizerSeekBar. Index 1 is the off background
        // and index 2 the on background, the reverse of the field order. Each index falls back to
        // a bundled drawable.
        val typedArray: TypedArray = context!!.obtainStyledAttributes(attrs, StyleableIds.EqualizerSeekBar)
        bgResId =
            typedArray.getResourceId(0, R.drawable.seekbar_bg)
        bgOnResId =
            typedArray.getResourceId(2, R.drawable.seekbar_bg_on)
        bgOffResId =
            typedArray.getResourceId(1, R.drawable.seekbar_bg_off)
        thumbResId =
            typedArray.getResourceId(3, R.drawable.thumb)
        thumbOnResId =
            typedArray.getResourceId(5, R.drawable.thumb_on)
        thumbOffResId =
            typedArray.getResourceId(4, R.drawable.thumb_off)
        typedArray.recycle()
        initStepTable()
        reloadResources()
    }

    fun setOnSeekBarChangeListener(listener: SeekBarListener) {
        this.listener = listener
    }

    companion object {
        /**
         * Only pxPerDb and the listener-side clamp read these constants; the position formulas use
         * the literal 15, which equals MAX_DB.
         */
        val MAX_DB = 15
        val MIN_DB = -15
    }
}
