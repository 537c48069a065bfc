package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the skin library's manager (skin-support is not served). A skin is a name: while
 * one is applied, a resource X is read as X_name where the app has one (see SkinResources).
 * Applying a skin saves it and tells every observer, so the open screens take it at once.
 */
public final class SkinManager {
    public static volatile SkinManager instance;

    public final Context context;
    /** Inflaters that make skinnable views for plain tags. */
    public final List<SkinCallback> listeners = new ArrayList<>();
    public final List<ActivitySkinObserver> observers = new ArrayList<>();
    public boolean autoApplyImmediately;
    public boolean enabled;
    public boolean skinAllActivities = true;
    public boolean skinWindowBackground = true;
    public String skinName = "";
    public int strategy = -1;

    public SkinManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public synchronized void addObserver(ActivitySkinObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void applySkin(int strategy, String name) {
        this.strategy = strategy;
        this.skinName = name == null ? "" : name;
        if (PrefsHolder.instance != null) {
            PrefsHolder.instance.prefs.edit().putString("skin-name", skinName).putInt("skin-strategy", strategy).apply();
        }
        List<ActivitySkinObserver> copy;
        synchronized (this) {
            copy = new ArrayList<>(observers);
        }
        for (ActivitySkinObserver observer : copy) {
            observer.onSkinChanged();
        }
    }
}
