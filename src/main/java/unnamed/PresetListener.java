package unnamed;

import android.app.Activity;
import android.content.Context;

/** Told by PresetStore when the app comes to the foreground or goes to the background. */
public final class PresetListener {
    public final Context context;

    public PresetListener(Context context) {
        this.context = context;
    }

    public void onForeground(Activity activity) {
    }

    public void onBackground(Activity activity) {
    }
}
