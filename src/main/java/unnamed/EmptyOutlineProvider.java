/*
 * Outline provider whose getOutline leaves the Outline it is given unchanged, so the view gets no
 * shape from it.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class EmptyOutlineProvider extends ViewOutlineProvider {
    public EmptyOutlineProvider() {
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
    }
}
