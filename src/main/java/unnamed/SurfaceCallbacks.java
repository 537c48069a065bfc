/*
 * Single interface that combines SurfaceTexture callbacks and SurfaceHolder callbacks, so one
 * object can listen to either kind of surface.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

public interface SurfaceCallbacks {
    void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture);
    void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2);
    boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture);

    void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3);
    void surfaceCreated(SurfaceHolder surfaceHolder);
    void surfaceDestroyed(SurfaceHolder surfaceHolder);
}
