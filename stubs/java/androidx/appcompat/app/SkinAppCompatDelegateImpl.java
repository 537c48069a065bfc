package androidx.appcompat.app;

import android.content.Context;
import android.view.Window;

/**
 * Stand-in for the skin library's AppCompat delegate (the skin-support library is not served):
 * AppCompat's own delegate, opened to subclasses outside this package so that the skin view
 * factory can take the place of AppCompat's.
 */
public class SkinAppCompatDelegateImpl extends AppCompatDelegateImpl {
    public SkinAppCompatDelegateImpl(Context context, Window window, AppCompatCallback callback) {
        super(context, window, callback);
    }
}
