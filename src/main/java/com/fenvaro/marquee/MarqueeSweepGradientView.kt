/*
 * Draws an animated glowing border over the view. The init block fills one shared MarqueeState
 * with four cutout shapes (a capsule hole, a round hole, a drop-shaped capsule and a notch), plus
 * paints, paths and the XML attribute values passed to configure. On each onDraw call, once pathA,
 * pathB, tileBitmap and tileCanvas all exist, the tile is updated for the current mode. Modes 0–6
 * go through MarqueeState methods; modes 7–9 run inline, drawing a fresh bitmap and setting
 * fillPaint to that tile multiplied by sweepGradient. The method then fills a bitmap-sized
 * rectangle with fillPaint, turns the gradient, advances rotationAngle and calls rebuild when
 * needsRebuild is set. onSizeChanged stores the display rotation and moves the offset to a
 * mode-specific starting point.
 */
package com.fenvaro.marquee

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import com.fenvaro.equalizer10.R
import unnamed.CapsuleEffect
import unnamed.CapsuleHoleState
import unnamed.CircleHoleState
import unnamed.DeviceDimensions
import unnamed.DelegatingAdapter
import unnamed.MarqueeState
import unnamed.NotchEffect
import unnamed.TypedHolder
import unnamed.ViewSizeProvider
import unnamed.pxFromDp

/**
 * Open view that also acts as its own ViewSizeProvider, reporting its live width and height. The
 * constructor keeps the Context as a private property so the init block and onSizeChanged can use
 * it directly.
 */
