package unnamed

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ComposeShader
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat

/**
 * The edge light's drawing state. The border runs around the screen's rounded corners and its
 * cut-out (water drop, notch, or a punch hole drawn as its own ring) in two halves that both start
 * at the top centre: pathA clockwise, pathB counter-clockwise. The run style (mode) draws the lit
 * parts of the halves onto the tile bitmap, and the view fills it with the rotating sweep gradient.
 */
class MarqueeState {
    @JvmField var context: Context? = null

    /** The view drawn on; while it is attached, it is redrawn every frame. */
    var view: View? = null
        set(value) {
            field = value
            cutoutConfig = value
            value?.addOnAttachStateChangeListener(frameTicker)
        }

    /** The view that shows the cut-out; updateCutout redraws it. */
    @JvmField var cutoutConfig: View? = null

    val clearPaint = Paint()
    @JvmField var capsuleHole: CapsuleHoleState? = null
    @JvmField var circleHole: CircleHoleState? = null
    /** The water drop cut-out. */
    var capsuleEffect: CapsuleEffect? = null
    var notchEffect: NotchEffect? = null
    var markerSizeX = 0f
    var markerSizeY = 0f
    var rotationStep = 5
    var strokeWidth = 0f
    var gradientColors = IntArray(0)
    var fillPaint: Paint? = null
    var strokePaint: Paint? = null
    var circlePaint: Paint? = null
    var pathA: Path? = null
    var pathB: Path? = null
    val maskPaint = Paint()
    var distance = 0f
    var inward = true
    var tileBitmap: Bitmap? = null
    var tileCanvas: Canvas? = null

    /** The run style, 0 to 9. */
    @JvmField var mode = 0
    val pos = FloatArray(2)
    var bouncing = false

    /** True when the border is drawn as lines; false when it is drawn with the border style's icon. */
    var isSizeReady = true
    var bitmapWidth = 0
    var bitmapHeight = 0
    var offset = 0f

    /** The run speed: how far the lit parts move each frame. */
    var speed = 0f
    var measureA: PathMeasure? = null
    var measureB: PathMeasure? = null
    var wrapped = false
    var reachedEnd = false
    var wrappedBack = false
    var distanceAlong = 0f
    var bitmapShader: BitmapShader? = null
    var composeShader: ComposeShader? = null
    var sweepGradient: SweepGradient? = null
    var icon: Drawable? = null
    var movingForward = true
    val mRotationMatrix = Matrix()
    var rotationAngle = 0
    var fast = false
    var needsRebuild = true

    /** The display rotation, 0 to 3; shapes are laid out for rotation 0 and turned with it. */
    @JvmField var rotation = 0

    /** 0 full screen, 1 water drop, 2 notch, 3 punch hole. */
    @JvmField var cutoutType = 0

    /** The punch hole: 0 circle, 1 capsule. */
    @JvmField var holeShape = 0

    /** Corner radii of the border, in pixels. */
    @JvmField var radiusTop = 0f
    @JvmField var radiusBottom = 0f

    /** The border style tab and the style picked in it; group 0 style 0 is the plain line. */
    @JvmField var borderGroup = 0
    @JvmField var borderStyle = 0

    private val holePath = Path()
    private val segmentPath = Path()

