package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fenvaro.visualizerlib.picture.ZoomImageView;

/** A double tap on a ZoomImageView zooms to twice its fitted size at the tap, or back to the fit. */
public final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ZoomImageView view;

    public ZoomGestureListener(ZoomImageView view) {
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (view.getDrawable() == null) {
            return false;
        }
        float scale = view.getScale();
        float target = scale < view.minScale * 2 ? view.minScale * 2 : view.minScale;
        view.matrix.postScale(target / scale, target / scale, e.getX(), e.getY());
        view.clampTranslation();
        view.setImageMatrix(view.matrix);
        return true;
    }
}