open class MarqueeSweepGradientView(
    private val context: Context, attrs: AttributeSet?
) : View(context, attrs), ViewSizeProvider {

    @JvmField
    val marqueeState = MarqueeState()

    /**
     * Returns the view's current tag on every read, so it changes whenever setTag is called.
     */
    val viewTag: Any
        get() = tag
    /**
     * These two sizes are read live from the View, so both are 0 until the first layout pass has
     * run.
     */
    override val viewWidth: Int
        get() = width
    override val viewHeight: Int
        get() = height

    /**
     * Steps run in order. context and view are set first because the helpers built below receive
     * marqueeState, and pxFromDp reads marqueeState.context. The stroke width is set before the
     * paints that copy it. After the defaults, XML attributes are read and passed to configure.
     * Float attributes are truncated with toInt, so 12.7 becomes 12. Missing sizes and positions
     * fall back to DeviceDimensions values or to the same constants used here. The six trailing
     * positional arguments are passed as literals.
     */
    init {
        // 初始化核心状态
        marqueeState.context = context
        // The state keeps a reference back to this view.
        marqueeState.view = this

        // Anything drawn with clearPaint is erased to transparent pixels rather than painted,
        // because of the CLEAR transfer mode.
        marqueeState.clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        // 初始化各效果组件
        val sweepEffect = CapsuleHoleState(context, TypedHolder(4, marqueeState))
        // The capsule hole is registered on the state before its sizes are filled in, so the state
        // refers to the same object that is configured below.
        marqueeState.capsuleHole = sweepEffect
        val capsuleHeight = DeviceDimensions.capsuleHeight(context)
        val capsuleX = DeviceDimensions.capsuleX(context)
        val capsuleY = DeviceDimensions.capsuleY(context)
        // Width and height are given in dp and converted by dpToPx. The X and Y positions are
        // assigned as returned, with no conversion.
        sweepEffect.widthPx = sweepEffect.dpToPx(50f)
        sweepEffect.heightPx = sweepEffect.dpToPx(capsuleHeight.toFloat())
        sweepEffect.positionX = capsuleX
        sweepEffect.positionY = capsuleY

        // The round hole is wrapped with marqueeState in a DelegatingAdapter, just as the capsule
        // hole is wrapped in a TypedHolder above.
        val ringEffect = CircleHoleState(context, DelegatingAdapter(3, marqueeState))
        marqueeState.circleHole = ringEffect
        val holeSize = DeviceDimensions.holeSize(context)
        val holeX = DeviceDimensions.holeX(context)
        val holeY = DeviceDimensions.holeY(context)
        // Converts dp to px using the hole's own display metrics, then truncates. For example, 10
        // dp at density 2.75 gives 27.5, stored as 27.
        ringEffect.sizePx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, holeSize.toFloat(), ringEffect.context.resources.displayMetrics
        ).toInt()
        // As with the capsule hole, these positions are stored without dp conversion.
        ringEffect.positionX = holeX
        ringEffect.positionY = holeY

        // The drop-shaped capsule is 60 dp wide and as tall as the device notch height, with 10 dp
        // top and 4 dp bottom radii. These match the water_* attribute defaults read later.
        val capsuleEffect = CapsuleEffect(context)
        marqueeState.capsuleEffect = capsuleEffect
        val waterHeight = DeviceDimensions.notchHeight(context)
        capsuleEffect.widthPx = capsuleEffect.dpToPx(60f)
        capsuleEffect.heightPx = capsuleEffect.dpToPx(waterHeight.toFloat())
        capsuleEffect.topRadiusPx = capsuleEffect.dpToPx(10f)
        capsuleEffect.bottomRadiusPx = capsuleEffect.dpToPx(4f)

        // The notch is 86 dp wide at the top and 64 dp at the bottom, with 28 dp radii on both.
        // These are the same numbers used as the notch_* attribute defaults below.
        val notchEffect = NotchEffect(context)
        marqueeState.notchEffect = notchEffect
        val notchHeight = DeviceDimensions.notchHeight(context)
        notchEffect.topWidthPx = notchEffect.dpToPx(86f)
        notchEffect.bottomWidthPx = notchEffect.dpToPx(64f)
        notchEffect.heightPx = notchEffect.dpToPx(notchHeight.toFloat())
        val notchRadius = 28f
        notchEffect.topRadiusPx = notchEffect.dpToPx(notchRadius)
        notchEffect.bottomRadiusPx = notchEffect.dpToPx(notchRadius)

        // Markers are 6 dp square. The stroke is 8 dp. rotationStep starts at 5, which is also the
        // default for the baseRotate attribute.
        marqueeState.markerSizeX = pxFromDp(marqueeState.context, 6f)
        marqueeState.markerSizeY = pxFromDp(marqueeState.context, 6f)
        marqueeState.rotationStep = 5
        // Must be set before the stroke and mask paints below, which copy strokeWidth when they
        // are built.
        marqueeState.strokeWidth = pxFromDp(marqueeState.context, 8f)
        // A two-entry list holding a single color. configure is later passed its own three-color
        // list.
        marqueeState.gradientColors = intArrayOf(
            Color.parseColor("#10000000"), Color.parseColor("#10000000")
        )

        // 初始化画笔
        marqueeState.fillPaint = Paint().apply {
            // fillPaint gets no shader here. Modes 7–9 in onDraw attach the composed shader, and
            // onDraw dereferences fillPaint with !! on every call.
            isAntiAlias = true
        }
        // A blue stroke paint whose width is copied from strokeWidth at this point, so later
        // changes to strokeWidth do not reach it.
        marqueeState.strokePaint = Paint().apply {
            isAntiAlias = true
            strokeWidth = marqueeState.strokeWidth
            color = Color.BLUE
            style = Paint.Style.STROKE
        }

        // A solid white fill; unlike the other paints, anti-aliasing is not turned on.
        marqueeState.circlePaint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.FILL
        }

        // 初始化路径
        marqueeState.pathA = Path()
        // Both paths are created empty here because onDraw only updates tiles when pathA and pathB
        // are non-null.
        marqueeState.pathB = Path()

        // 初始化掩码画笔
        marqueeState.maskPaint.apply {
            // maskPaint starts as a white stroke. Modes 7 and 9 in onDraw switch it to FILL, and
            // that style stays on the shared paint for later calls.
            isAntiAlias = true
            strokeWidth = marqueeState.strokeWidth
            color = Color.WHITE
            style = Paint.Style.STROKE
        }

        // Load attributes from XML
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.MarqueeSweepGradientView
        )

        // Configure the effect with the collected attributes
        marqueeState.configure(
            holeRadiusTopOut = typedArray.getFloat(
                R.styleable.MarqueeSweepGradientView_effectiveRadiusTopOut, 0f
            ).toInt(),
            holeRadiusBottomOut = typedArray.getFloat(
                R.styleable.MarqueeSweepGradientView_effectiveRadiusBottomOut, 0f
            ).toInt(),
            disPlay = typedArray.getFloat(
                R.styleable.MarqueeSweepGradientView_effectiveWidth, 10f
            ).toInt(),
            rotationStep = typedArray.getInt(
                R.styleable.MarqueeSweepGradientView_baseRotate, 5
            ),
            gradientColors = intArrayOf(
                Color.parseColor("#00FF00"),
                Color.parseColor("#FF00ff"),
                Color.parseColor("#00FF00")
            ),
            waterWidth = typedArray.getInt(
                R.styleable.MarqueeSweepGradientView_water_width_dp, 60
            ),

            waterHeight = typedArray.getInt(
                R.styleable.MarqueeSweepGradientView_water_height_dp,
                DeviceDimensions.notchHeight(context)
            ),

            waterRadiusTop = typedArray.getInt(
                R.styleable.MarqueeSweepGradientView_water_top_radius_dp, 10
            ),
            waterRadiusBottom = typedArray.getInt(
                R.styleable.MarqueeSweepGradientView_water_bottom_radius_dp, 4
            ),

            // 挖孔圆形参数
            holeCircleSize = typedArray.getInt(
                R.styleable.MarqueeSweepGradientView_hole_circle_size_dp,
                DeviceDimensions.holeSize(context)
            ),

            holeCircleX = typedArray.getFloat(
                R.styleable.MarqueeSweepGradientView_hole_circle_position_x_px,
                DeviceDimensions.holeX(context)
            ),

            holeCircleY = typedArray.getFloat(
                R.styleable.MarqueeSweepGradientView_hole_circle_position_y_px,
                DeviceDimensions.holeY(context)
            ),

            // 挖孔胶囊参数
            holeCapsuleWidth = typedArray.getInt(
                R.styleable.MarqueeSweepGradientView_hole_capsule_width_dp, 50
            ),

            holeCapsuleHeight = typedArray.getInt(
                R.styleable.MarqueeSweepGradientView_hole_capsule_height_dp,
                DeviceDimensions.capsuleHeight(context)
            ),

            holeCapsuleX = typedArray.getFloat(
                R.styleable.MarqueeSweepGradientView_hole_capsule_position_x_px,
                DeviceDimensions.capsuleX(context)
            ),

            holeCapsuleY = typedArray.getFloat(
                R.styleable.MarqueeSweepGradientView_hole_capsule_position_y_px,
                DeviceDimensions.capsuleY(context)
            ),

            // 屏幕中心刘海参数
            notchTopWidth = typedArray.getInt(
                R.styleable.MarqueeSweepGradientView_notch_top_width_dp, 86
            ),

            notchBottomWidth = typedArray.getInt(
                R.styleable.MarqueeSweepGradientView_notch_bottom_width_dp, 64
            ),

            notchHeight = typedArray.getInt(
                R.styleable.MarqueeSweepGradientView_notch_height_dp,
                DeviceDimensions.notchHeight(context)
            ),

            notchTopRadius = typedArray.getInt(
                R.styleable.MarqueeSweepGradientView_notch_top_radius_dp, 28
            ),

            notchBottomRadius = typedArray.getInt(
                R.styleable.MarqueeSweepGradientView_notch_bottom_radius_dp, 28
            ),
            0, 1, 0, 0, 1, 6f
        )

        // Distance and direction attributes
        val typeDistance = typedArray.getFloat(
            R.styleable.MarqueeSweepGradientView_distanceWidth, 42f
        )
        // Read after configure. The distance attribute is in dp (default 42) and is stored as px.
        marqueeState.distance = pxFromDp(marqueeState.context, typeDistance)
        // When isInward is not set in XML, the default is true.
        marqueeState.inward = typedArray.getBoolean(
            R.styleable.MarqueeSweepGradientView_isInward, true
        )
        // Hands the TypedArray back. No attribute may be read after this line.
        typedArray.recycle()
    }

    /**
     * All shown drawing happens in the view's own coordinates. The tile work is skipped entirely
     * until both paths and the tile bitmap and canvas exist. The final fill and the gradient
     * rotation still run either way.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width.toFloat()
        val height = height.toFloat()

        // Only rebuild the pattern when the paths and the tile bitmap exist
        if (marqueeState.pathA != null && marqueeState.pathB != null && marqueeState.tileBitmap != null && marqueeState.tileCanvas != null) {
            // Read once, so a mode change made during this call takes effect on the next call.
            val currentMode = marqueeState.mode
            val maskPaint = marqueeState.maskPaint
            // A shared two-float buffer. getPosTan overwrites it with the x and y of each sampled
            // point.
            val pt = marqueeState.pos

            // A mode outside 0–9 matches no branch. The tile is then left as it is, while the
            // rectangle fill and rotation below still run.
            when (currentMode) {
                // Modes 0–4 and 6 each hand the whole tile update to one MarqueeState method.
                0 -> marqueeState.drawModeZero()
                1 -> marqueeState.updateModeOne()

                2 -> marqueeState.drawModeTwo(false)
                3 -> marqueeState.drawModeThree(false)
                4 -> marqueeState.drawModeFour()
                // Mode 5 alternates between two phases. While bouncing is true,
                // drawModeThree(true) runs until it returns true, then bouncing is cleared. After
                // that, updateModeOne runs until it returns true, which sets bouncing again.
                5 -> {
                    if (marqueeState.bouncing) {
                        if (marqueeState.drawModeThree(true)) {
                            marqueeState.bouncing = false
                        }
                    } else {
                        if (marqueeState.updateModeOne()) {
                            marqueeState.bouncing = true
                        }
                    }
                }
                // Mode 6 hands the work to drawModeSix.
                6 -> marqueeState.drawModeSix()

                // Mode 7 moves a segment along measureA, possibly wrapping across the path end,
                // with a growing and shrinking segment on measureB and a dotted trail ahead. The
                // path branch runs when isSizeReady is true; otherwise the icon branch runs if an
                // icon is set.
                7 -> {
                    marqueeState.run {
                        // The path branch ends with return@run, so the icon branch below runs only
                        // when isSizeReady is false.
                        if (isSizeReady) {
                            // 路径方式
                            tileBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
                            // A new ARGB_8888 bitmap is made on every call, so nothing drawn on an
                            // earlier call remains in the tile.
                            tileCanvas = Canvas(tileBitmap!!)

                            // offset advances by speed and jumps back to 0 once it reaches the
                            // length of measureA. For example, with length 1000 and speed 3, 999
                            // becomes 1002 and is then reset to 0.
                            offset += speed
                            if (offset >= measureA!!.length) offset = 0f

                            // space is 4 strokes and gap is 8 strokes; head sits gap ahead of
                            // offset. start trails offset by (floor(head/space)−2) strokes. With
                            // strokeWidth 8 and offset 100, head is 164, floor(164/32) is 5, and
                            // start is 100 − 24 = 76.
                            val space = 4 * strokeWidth
                            val gap = space * 2
                            val head = offset + gap
                            var start = offset - ((head / space).toInt() - 2) * strokeWidth
                            val end: Float

                            // Three flags track the phase. wrapped is set once head first passes
                            // the path end. reachedEnd is set after offset restarts from 0.
                            // wrappedBack is set when head passes the end again after reachedEnd.
                            if (!wrapped) {
                                // When head overflows the end, the segment has a fixed length
                                // trail, shifted forward by the overflow. With length 1000 and
                                // strokeWidth 8, trail is 29·8 + 64 = 296. For head 1010, start is
                                // 714 and end is 1010.
                                if (head > measureA!!.length) {
                                    val overflow = head - measureA!!.length
                                    val trail = ((measureA!!.length / space).toInt() - 2) * strokeWidth + gap
                                    start = measureA!!.length - trail + overflow
                                    end = trail + start
                                    wrapped = true
                                } else {
                                    end = head
                                }
                            } else if (wrappedBack) {
                                if (head > measureA!!.length) {
                                    val overflow = head - measureA!!.length
                                    val trail = ((measureA!!.length / space).toInt() - 2) * strokeWidth + gap
                                    start = measureA!!.length - trail + overflow
                                    end = trail + start
                                } else {
                                    val remaining = ((measureA!!.length / space).toInt() - 2) * strokeWidth + gap - head
                                    // When no tail is left, all three flags and offset are reset
                                    // and the block returns. The new empty tile is not attached to
                                    // fillPaint, so the previous shader stays for this call.
                                    if (!(remaining > 0f)) {
                                        wrapped = false
                                        wrappedBack = false
                                        reachedEnd = false
                                        offset = 0f
                                        return@run
                                    }
                                    start = measureA!!.length - remaining
                                    end = measureA!!.length + gap
                                }
                            } else {
                                // wrapped but not yet wrappedBack: overflow is handled as above,
                                // and wrappedBack is armed only after reachedEnd was set on an
                                // earlier call.
                                if (head > measureA!!.length) {
                                    val overflow = head - measureA!!.length
                                    val trail = ((measureA!!.length / space).toInt() - 2) * strokeWidth + gap
                                    start = measureA!!.length - trail + overflow
                                    end = trail + start
                                    if (reachedEnd) wrappedBack = true
                                } else {
                                    // After offset has restarted, the part of the segment still at
                                    // the path end is drawn while head < trail. For example, head
                                    // 64 and trail 296 leave 232, giving start 768 and end 1064.
                                    // Once head reaches trail, the plain window head − trail to
                                    // head is used.
                                    reachedEnd = true
                                    val trail = ((measureA!!.length / space).toInt() - 2) * strokeWidth + gap
                                    val remaining = trail - head
                                    if (remaining > 0f) {
                                        start = measureA!!.length - remaining
                                        end = start + trail
                                    } else {
                                        start = head - trail
                                        end = head
                                    }
                                }
                            }

                            // The main segment goes on measureA. The measureB segment starts at 0:
                            // in the first half of measureA its length follows offset, and after
                            // that it shrinks as length − head. With length 1000, head 400 gives
                            // 336, and head 700 gives 300.
                            drawSegment(start, end, measureA)

                            if (head < measureA!!.length / 2.0f) {
                                drawSegment(0f, offset, measureB)
                            } else {
                                drawSegment(0f, measureA!!.length - head, measureB)
                            }

                            // Only before the first wrap are dots drawn on measureA. They sit
                            // every space units from 0, but only past end, with radius half a
                            // stroke, using maskPaint as a fill. With space 32 and end 164, the
                            // dots fall at 192, 224 and onward.
                            if (!wrapped) {
                                distanceAlong = 0f
                                maskPaint.style = Paint.Style.FILL
                                while (distanceAlong < measureA!!.length) {
                                    if (distanceAlong > end) {
                                        measureA!!.getPosTan(distanceAlong, pt, null)

                                        tileCanvas!!.apply {
                                            save()
                                            drawCircle(pt[0], pt[1], strokeWidth / 2, maskPaint)
                                            restore()
                                        }
                                    }
                                    distanceAlong += space
                                }
                            }

                            // The tile is clamped into a BitmapShader and multiplied with
                            // sweepGradient. With MULTIPLY, the output alpha is the product of
                            // both alphas, so transparent tile areas stay transparent.
                            // sweepGradient must already exist, because of the !! on it.
                            bitmapShader = BitmapShader(tileBitmap!!, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                            composeShader = ComposeShader(bitmapShader!!, sweepGradient!!, PorterDuff.Mode.MULTIPLY)
                            fillPaint!!.shader = composeShader
                            // Skips the icon branch for this call.
                            return@run
                        }

                        // 使用图标方式
                        if (icon != null) {
                            // The icon branch repeats the path branch's offset steps, phase flags
                            // and segment maths line for line. Only the trail drawing differs.
                            tileBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
                            tileCanvas = Canvas(tileBitmap!!)

                            offset += speed
                            if (offset >= measureA!!.length) offset = 0f

                            val space = 4 * strokeWidth
                            val gap = 2 * space
                            val head = offset + gap
                            var start = offset - ((head / space).toInt() - 2) * strokeWidth
                            val end: Float

                            // Same three-phase handling as the path branch, including the early
                            // reset and return once the tail is used up.
                            if (!wrapped) {
                                if (head > measureA!!.length) {
                                    val overflow = head - measureA!!.length
                                    val trail = ((measureA!!.length / space).toInt() - 2) * strokeWidth + gap
                                    start = measureA!!.length - trail + overflow
                                    end = trail + start
                                    wrapped = true
                                } else {
                                    end = head
                                }
                            } else if (wrappedBack) {
                                if (head > measureA!!.length) {
                                    val overflow = head - measureA!!.length
                                    val trail = ((measureA!!.length / space).toInt() - 2) * strokeWidth + gap
                                    start = measureA!!.length - trail + overflow
                                    end = trail + start
                                } else {
                                    val remaining = ((measureA!!.length / space).toInt() - 2) * strokeWidth + gap - head
                                    if (!(remaining > 0f)) {
                                        wrapped = false
                                        wrappedBack = false
                                        reachedEnd = false
                                        offset = 0f
                                        return@run
                                    }
                                    start = measureA!!.length - remaining
                                    end = measureA!!.length + gap
                                }
                            } else {
                                if (head > measureA!!.length) {
                                    val overflow = head - measureA!!.length
                                    val trail = ((measureA!!.length / space).toInt() - 2) * strokeWidth + gap
                                    start = measureA!!.length - trail + overflow
                                    end = trail + start
                                    if (reachedEnd) wrappedBack = true
                                } else {
                                    reachedEnd = true
                                    val trail = ((measureA!!.length / space).toInt() - 2) * strokeWidth + gap
                                    val remaining = trail - head
                                    if (remaining > 0f) {
                                        start = measureA!!.length - remaining
                                        end = start + trail
                                    } else {
                                        start = head - trail
                                        end = head
                                    }
                                }
                            }

                            // Segments on measureA and measureB are sized exactly as in the path
                            // branch.
                            drawSegment(start, end, measureA)

                            if (head < measureA!!.length / 2.0f) {
                                drawSegment(0f, offset, measureB)
                            } else {
                                drawSegment(0f, measureA!!.length - head, measureB)
                            }

                            // Instead of dots, the icon is drawn in a square one stroke wide,
                            // centred on each sampled point past end. maskPaint's style is not
                            // touched here.
                            if (!wrapped) {
                                distanceAlong = 0f
                                while (distanceAlong < measureA!!.length) {
                                    if (distanceAlong > end) {
                                        measureA!!.getPosTan(distanceAlong, pt, null)

                                        tileCanvas!!.save()
                                        val half = strokeWidth / 2
                                        val left = pt[0] - half
                                        val top = pt[1] - half
                                        // Bounds are truncated to whole pixels, so a point at
                                        // 100.7 with strokeWidth 8 gives left 96 and right 104.
                                        icon?.setBounds(
                                            left.toInt(),
                                            top.toInt(),
                                            (left + strokeWidth).toInt(),
                                            (top + strokeWidth).toInt()
                                        )
                                        icon?.draw(tileCanvas!!)
                                        tileCanvas!!.restore()
                                    }
                                    distanceAlong += space
                                }
                            }

                            // The icon tile is wrapped and multiplied with the gradient in the
                            // same way as the path tile.
                            bitmapShader = BitmapShader(tileBitmap!!, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                            composeShader = ComposeShader(bitmapShader!!, sweepGradient!!, PorterDuff.Mode.MULTIPLY)
                            fillPaint!!.shader = composeShader
                        }
                    }
                }
                // Mode 8 runs the offset back and forth. movingForward flips once offset reaches
                // the path length or goes below 0. The flip happens after the step, so offset can
                // pass either bound by up to speed before it turns.
                8 -> {
                    marqueeState.run {
                        if (isSizeReady) {
                            // 路径方式
                            tileBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
                            tileCanvas = Canvas(tileBitmap!!)

                            // unit is 3 strokes; one group is a segment plus a gap, 2 units in
                            // all. The leftover length is spread over the items. With strokeWidth
                            // 8 and length 1000, unit is 24, itemNumber is 20.83, 1000 % 48 is 40,
                            // and itemSpacing is 40 / 20.83 + 24 ≈ 25.92.
                            val unit = strokeWidth * 3
                            val space = 1 * unit
                            val itemGroupLength = space + unit
                            val itemNumber = measureA!!.length / itemGroupLength
                            val itemSpacing = measureA!!.length % itemGroupLength / itemNumber + unit

                            if (movingForward) {
                                offset += speed
                                if (offset >= measureA!!.length) {
                                    movingForward = false
                                }
                            } else {
                                offset -= speed
                                if (offset < 0) {
                                    movingForward = true
                                }
                            }

                            // A lead segment sits at offset. Then up to floor(itemNumber) − 1
                            // followers are placed. Each slot ends space + itemSpacing earlier
                            // than the one before, and the first slot ends at the path length.
                            drawSegment(offset, offset + space, measureA)
                            var nextPos = measureA!!.length + space + itemSpacing
                            var tempOffset = offset
                            val count = itemNumber.toInt() - 1
                            for (i in 0 until count) {
                                nextPos = nextPos - space - itemSpacing
                                // Followers stop once the previous position is no longer past half
                                // of the current slot, so they only appear as the lead moves
                                // toward the end.
                                if (!(tempOffset > nextPos / 2))
                                    break
                                val limit = nextPos - space - itemSpacing
                                // Maps the previous position into the next slot and clamps it to
                                // limit. With length 1000 and offset 900, the first slot gives
                                // limit 950.08 and a position of 1000 − 100·1900.16/1000 ≈ 809.98.
                                // The next slot gives about 684.6.
                                tempOffset = nextPos - (nextPos - tempOffset) * (2 * limit) / nextPos
                                if (tempOffset >= limit)
                                    tempOffset = limit
                                drawSegment(tempOffset, tempOffset + space, measureA)
                            }

                            // The same chain is drawn on measureB, using measureB's length for the
                            // slot ends. count and itemSpacing are still taken from measureA.
                            drawSegment(offset, offset + space, measureB)
                            nextPos = measureB!!.length + space + itemSpacing
                            tempOffset = offset
                            for (i in 0 until count) {
                                nextPos = nextPos - space - itemSpacing
                                if (!(tempOffset > nextPos / 2))
                                    break
                                val limit = nextPos - space - itemSpacing
                                tempOffset = nextPos - (nextPos - tempOffset) * (2 * limit) / nextPos
                                if (tempOffset >= limit)
                                    tempOffset = limit
                                drawSegment(tempOffset, tempOffset + space, measureB)
                            }

                            // The mode 8 tile is composed with the gradient just as in mode 7.
                            bitmapShader = BitmapShader(tileBitmap!!, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                            composeShader = ComposeShader(bitmapShader!!, sweepGradient!!, PorterDuff.Mode.MULTIPLY)
                            fillPaint!!.shader = composeShader
                            return@run
                        }

                        // 使用图标方式
                        if (icon != null) {
                            // In the icon branch, the ping-pong offset works as in the path
                            // branch. Points come from drawPoint instead of segments.
                            tileBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
                            tileCanvas = Canvas(tileBitmap!!)

                            if (movingForward) {
                                offset += speed
                                if (offset >= measureA!!.length) {
                                    movingForward = false
                                }
                            } else {
                                offset -= speed
                                if (offset < 0) {
                                    movingForward = true
                                }
                            }

                            // Here one group is two icon widths. With strokeWidth 8 and length
                            // 1000, the group is 16, itemNumber is 62.5, and itemSpacing is 8 /
                            // 62.5 + 8 = 8.128.
                            val iconWidth = strokeWidth
                            val itemGroupLength = iconWidth + iconWidth
                            val itemNumber = measureA!!.length / itemGroupLength
                            val itemSpacing = measureA!!.length % itemGroupLength / itemNumber + iconWidth
                            // The slot chaining is the same as the segment version, with iconWidth
                            // in place of space.
                            drawPoint(offset, measureA)
                            var nextPos = measureA!!.length + iconWidth + itemSpacing
                            var tempOffset = offset
                            val count = itemNumber.toInt() - 1
                            for (i in 0 until count) {
                                nextPos = nextPos - iconWidth - itemSpacing
                                if (!(tempOffset > nextPos / 2))
                                    break
                                val limit = nextPos - iconWidth - itemSpacing
                                tempOffset = nextPos - (nextPos - tempOffset) * (2 * limit) / nextPos
                                if (tempOffset >= limit)
                                    tempOffset = limit
                                drawPoint(tempOffset, measureA)
                            }
                            // As in the path branch, measureB uses its own length for the slot
                            // ends but count and itemSpacing from measureA.
                            drawPoint(offset, measureB)
                            nextPos = measureB!!.length + iconWidth + itemSpacing
                            tempOffset = offset
                            for (i in 0 until count) {
                                nextPos = nextPos - iconWidth - itemSpacing
                                if (!(tempOffset > nextPos / 2))
                                    break
                                val limit = nextPos - iconWidth - itemSpacing
                                tempOffset = nextPos - (nextPos - tempOffset) * (2 * limit) / nextPos
                                if (tempOffset >= limit)
                                    tempOffset = limit
                                drawPoint(tempOffset, measureB)
                            }

                            // The mode 8 icon tile is composed with the gradient just as the
                            // others.
                            bitmapShader = BitmapShader(tileBitmap!!, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                            composeShader = ComposeShader(bitmapShader!!, sweepGradient!!, PorterDuff.Mode.MULTIPLY)
                            fillPaint!!.shader = composeShader
                        }
                    }
                }

                // In mode 9, offset is used as an angle in degrees. It resets to 0 once it reaches
                // 360. Each item on both paths is spun by that angle around its own centre.
                9 -> {
                    marqueeState.run {
                        // 流光类型9
                        if (isSizeReady) {
                            tileBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
                            tileCanvas = Canvas(tileBitmap!!)

                            offset += speed
                            if (offset >= 360f)
                                offset = 0f

                            // Two strokes per item, plus the leftover length spread across them.
                            // With strokeWidth 8 and length 1000, 1000 % 16 is 8, 1000 / 16 is
                            // 62.5, and spacing is 16.128. Sixty-two steps then reach 999.9.
                            val space = strokeWidth + strokeWidth
                            val itemSpacing = measureA!!.length % space / (measureA!!.length / space) + strokeWidth + strokeWidth

                            distanceAlong = 0f
                            while (distanceAlong < measureA!!.length) {
                                measureA!!.getPosTan(distanceAlong, pt, null)

                                tileCanvas!!.apply {
                                    save()
                                    val half = strokeWidth / 2
                                    val left = pt[0] - half
                                    val top = pt[1] - half
                                    // The box is one stroke square, centred on the point and
                                    // truncated to whole pixels.
                                    val rect = Rect(
                                        left.toInt(),
                                        top.toInt(),
                                        (left + strokeWidth).toInt(),
                                        (top + strokeWidth).toInt()
                                    )

                                    // Moving to the centre, rotating, then moving back turns the
                                    // shape about its own centre. save and restore keep the turn
                                    // from reaching the next item.
                                    translate(rect.centerX().toFloat(), rect.centerY().toFloat())
                                    rotate(offset)
                                    translate(-rect.centerX().toFloat(), -rect.centerY().toFloat())

                                    maskPaint.style = Paint.Style.FILL
                                    // The middle half-width rectangle and two circles of radius
                                    // width/4, centred at the quarter points, form a rounded bar
                                    // one stroke long and half a stroke tall.
                                    drawRect(rect.left + rect.width() / 4f, rect.top + rect.height() / 4f, rect.left + rect.width() / 4f * 3, rect.top + rect.height() / 4f * 3, maskPaint)
                                    drawCircle(rect.left + rect.width() / 4f, rect.centerY().toFloat(), rect.width() / 4f, maskPaint)
                                    drawCircle(rect.left + rect.width() / 4f * 3, rect.centerY().toFloat(), rect.width() / 4f, maskPaint)

                                    restore()
                                }
                                distanceAlong += itemSpacing
                            }

                            val space2 = strokeWidth + strokeWidth
                            // Same spacing formula for measureB, written with the terms in another
                            // order.
                            val itemSpacing2 = strokeWidth + (measureB!!.length % space2 / (measureB!!.length / space2) + strokeWidth)

                            distanceAlong = 0f
                            while (distanceAlong < measureB!!.length) {
                                measureB!!.getPosTan(distanceAlong, pt, null)

                                tileCanvas!!.apply {
                                    save()
                                    val half = strokeWidth / 2
                                    val left = pt[0] - half
                                    val top = pt[1] - half
                                    val rect = Rect(
                                        left.toInt(),
                                        top.toInt(),
                                        (left + strokeWidth).toInt(),
                                        (top + strokeWidth).toInt()
                                    )

                                    translate(rect.centerX().toFloat(), rect.centerY().toFloat())
                                    rotate(offset)
                                    translate(-rect.centerX().toFloat(), -rect.centerY().toFloat())

                                    maskPaint.style = Paint.Style.FILL
                                    drawRect(rect.left + rect.width() / 4f, rect.top + rect.height() / 4f, rect.left + rect.width() / 4f * 3, rect.top + rect.height() / 4f * 3, maskPaint)
                                    drawCircle(rect.left + rect.width() / 4f, rect.centerY().toFloat(), rect.width() / 4f, maskPaint)
                                    drawCircle(rect.left + rect.width() / 4f * 3, rect.centerY().toFloat(), rect.width() / 4f, maskPaint)

                                    restore()
                                }
                                distanceAlong += itemSpacing2
                            }

                            bitmapShader = BitmapShader(tileBitmap!!, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                            composeShader = ComposeShader(bitmapShader!!, sweepGradient!!, PorterDuff.Mode.MULTIPLY)
                            fillPaint!!.shader = composeShader
                            return@run
                        }

                        // 使用图标方式
                        if (icon == null) return@run
                        // The icon branch is reached only when isSizeReady is false and an icon is
                        // set. The angle and spacing are the same as in the path branch.
                        tileBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
                        tileCanvas = Canvas(tileBitmap!!)

                        offset += speed
                        if (offset >= 360f)
                            offset = 0f

                        val space = strokeWidth + strokeWidth
                        val itemSpacing = measureA!!.length % space / (measureA!!.length / space) + strokeWidth + strokeWidth

                        distanceAlong = 0f
                        while (distanceAlong < measureA!!.length) {
                            measureA!!.getPosTan(distanceAlong, pt, null)

                            tileCanvas!!.apply {
                                save()
                                val half = strokeWidth / 2
                                val left = pt[0] - half
                                val top = pt[1] - half
                                icon?.setBounds(
                                    left.toInt(),
                                    top.toInt(),
                                    (left + strokeWidth).toInt(),
                                    (top + strokeWidth).toInt()
                                )
                                // Bounds are read back after setBounds, so the rotation pivot is
                                // the centre of this icon's square.
                                val rect = icon!!.bounds

                                translate(rect.centerX().toFloat(), rect.centerY().toFloat())
                                rotate(offset)
                                translate(-rect.centerX().toFloat(), -rect.centerY().toFloat())

                                icon?.draw(this)
                                restore()
                            }
                            distanceAlong += itemSpacing
                        }

                        val space2 = strokeWidth + strokeWidth
                        val itemSpacing2 = measureB!!.length % space2 / (measureB!!.length / space2) + strokeWidth + strokeWidth

                        distanceAlong = 0f
                        while (distanceAlong < measureB!!.length) {
                            measureB!!.getPosTan(distanceAlong, pt, null)

                            tileCanvas!!.apply {
                                save()
                                val half = strokeWidth / 2
                                val left = pt[0] - half
                                val top = pt[1] - half
                                icon?.setBounds(
                                    left.toInt(),
                                    top.toInt(),
                                    (left + strokeWidth).toInt(),
                                    (top + strokeWidth).toInt()
                                )
                                // Same rotation pivot for each icon on measureB.
                                val rect = icon!!.bounds

                                translate(rect.centerX().toFloat(), rect.centerY().toFloat())
                                rotate(offset)
                                translate(-rect.centerX().toFloat(), -rect.centerY().toFloat())

                                icon?.draw(this)
                                restore()
                            }
                            distanceAlong += itemSpacing2
                        }

                        // The spinning-icon tile is composed with the gradient just as in the
                        // other modes.
                        bitmapShader = BitmapShader(tileBitmap!!, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                        composeShader = ComposeShader(bitmapShader!!, sweepGradient!!, PorterDuff.Mode.MULTIPLY)
                        fillPaint!!.shader = composeShader
                    }
                }
            }
        }

        // SweepGradient drawing
        marqueeState.mRotationMatrix.setRotate(marqueeState.rotationAngle.toFloat(), marqueeState.bitmapWidth / 2f, marqueeState.bitmapHeight / 2f)

        // This runs after every mode, even when the tile step was skipped. It fills the area from
        // 0,0 to the tile bitmap size with fillPaint.
        val patchWidth = marqueeState.bitmapWidth.toFloat()
        val patchHeight = marqueeState.bitmapHeight.toFloat()
        val fillPaint = marqueeState.fillPaint!!
        canvas.drawRect(0f, 0f, patchWidth, patchHeight, fillPaint)

        // The rotation set on the matrix above is copied into sweepGradient only after the
        // rectangle has been drawn, so the new angle appears on the next draw.
        marqueeState.sweepGradient?.setLocalMatrix(marqueeState.mRotationMatrix)

        // The angle grows by rotationStep when fast is true, and by twice that otherwise. It drops
        // back to 0 at 360 or more, so any overshoot is discarded. With step 5 and fast false, 350
        // becomes 360, which is then set to 0.
        marqueeState.rotationAngle += (marqueeState.rotationStep * (if (marqueeState.fast) 1f else 2f)).toInt()
        if (marqueeState.rotationAngle >= 360) {
            marqueeState.rotationAngle = 0
        }

        // 需要时重新构建
        if (marqueeState.needsRebuild) {
            // A rebuild is run only after this call has drawn, so its results appear on the next
            // call.
            marqueeState.rebuild()
        }
    }

    /**
     * Stores the current display rotation, a value from 0 to 3, and hands it to applyRotation
     * before the offset is reset.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // 获取当前屏幕旋转角度 (0, 1, 2, 3)
        val rotation = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay.rotation
        marqueeState.rotation = rotation
        marqueeState.applyRotation(rotation)

        // The offset is reset only when no rebuild is pending and measureA exists. The default is
        // 80% of the length. Per mode, with a length of 1000: modes 0–2 and 9 start at 0, modes
        // 3–6 at 800, mode 7 at 500 and mode 8 at 940. A mode with no branch keeps 800.
        if (!marqueeState.needsRebuild && marqueeState.measureA != null) {
            marqueeState.offset = marqueeState.measureA!!.length * 0.8f

            // 根据不同模式调整起始偏移
            when (marqueeState.mode) {
                0 -> marqueeState.offset = 0f
                1 -> { marqueeState.offset = 0f; return }
                2 -> { marqueeState.offset = 0f; return }
                3 -> { marqueeState.offset = marqueeState.measureA!!.length * 0.8f; return }
                4 -> { marqueeState.offset = marqueeState.measureA!!.length * 0.8f; return }
                5 -> { marqueeState.offset = marqueeState.measureA!!.length * 0.8f; return }
                6 -> { marqueeState.offset = marqueeState.measureA!!.length * 0.8f; return }
                7 -> { marqueeState.offset = marqueeState.measureA!!.length * 0.5f; return }
                8 -> { marqueeState.offset = marqueeState.measureA!!.length * 0.94f; return }
                9 -> { marqueeState.offset = 0f; return }
            }
        }
    }
}
