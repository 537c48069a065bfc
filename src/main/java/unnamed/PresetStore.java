package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks whether the app is in the foreground by counting started activities, and tells its
 * listeners when the app comes to the foreground or goes to the background. A configuration change
 * (an activity stopped only to be recreated) is not a trip to the background.
 */
public final class PresetStore implements Application.ActivityLifecycleCallbacks {
    public static volatile PresetStore instance;

    public int activityCount;
    public boolean isInBackground;
    public boolean isChangingConfig;
    public CopyOnWriteArrayList<PresetListener> listeners;

    @Override
    public void onActivityStarted(Activity activity) {
        activityCount++;
        if (activityCount == 1 && !isChangingConfig && isInBackground) {
            isInBackground = false;
            for (PresetListener listener : listeners) {
                listener.onForeground(activity);
            }
        }
        isChangingConfig = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityCount--;
        isChangingConfig = activity.isChangingConfigurations();
        if (activityCount == 0 && !isChangingConfig) {
            isInBackground = true;
            for (PresetListener listener : listeners) {
                listener.onBackground(activity);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
