package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the skin library's delegate (skin-support is not served): installs the skin view
 * factory, which still lets AppCompat create its widgets, so the views it makes follow the skin.
 */
public final class DelegateImpl extends SkinAppCompatDelegateImpl {
    public static final Map<Activity, WeakReference<AppCompatDelegate>> delegates = new WeakHashMap<>();

    public final Object host;

    public DelegateImpl(Context context, Window window, AppCompatCallback callback, Object host) {
        super(context, window, callback);
        this.host = host;
    }

    @Override
    public void installViewFactory() {
        LayoutFactoryLifecycleCallbacks callbacks = LayoutFactoryLifecycleCallbacks.instance;
        LayoutInflater inflater = LayoutInflater.from((Context) host);
        if (callbacks == null || inflater.getFactory() != null) {
            super.installViewFactory();
            return;
        }
        inflater.setFactory2(callbacks.getViewFactory((ContextWrapper) host));
    }
}
