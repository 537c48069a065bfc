/*
 * Draws a dial from skin drawables: a centred background, a bottom layer, a pie wedge filled with
 * a progress bitmap through a shader, and a thumb rotated to match. The wedge starts at 124
 * degrees and sweeps up to 292 degrees, so its midpoint of 146 points straight up at 270. Drags
 * change arcSweep by how far the finger's angle turns around the view centre, while setValue and
 * setValueUi animate it over 500 ms, and a drag in progress cancels that animation. onDraw turns
 * the sweep into a 0 to 100 value and reports changes when notifyListener is set. Bounds and the
 * shader depend on the view size, so onSizeChanged reruns reloadDrawables.
 */
package com.fenvaro.equalizer10.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import com.fenvaro.equalizer10.R;

import unnamed.BaseSeekBar;
import unnamed.Logger2;
import unnamed.MathUtils;
import unnamed.PercentChangeListener;
import unnamed.SkinResources;

public class ArcProgressView extends BaseSeekBar implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Half the background's intrinsic width; it sets the touch radius taken on ACTION_DOWN.
     */
    public final float halfWidth;
    /**
     * Squared distance from the centre beyond which a drag is dropped; comparing squares avoids a
     * square root.
     */
    public double touchRadiusSquared;
    public final Paint arcPaint;
    public final RectF arcBounds;
    /**
     * Drawn sweep in degrees, moved by drags and by the animator; drags keep it within 0 to 292.
     */
    public float arcSweep = 0f;
    /**
     * Target sweep in degrees: the end of the last animation, or the sweep after the last drag
     * step. getValue reads it, and the next animation starts from it.
     */
    public float progressValue = 0f;
    /**
     * Finger angle at the previous touch event, in computeAngle's degrees.
     */
    public float previousAngle;
    public float backgroundWidth = 0;
    public float backgroundHeight = 0;

    public Drawable backgroundDrawable;
    public Drawable bottomDrawable;
    public Drawable thumbDrawable;
    public PercentChangeListener listener;

    public int bassBottomResId;
    public int bassResId;
    public int bassOnResId;
    public int bassOffResId;
    public int progressBarBgResId;
    public int progressBarOnResId;
    public int progressBarOffResId;

    public boolean enabled = true;

    /**
     * Set once a drag leaves the touch radius; it stays set for the rest of the gesture, so later
     * moves are ignored even if the finger comes back, until ACTION_UP or ACTION_CANCEL.
     */
    public boolean outOfBounds;
    /**
     * True from ACTION_DOWN to ACTION_UP or ACTION_CANCEL; onAnimationUpdate cancels animations
     * while it is set.
     */
    public boolean touching;
    /**
     * Read in onDraw to decide whether a value change is reported; touches and setValue set it,
     * setValueUi clears it.
     */
    public boolean notifyListener;
    /**
     * Last 0 to 100 value computed in onDraw, so the listener hears each value once rather than on
     * every frame.
     */
    public int lastReportedValue = 0;

    public int maxValue = 1000;
    public ValueAnimator valueAnimator;

    public ArcProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outOfBounds = false;
        notifyListener = false;
        touching = false;

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ArcProgressView);

        // Each id falls back to a packaged drawable when its attribute is missing.
        bassResId = a.getResourceId(R.styleable.ArcProgressView_bass, R.drawable.bass);
        bassOnResId = a.getResourceId(R.styleable.ArcProgressView_bassOn, R.drawable.bass_on);
        bassOffResId = a.getResourceId(R.styleable.ArcProgressView_bassOff, R.drawable.bass_off);
        bassBottomResId = a.getResourceId(R.styleable.ArcProgressView_bassBottom, R.drawable.bass_bottom);
        progressBarBgResId = a.getResourceId(R.styleable.ArcProgressView_progressBarBg, R.drawable.progress_bar_bg);
        progressBarOnResId = a.getResourceId(R.styleable.ArcProgressView_progressBarOn, R.drawable.progress_bar_bg_on);
        progressBarOffResId = a.getResourceId(R.styleable.ArcProgressView_progressBarOff, R.drawable.progress_bar_bg_off);
        a.recycle();

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcBounds = new RectF();

        // An OutOfMemoryError leaves these drawables null. The sizes then stay 0, so halfWidth is
        // 0.
        try {
            backgroundDrawable = SkinResources.getDrawable(getContext(), progressBarBgResId);
            bottomDrawable = SkinResources.getDrawable(getContext(), bassBottomResId);
            thumbDrawable = SkinResources.getDrawable(getContext(), bassResId);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        if (backgroundDrawable != null) {
            backgroundWidth = backgroundDrawable.getIntrinsicWidth();
            backgroundHeight = backgroundDrawable.getIntrinsicHeight();
        }

        if (bottomDrawable != null) {
            bottomDrawable.getIntrinsicWidth();
            bottomDrawable.getIntrinsicHeight();
        }

        if (thumbDrawable != null) {
            thumbDrawable.getIntrinsicWidth();
            thumbDrawable.getIntrinsicHeight();
        }
        halfWidth = backgroundWidth / 2.0f;

        // Resolves the ids through the skin and loads drawables; the view has no size yet, so
        // bounds are set again in onSizeChanged.
        refreshResources();
    }

    /**
     * Returns the angle of (x, y) around (cx, cy) in degrees, turning clockwise on screen since y
     * grows downward. Off the vertical axis the quadrant comes from the signs of dx and dy, giving
     * 0 up to below 360: dx 10, dy 10 gives 45; dx -10, dy -10 gives 225. On the vertical axis it
     * gives 90 below the centre and -90 above it or at it, which the wrap-around step in
     * onTouchEvent absorbs.
     */
    public static float computeAngle(final float cx, final float cy, final float x, final float y) {
        final float dx = x - cx;
        final float dy = y - cy;
        double angle;
        if (dx != 0) {
            double tan = Math.abs(dy / dx);
            if (dx > 0) {
                if (dy >= 0) {
                    angle = Math.atan(tan);
                } else {
                    angle = 2.0 * Math.PI - Math.atan(tan);
                }
            } else {
                if (dy >= 0) {
                    angle = Math.PI - Math.atan(tan);
                } else {
                    angle = Math.PI + Math.atan(tan);
                }
            }
        } else {
            if (dy > 0) {
                angle = Math.PI / 2;
            } else {
                angle = -Math.PI / 2;
            }
        }
        return (float) (angle * 180.0 / Math.PI);
    }

    /**
     * Renders a drawable at its intrinsic size into a new bitmap, or returns null for a null
     * drawable or a non-positive size. Non-opaque drawables get ARGB_8888 to keep alpha, opaque
     * ones the smaller RGB_565.
     */
    public static Bitmap toBitmap(final Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        final Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                (drawable.getOpacity() != PixelFormat.OPAQUE) ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Animates the sweep toward i scaled onto 292 degrees: with maxValue 1000, i 500 gives 146.
     * The animation starts from the previous target, not from arcSweep. Any running animator is
     * cancelled first so two never drive arcSweep at once. A maxValue of 0 makes the float
     * division yield Infinity or NaN.
     */
    private void setBaseValue(int i) {
        float j = progressValue;
        // the full value range maps onto a 292 degree sweep
        progressValue = (i * 1.0f / maxValue) * 292f;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator = null;
        }
        valueAnimator = ValueAnimator.ofFloat(j, progressValue);
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(this);
        valueAnimator.start();
    }

    /**
     * Animator callback target: stores the frame's sweep and redraws, and the redraw is where
     * onDraw reports the value.
     */
    private void setValueAnim(final float degrees) {
        arcSweep = degrees;
        invalidate();
    }

    /**
     * Maps each id through the skin, then rebuilds the drawables; a zero thumb id leaves the
     * current drawables and skips the redraw.
     */
    public final void refreshResources() {
        bassResId = SkinResources.resolve(bassResId);
        bassOnResId = SkinResources.resolve(bassOnResId);
        bassOffResId = SkinResources.resolve(bassOffResId);
        bassBottomResId = SkinResources.resolve(bassBottomResId);
        progressBarBgResId = SkinResources.resolve(progressBarBgResId);
        progressBarOnResId = SkinResources.resolve(progressBarOnResId);
        progressBarOffResId = SkinResources.resolve(progressBarOffResId);
        if (bassResId != 0) {
            reloadDrawables();
            invalidate();
        }
    }

    /**
     * Left and top centre the drawable at its intrinsic size, so a 200 px drawable in a 300 px
     * view starts at 50; right and bottom come from MathUtils.compute. Before layout the view size
     * is 0, which gives negative offsets.
     */
    public final Rect centerBounds(Drawable drawable) {
        float width = (drawable.getIntrinsicWidth() * 1f);
        float height = (drawable.getIntrinsicHeight() * 1f);
        Rect rect = new Rect((int) ((getWidth() - width) / 2), (int) ((getHeight() - height) / 2), (int) MathUtils.compute(getWidth(), width, 2, width), (int) MathUtils.compute(getHeight(), height, 2, height));
        return rect;
    }

    /**
     * Picks the on or off bitmap and thumb by enabled, builds the wedge shader, and bounds the
     * background, thumb and bottom layers to the view centre. A Resources.NotFoundException stops
     * the rest of the reload and leaves fields already replaced as they are.
     */
    public final void reloadDrawables() {
        try {
            Bitmap bitmap;
            if (enabled) {
                bitmap = toBitmap(SkinResources.getDrawable(getContext(), progressBarOnResId));
                thumbDrawable = SkinResources.getDrawable(getContext(), bassResId);
            } else {
                bitmap = toBitmap(SkinResources.getDrawable(getContext(), progressBarOffResId));
                thumbDrawable = SkinResources.getDrawable(getContext(), bassOffResId);
            }

            if (bitmap != null) {
                final Matrix matrix = new Matrix();
                float bw = bitmap.getWidth();
                float bh = bitmap.getHeight();
                final RectF input = new RectF(0, 0, bw, bh);

                float k = bw / 2;
                float o = bh / 2;
                // The output rect has the bitmap's own size, so CENTER scaling is 1 and the matrix
                // only moves the bitmap to the view centre.
                RectF output = new RectF(getWidth() / 2f - k, getHeight() / 2f - o, getWidth() / 2f + k, getHeight() / 2f + o);
                matrix.setRectToRect(input, output, Matrix.ScaleToFit.CENTER);
                final BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                shader.setLocalMatrix(matrix);
                arcPaint.setShader(shader);
                // arcBounds becomes the bitmap's on-screen rect, so the wedge's oval lies exactly
                // over the shaded bitmap and the wedge shows its pixels.
                matrix.mapRect(arcBounds, input);
            }

            backgroundDrawable = SkinResources.getDrawable(getContext(), progressBarBgResId);
            bottomDrawable = SkinResources.getDrawable(getContext(), bassBottomResId);

            if (backgroundDrawable != null) {
                backgroundDrawable.setBounds(centerBounds(backgroundDrawable));
            }
            if (thumbDrawable != null) {
                thumbDrawable.setBounds(centerBounds(thumbDrawable));
            }
            if (bottomDrawable != null) {
                bottomDrawable.setBounds(centerBounds(bottomDrawable));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // While the background is missing nothing is drawn and nothing is reported.
        if (backgroundDrawable != null) {
            // At 2.92 degrees per unit the full 292 sweep reads 100; 146 gives 50, truncated
            // toward zero.
            final int value = (int) (arcSweep / 2.92f);
            if (value != lastReportedValue) {
                lastReportedValue = value;
                if ((listener != null) && notifyListener) {
                    Logger2.log("onChangeListener.onChange");
                    // Reporting happens while drawing, so the listener only sees a change once the
                    // view redraws.
                    listener.onChange(value);
                }
            }
            backgroundDrawable.draw(canvas);
            if (bottomDrawable != null) {
                bottomDrawable.draw(canvas);
            }

            // The wedge is drawn clockwise from 124 degrees with useCenter true; a zero sweep is
            // replaced by 0.01.
            canvas.drawArc(arcBounds, 124, (arcSweep == 0) ? 0.01f : arcSweep, true, arcPaint);
            // Rotates around the centre by sweep minus 146, so the thumb art turns with the wedge:
            // no rotation at 146, -146 at 0 and +146 at 292. The thumb is drawn last, so the
            // rotation is never restored.
            canvas.rotate((arcSweep != 0) ? arcSweep - 146f : 0.01f - 146f, getWidth() / 2f, getHeight() / 2f);

            if (thumbDrawable != null) {
                thumbDrawable.draw(canvas);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reloadDrawables();
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        // When disabled the listener is told and false is returned, so the gesture is not
        // consumed.
        if (!enabled) {
            if (listener != null) {
                listener.onTouchDisabled();
            }
            return false;
        }

        // Any touch lets onDraw report value changes again, even after setValueUi cleared the
        // flag.
        notifyListener = true;
        final float eventX = event.getX();
        final float eventY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Pressed thumb art; ACTION_DOWN itself does not check the touch radius.
                thumbDrawable = SkinResources.getDrawable(getContext(), bassOnResId);
                if (thumbDrawable != null) {
                    thumbDrawable.setBounds(centerBounds(thumbDrawable));
                }
                previousAngle = computeAngle(getWidth() / 2f, getHeight() / 2f, eventX, eventY);
                // The radius is 1.5 times halfWidth: a 200 px background gives 150 px, squared
                // 22500.
                touchRadiusSquared = Math.pow(halfWidth + halfWidth / 2, 2);
                touching = true;
                invalidate();
                if (listener != null) {
                    listener.onTouchStart();
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final float angle = computeAngle(getWidth() / 2f, getHeight() / 2f, eventX, eventY);
                final double x_squared = Math.pow(getWidth() / 2f - eventX, 2);
                final double y_squared = Math.pow(getHeight() / 2f - eventY, 2);

                // Once outside, the parent may intercept again, and this view returns false for
                // the rest of the gesture.
                if (outOfBounds ||
                        (x_squared + y_squared) > touchRadiusSquared) {
                    outOfBounds = true;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }

                // unwrap jumps across the 0/360 degree boundary
                float delta = angle - previousAngle;
                // Previous 350 and now 5 gives -345, which becomes 15; previous -90 and now 269
                // gives 359, which becomes -1.
                if (delta < -270) {
                    delta += 360;
                } else if (delta > 270) {
                    delta -= 360;
                }
                previousAngle = angle;
                arcSweep += delta;

                // Clamping stops the sweep at both ends, so movement past an end is lost rather
                // than stored.
                if (arcSweep > 292f) {
                    arcSweep = 292f;
                }
                if (arcSweep < 0) {
                    arcSweep = 0f;
                }
                // Keeps the target in step, so getValue matches the drag and the next animation
                // starts here.
                progressValue = arcSweep;

                if (listener != null) {
                    listener.onDrag();
                }
                invalidate();
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears the out-of-bounds flag so the next gesture can drag again.
                outOfBounds = false;
                thumbDrawable = SkinResources.getDrawable(getContext(), bassResId);
                if (thumbDrawable != null) {
                    thumbDrawable.setBounds(centerBounds(thumbDrawable));
                }
                invalidate();
                touching = false;

                if (listener != null) {
                    // Callbacks run in this order: onTouchUp, onStopTracking, onTouchEnded.
                    listener.onTouchUp();
                    listener.onStopTracking();
                    listener.onTouchEnded(this);
                }
                break;
        }
        return true;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // A drag in progress wins, and the animation is cancelled at its next frame.
        if (touching) {
            animation.cancel();
            return;
        }
        setValueAnim((float) animation.getAnimatedValue());
    }

    @Override
    public final void applySkin() {
        Log.d("TAGF", "ArcProgressView_applySkin");
        refreshResources();
    }

    public void setEnable(boolean enable) {
        enabled = enable;
        // Before layout the reload is skipped, and onSizeChanged later loads with the new state.
        if (getWidth() > 0 && getHeight() > 0) {
            reloadDrawables();
            invalidate();
        }
    }

    /**
     * Applies only to later setBaseValue and getValue calls; the current sweep is not rescaled.
     */
    public void setMaxValue(int value) {
        maxValue = value;
    }

    public void setOnPercentChangeListener(PercentChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Animates to value and lets onDraw report each changed value during the animation.
     */
    public void setValue(int value) {
        notifyListener = true;
        setBaseValue(value);
    }

    /**
     * Same animation, but silent: the listener hears nothing until a touch sets notifyListener
     * again.
     */
    public void setValueUi(int i) {
        notifyListener = false;
        setBaseValue(i);
    }

    public int getValue() {
        // Inverse of setBaseValue: a 146 degree target is 146 / 2.92 = 50, then / 100 = 0.5 of
        // maxValue, about 500 for 1000. It reads the target, so during an animation it already
        // returns the final value.
        return (int) ((progressValue / 2.92f / 100.0) * maxValue);
    }
}
