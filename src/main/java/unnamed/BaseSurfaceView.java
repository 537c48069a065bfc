/*
 * Abstract SurfaceView base that only passes the context to its parent.
 */
package unnamed;

import android.content.Context;
import android.view.SurfaceView;

public abstract class BaseSurfaceView extends SurfaceView {
    public BaseSurfaceView(Context context) {
        super(context);
    }
}
