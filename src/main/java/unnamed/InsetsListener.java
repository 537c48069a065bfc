package unnamed;

import android.view.View;

/**
 * Receives a view's window insets and returns the insets to pass on.
 */
public interface InsetsListener
{
   WindowInsetsHolder onApplyWindowInsets(View view, WindowInsetsHolder insets);
}