    private val frameAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1000L
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener { view?.invalidate() }
    }

    private val frameTicker = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            if (!frameAnimator.isStarted) frameAnimator.start()
        }

        override fun onViewDetachedFromWindow(v: View) {
            frameAnimator.cancel()
        }
    }

    /** The width of the content at rotation 0. */
    fun getContentWidth(): Int = if (rotation == 1 || rotation == 3) bitmapHeight else bitmapWidth

    /** The height of the content at rotation 0. */
    fun getContentHeight(): Int = if (rotation == 1 || rotation == 3) bitmapWidth else bitmapHeight

    fun configure(
        holeRadiusTopOut: Int, holeRadiusBottomOut: Int, disPlay: Int, rotationStep: Int, gradientColors: IntArray,
        waterWidth: Int, waterHeight: Int, waterRadiusTop: Int, waterRadiusBottom: Int,
        holeCircleSize: Int, holeCircleX: Float, holeCircleY: Float,
        holeCapsuleWidth: Int, holeCapsuleHeight: Int, holeCapsuleX: Float, holeCapsuleY: Float,
        notchTopWidth: Int, notchBottomWidth: Int, notchHeight: Int, notchTopRadius: Int, notchBottomRadius: Int,
        screenType: Int, holeType: Int, borderGroup: Int, borderStyle: Int, runStyle: Int, runSpeed: Float
    ) {
        radiusTop = dpToPx(holeRadiusTopOut.toFloat())
        radiusBottom = dpToPx(holeRadiusBottomOut.toFloat())
        // The width setting counts from 0 and is shown plus one, which is the width in dp.
        strokeWidth = dpToPx((disPlay + 1).toFloat())
        this.rotationStep = rotationStep
        this.gradientColors = gradientColors
        capsuleEffect?.let {
            it.widthPx = it.dpToPx(waterWidth.toFloat())
            it.heightPx = it.dpToPx(waterHeight.toFloat())
            it.topRadiusPx = it.dpToPx(waterRadiusTop.toFloat())
            it.bottomRadiusPx = it.dpToPx(waterRadiusBottom.toFloat())
        }
        circleHole?.let {
            it.sizePx = dpToPx(holeCircleSize.toFloat()).toInt()
            it.positionX = holeCircleX
            it.positionY = holeCircleY
        }
        capsuleHole?.let {
            it.widthPx = it.dpToPx(holeCapsuleWidth.toFloat())
            it.heightPx = it.dpToPx(holeCapsuleHeight.toFloat())
            it.positionX = holeCapsuleX
            it.positionY = holeCapsuleY
        }
        notchEffect?.let {
            it.topWidthPx = it.dpToPx(notchTopWidth.toFloat())
            it.bottomWidthPx = it.dpToPx(notchBottomWidth.toFloat())
            it.heightPx = it.dpToPx(notchHeight.toFloat())
            it.topRadiusPx = it.dpToPx(notchTopRadius.toFloat())
            it.bottomRadiusPx = it.dpToPx(notchBottomRadius.toFloat())
        }
        cutoutType = screenType
        holeShape = holeType
        this.borderGroup = borderGroup
        this.borderStyle = borderStyle
        if (mode != runStyle) {
            mode = runStyle
            offset = 0f
            bouncing = false
            wrapped = false
            reachedEnd = false
            wrappedBack = false
            movingForward = true
        }
        speed = runSpeed
        updateCutout(cutoutConfig)
    }

    /** Asks for the paths to be built again and redraws the given view with them. */
    fun updateCutout(target: View?) {
        needsRebuild = true
        target?.invalidate()
    }

    /** Maps left, middle, right (0, 1, 2) as laid out to the side the user sees; upside down they swap. */
    fun resolvePosition(index: Int): Int = if (rotation == 2) 2 - index else index

    fun applyRotation(rotation: Int) {
        this.rotation = rotation
        val target = view ?: return
        bitmapWidth = target.width
        bitmapHeight = target.height
        rebuild()
    }

    fun rebuild() {
        val width = bitmapWidth
        val height = bitmapHeight
        if (width <= 0 || height <= 0) return
        val a = buildHalf(false)
        val b = buildHalf(true)
        buildHole()
        val turn = rotationMatrix()
        a.transform(turn)
        b.transform(turn)
        holePath.transform(turn)
        pathA = a
        pathB = b
        measureA = PathMeasure(a, false)
        measureB = PathMeasure(b, false)
        maskPaint.strokeWidth = strokeWidth
        strokePaint?.strokeWidth = strokeWidth

        resolveIcon()
        tileBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        tileCanvas = Canvas(tileBitmap!!)
        val colors = if (gradientColors.size >= 2) gradientColors else intArrayOf(gradientColors.firstOrNull() ?: -1, gradientColors.firstOrNull() ?: -1)
        sweepGradient = SweepGradient(width / 2f, height / 2f, colors, null)
        drawModeZero()
        bitmapShader = BitmapShader(tileBitmap!!, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        composeShader = ComposeShader(bitmapShader!!, sweepGradient!!, PorterDuff.Mode.MULTIPLY)
        fillPaint?.shader = composeShader
        needsRebuild = false
        if (view?.isAttachedToWindow == true && !frameAnimator.isStarted) frameAnimator.start()
    }

    /** Whole border, lit all round; the sweep gradient's rotation is the only motion. */
    fun drawModeZero() {
        clearTile()
        val length = measureA?.length ?: return
        drawSegment(0f, length, measureA)
        drawSegment(0f, length, measureB)
        maskPaint.style = Paint.Style.STROKE
        tileCanvas?.drawPath(holePath, maskPaint)
    }

    /** Lights the border from the top down; returns true when it is lit all round and starts again. */
    fun updateModeOne(): Boolean {
        val length = measureA?.length ?: return false
        clearTile()
        offset += speed
        drawSegment(0f, offset, measureA)
        drawSegment(0f, offset, measureB)
        if (offset >= length) {
            offset = 0f
            return true
        }
        return false
    }

    /** A lit quarter of the border runs from the top to the bottom (reverse: from the bottom up). */
    fun drawModeTwo(reverse: Boolean) {
        val length = measureA?.length ?: return
        clearTile()
        val tail = length / 4
        offset += speed
        if (offset > length + tail) offset = 0f
        val head = if (reverse) length - offset else offset
        val start = if (reverse) head else head - tail
        drawSegment(start, start + tail, measureA)
        drawSegment(start, start + tail, measureB)
    }

    /**
     * Darkens the lit border from the top down, or back toward the top after updateModeOne lit it
     * (toTop); returns true once it is dark.
     */
    fun drawModeThree(toTop: Boolean): Boolean {
        val length = measureA?.length ?: return false
        clearTile()
        offset += speed
        if (toTop) {
            drawSegment(0f, length - offset, measureA)
            drawSegment(0f, length - offset, measureB)
        } else {
            drawSegment(offset, length, measureA)
            drawSegment(offset, length, measureB)
        }
        if (offset >= length) {
            offset = 0f
            return true
        }
        return false
    }

    /** Dashes run from the top to the bottom. */
    fun drawModeFour() {
        val length = measureA?.length ?: return
        clearTile()
        val dash = 3 * strokeWidth
        val period = dash * 2
        if (period <= 0f) return
        offset = (offset + speed) % period
        var start = offset - period
        while (start < length) {
            drawSegment(start, start + dash, measureA)
            drawSegment(start, start + dash, measureB)
            start += period
        }
    }

    /** Dots (or the style's icons) run from the top to the bottom. */
    fun drawModeSix() {
        val length = measureA?.length ?: return
        clearTile()
        val space = 3 * strokeWidth
        if (space <= 0f) return
        offset = (offset + speed) % space
        var at = offset
        while (at < length) {
            drawPoint(at, measureA)
            drawPoint(at, measureB)
            at += space
        }
    }

    /** Draws the border between two distances along the half as a line, or as the style's icons. */
    fun drawSegment(start: Float, end: Float, measure: PathMeasure?) {
        val canvas = tileCanvas ?: return
        measure ?: return
        val from = start.coerceAtLeast(0f)
        val to = end.coerceAtMost(measure.length)
        if (to <= from) return
        if (!isSizeReady && icon != null) {
            val space = 2 * strokeWidth
            var at = from
            while (at <= to && space > 0f) {
                drawPoint(at, measure)
                at += space
            }
            return
        }
        segmentPath.reset()
        measure.getSegment(from, to, segmentPath, true)
        maskPaint.style = Paint.Style.STROKE
        canvas.drawPath(segmentPath, maskPaint)
    }

    /** Draws one mark, the style's icon or a dot as wide as the border, at a distance along the half. */
    fun drawPoint(distance: Float, measure: PathMeasure?) {
        val canvas = tileCanvas ?: return
        measure ?: return
        if (distance < 0f || distance > measure.length) return
        measure.getPosTan(distance, pos, null)
        val half = strokeWidth / 2
        val mark = icon
        if (!isSizeReady && mark != null) {
            mark.setBounds((pos[0] - half).toInt(), (pos[1] - half).toInt(), (pos[0] + half).toInt(), (pos[1] + half).toInt())
            mark.draw(canvas)
        } else {
            canvas.drawCircle(pos[0], pos[1], half, circlePaint ?: maskPaint)
        }
    }

    private fun clearTile() {
        tileCanvas?.drawPaint(clearPaint)
    }

    private fun dpToPx(dp: Float): Float {
        val ctx = context ?: return dp
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.resources.displayMetrics)
    }

    private fun resolveIcon() {
        val ctx = context
        var drawable: Drawable? = null
        if (ctx != null && !(borderGroup == 0 && borderStyle == 0) && borderGroup in BORDER_ICON_PREFIXES.indices) {
            val id = ctx.resources.getIdentifier(BORDER_ICON_PREFIXES[borderGroup] + (borderStyle + 1), "drawable", ctx.packageName)
            if (id != 0) drawable = ContextCompat.getDrawable(ctx, id)?.mutate()
        }
        icon = drawable
        isSizeReady = drawable == null
    }

    /** One half of the border at rotation 0, from the top centre round the right side (left when mirrored) to the bottom centre. */
    private fun buildHalf(mirror: Boolean): Path {
        val width = getContentWidth().toFloat()
        val height = getContentHeight().toFloat()
        val inset = strokeWidth / 2
        val centerX = width / 2
        val maxRadius = (minOf(width, height) / 2 - inset).coerceAtLeast(0f)
        val top = radiusTop.coerceIn(0f, maxRadius)
        val bottom = radiusBottom.coerceIn(0f, maxRadius)
        val path = Path()
        val water = capsuleEffect
        val notch = notchEffect
        if (cutoutType == 1 && water != null) {
            val halfWidth = water.widthPx / 2
            path.moveTo(centerX, inset + water.heightPx)
            path.cubicTo(
                centerX + water.bottomRadiusPx.coerceAtMost(halfWidth), inset + water.heightPx,
                centerX + halfWidth - water.topRadiusPx.coerceAtMost(halfWidth), inset,
                centerX + halfWidth, inset
            )
        } else if (cutoutType == 2 && notch != null) {
            val bottomHalf = notch.bottomWidthPx / 2
            val topHalf = maxOf(notch.topWidthPx / 2, bottomHalf)
            path.moveTo(centerX, inset + notch.heightPx)
            path.lineTo(centerX + bottomHalf - notch.bottomRadiusPx.coerceAtMost(bottomHalf), inset + notch.heightPx)
            path.cubicTo(
                centerX + bottomHalf, inset + notch.heightPx,
                centerX + topHalf - notch.topRadiusPx.coerceAtMost(topHalf), inset,
                centerX + topHalf, inset
            )
        } else {
            path.moveTo(centerX, inset)
        }
        path.lineTo(width - inset - top, inset)
        path.arcTo(RectF(width - inset - 2 * top, inset, width - inset, inset + 2 * top), -90f, 90f)
        path.lineTo(width - inset, height - inset - bottom)
        path.arcTo(RectF(width - inset - 2 * bottom, height - inset - 2 * bottom, width - inset, height - inset), 0f, 90f)
        path.lineTo(centerX, height - inset)
        if (mirror) {
            path.transform(Matrix().apply { setScale(-1f, 1f, centerX, 0f) })
        }
        return path
    }

    private fun buildHole() {
        holePath.reset()
        if (cutoutType != 3) return
        if (holeShape == 0) {
            val circle = circleHole ?: return
            holePath.addCircle(circle.positionX, circle.positionY, circle.sizePx / 2f, Path.Direction.CW)
        } else {
            val capsule = capsuleHole ?: return
            val rect = RectF(
                capsule.positionX - capsule.widthPx / 2, capsule.positionY - capsule.heightPx / 2,
                capsule.positionX + capsule.widthPx / 2, capsule.positionY + capsule.heightPx / 2
            )
            val radius = minOf(rect.width(), rect.height()) / 2
            holePath.addRoundRect(rect, radius, radius, Path.Direction.CW)
        }
    }

    /** Turns shapes laid out at rotation 0 onto the view as the display is rotated. */
    private fun rotationMatrix(): Matrix {
        val matrix = Matrix()
        val width = getContentWidth().toFloat()
        val height = getContentHeight().toFloat()
        when (rotation) {
            1 -> { matrix.setRotate(-90f); matrix.postTranslate(0f, width) }
            2 -> { matrix.setRotate(180f); matrix.postTranslate(width, height) }
            3 -> { matrix.setRotate(90f); matrix.postTranslate(height, 0f) }
        }
        return matrix
    }

    companion object {
        /** Drawable name prefixes of the border style icons, one per tab (MarqueeSettings3Activity.presetIcons). */
        @JvmField
        val BORDER_ICON_PREFIXES = arrayOf(
            "ic_border_style_", "ic_border_style_emoji_", "ic_border_style_love_",
            "ic_border_style_sign_", "ic_border_style_festival_", "ic_border_style_foods_"
        )
    }
}
