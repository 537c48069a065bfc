/*
 * Displays a drawable through an image matrix that the user can pinch-zoom and drag. On the first
 * global layout after attach, the image is centred and shrunk just enough to fit; that scale
 * becomes the lower zoom limit, and 4.0 is the upper limit. Touches go first to a GestureDetector,
 * then to the ScaleGestureDetector, whose onScale zooms about the pinch focus, and then to drag
 * handling in onTouch. All changes go to one shared Matrix that is pushed with setImageMatrix, and
 * the mapped rectangle of the drawable is used to clamp panning to the view edges.
 */
package com.fenvaro.visualizerlib.picture;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;

import unnamed.ZoomGestureListener;
import unnamed.ZoomListener;

public class ZoomImageView extends androidx.appcompat.widget.AppCompatImageView implements
        ScaleGestureDetector.OnScaleGestureListener,
        View.OnTouchListener,
        ViewTreeObserver.OnGlobalLayoutListener{

    /**
     * Compared with each event's pointer count; a change resets the drag baseline so that adding
     * or lifting a finger does not make the image jump.
     */
    public int lastPointerCount;
    public float downX;
    public float downY = 0;
    /**
     * Reused buffer for reading the matrix, so getScale does not allocate on every pinch event.
     */
    public final float[] matrixValues = new float[9];
    public ScaleGestureDetector scaleDetector = null;
    public final Matrix matrix = new Matrix();
    public float lastFocusX;
    public float lastFocusY;
    public boolean isDragging;
    public boolean layoutFlag;
    public final GestureDetector gestureDetector;
    /**
     * Set by the initial fit. It stays 1 when the image already fits, and is smaller when it had
     * to be shrunk.
     */
    public float minScale = 1;
    /**
     * Nothing in this class sets this back to true, so the fit runs once per instance.
     */
    public boolean needsInitialFit = true;
    public boolean canScrollY = true;
    public boolean canScrollX = true;

    public ZoomImageView(Context context, AttributeSet attr) {
        super(context, attr);
        // MATRIX scale type is required for setImageMatrix to take effect; the other scale types
        // ignore the custom matrix.
        super.setScaleType(ScaleType.MATRIX);
        this.gestureDetector = new GestureDetector(context, new ZoomGestureListener(this));
        this.scaleDetector = new ScaleGestureDetector(context, this);
        this.setOnTouchListener(this);
    }

    /**
     * Maps the drawable's intrinsic bounds through the current matrix to get its on-screen
     * rectangle. With no drawable, it returns an empty rectangle at the origin.
     */
    private RectF getMatrixRectF() {
        Matrix matrix = this.matrix;
        RectF rect = new RectF();
        Drawable image = getDrawable();
        if (image != null) {
            rect.set(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
            matrix.mapRect(rect);
        }
        return rect;
    }

    /**
     * Along an axis where the image covers the view, any gap at either edge is closed. Along an
     * axis where it is smaller, the image is centred: deltaX equals half the view width minus the
     * rectangle's centre. For example, a view 1080 wide and a rectangle from 100 to 700 give 540 -
     * 700 + 300 = 140, which moves the rectangle to 240..840.
     */
    public final void clampTranslation() {
        RectF r = getMatrixRectF();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        float deltaX = 0f;
        float deltaY = 0f;

        if (r.width() >= viewWidth) {
            if (r.left > 0f) {
                deltaX = -r.left;
            }
            if (r.right < viewWidth) {
                deltaX = viewWidth - r.right;
            }
        }
        if (r.height() >= viewHeight) {
            if (r.top > 0f) {
                deltaY = -r.top;
            }
            if (r.bottom < viewHeight) {
                deltaY = viewHeight - r.bottom;
            }
        }
        if (r.width() < viewWidth) {
            deltaX = viewWidth * 0.5f - r.right + 0.5f * r.width();
        }
        if (r.height() < viewHeight) {
            deltaY = viewHeight * 0.5f - r.bottom + 0.5f * r.height();
        }
        matrix.postTranslate(deltaX, deltaY);
    }

    /**
     * Only the X scale is read; every postScale here uses the same factor for both axes, so X and
     * Y stay equal.
     */
    public final float getScale() {
        Matrix matrix = this.matrix;
        float[] matrixValue = this.matrixValues;
        matrix.getValues(matrixValue);
        return matrixValue[Matrix.MSCALE_X];
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is removed again on detach, so a detached view does not keep receiving
        // layout callbacks.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    @Override
    public final void onGlobalLayout() {
        if (needsInitialFit) {
            Drawable img = getDrawable();
            if (img == null) {
                // Without a drawable the flag stays set, and the fit is tried again on the next
                // layout pass.
                return;
            }
            final int w = getWidth();
            final int h = getHeight();
            final int bw = img.getIntrinsicWidth();
            final int bh = img.getIntrinsicHeight();

            float scale = 1.0F;

            // A side that is too large decides the scale: an image too wide scales by the width
            // ratio, an image too tall by the height ratio, and one too large both ways by the
            // smaller ratio. Images that already fit stay at 1 and are not enlarged.
            if (bw > w && bh <= h) {
                scale = 1.0F * w / bw;
            }
            if (bh > h && bw <= w) {
                scale = 1.0F * h / bh;
            }
            if (bw > w && bh > h) {
                float sx = 1.0F * w / bw;
                float sy = 1.0F * h / bh;
                scale = Math.min(sx, sy);
            }
            minScale = scale;
            Matrix matrix = this.matrix;
            // The image is centred first and then scaled about the view centre, so it stays
            // centred. For example, view 1080x1920 and image 2160x1000 give scale 0.5 and a
            // translation of (-540, 460), after which the image spans exactly 0..1080
            // horizontally.
            matrix.postTranslate( (w - bw) / 2, (h - bh) / 2);
            matrix.postScale(scale, scale, getWidth() / 2, getHeight() / 2);
            setImageMatrix(matrix);
            needsInitialFit = false;
        }
    }

    @Override
    public final boolean onScale(ScaleGestureDetector sgd) {
        float currentScale = getScale();
        float scaleFactor = sgd.getScaleFactor();
        if (getDrawable() == null) {
            return true;
        }
        // Zooming only proceeds when not already at the limit in the pinch direction. The factor
        // is then cut to land exactly on a limit: at scale 3.5 with factor 1.2, the product 4.2
        // becomes 4.0/3.5, about 1.143.
        if ((currentScale < 4.0f && scaleFactor > 1.0f) || (currentScale > minScale && scaleFactor < 1.0f)) {
            if (scaleFactor * currentScale < minScale) {
                scaleFactor = minScale / currentScale;
            }
            if (scaleFactor * currentScale > 4.0f) {
                scaleFactor = 4.0f / currentScale;
            }
            Matrix matrix = this.matrix;
            matrix.postScale(scaleFactor, scaleFactor, sgd.getFocusX(), sgd.getFocusY());
            // Scaling about the finger focus can expose gaps or move the image off-centre, so the
            // translation is clamped before the matrix is applied.
            clampTranslation();
            setImageMatrix(matrix);
        }
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // When the GestureDetector consumes the event, scale and drag handling are skipped for it.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }

        scaleDetector.onTouchEvent(event);
        int pointerCount = event.getPointerCount();
        // The drag position is the average of all pointers, so a two-finger pan moves by the
        // motion of their midpoint.
        float x = 0, y = 0;
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x = x / pointerCount;
        y = y / pointerCount;

        if(pointerCount != lastPointerCount){
            isDragging = false;
            lastFocusX = x;
            lastFocusY = y;
        }
        lastPointerCount = pointerCount;
        RectF rectF = getMatrixRectF();
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // While the image is larger than the view in either direction, the parent is asked
                // not to intercept, so a panning drag is not taken as a swipe by the container.
                if(rectF.width() > getWidth() || rectF.height() > getHeight()){
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if(rectF.width() > getWidth() || rectF.height() > getHeight())
                {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                float dx = x - lastFocusX;
                float dy = y - lastFocusY;
                if(!isDragging){
                    // Dragging begins only once the focus has moved at least the system touch slop
                    // from its baseline; smaller movements leave the image in place.
                    isDragging =  Math.sqrt(dx * dx + dy * dy) >= ViewConfiguration.get(getContext()).getScaledTouchSlop();
                }
                if(isDragging && getDrawable() != null){
                    canScrollY = true;
                    canScrollX = true;
                    // Along an axis where the image is smaller than the view, movement is dropped
                    // and edge correction is skipped, which keeps it where the fit or clamp placed
                    // it.
                    if(rectF.width() < getWidth()){
                        canScrollX = false;
                        dx = 0;
                    }
                    if(rectF.height() < getHeight()){
                        canScrollY = false;
                        dy = 0;
                    }
                    matrix.postTranslate(dx , dy);
                    rectF = getMatrixRectF();
                    float viewWidth = getWidth();
                    float viewHeight = getHeight();
                    // second pass only corrects edges that moved past the view bounds
                    dx = 0;
                    dy = 0;
                    if(rectF.top > 0 && canScrollY){
                        dy = -rectF.top;
                    }
                    if(rectF.bottom < viewHeight && canScrollY){
                        dy = viewHeight - rectF.bottom;
                    }
                    if(rectF.left > 0 && canScrollX){
                        dx = -rectF.left;
                    }
                    if(rectF.right < viewWidth && canScrollX){
                        dx = viewWidth - rectF.right;
                    }
                    matrix.postTranslate(dx , dy);
                    setImageMatrix(matrix);
                }
                // Until the drag starts, the distance is measured from the focus the gesture began at.
                if(isDragging){
                    lastFocusX = x;
                    lastFocusY = y;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                float xDistance = Math.abs(event.getX() - downX);
                float yDistance = Math.abs(event.getY() - downY);
                // Resetting to 0 forces the next gesture's first event to count as a pointer-count
                // change, which re-seeds the focus baseline and clears isDragging.
                lastPointerCount = 0;
                break;
            default:
                break;
        }
        // Every event is reported as consumed, so this listener handles all touches for the view.
        return true;
    }

    public void setZoomImageViewListener(ZoomListener zoomImageViewListener) {

    }
}
