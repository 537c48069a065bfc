package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.lang.ref.WeakReference;

/**
 * Base of the app's screens: an AppCompat activity whose delegate installs the skin view factory,
 * so its views follow the applied skin.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * The window is left to the delegate, which takes the activity's own once it exists: this is
     * called from attachBaseContext, before the window is made.
     */
    @Override
    public AppCompatDelegate getDelegate() {
        WeakReference<AppCompatDelegate> ref = DelegateImpl.delegates.get(this);
        AppCompatDelegate delegate = ref == null ? null : ref.get();
        if (delegate == null) {
            delegate = new DelegateImpl(this, null, this, this);
            DelegateImpl.delegates.put(this, new WeakReference<>(delegate));
        }
        return delegate;
    }
}
