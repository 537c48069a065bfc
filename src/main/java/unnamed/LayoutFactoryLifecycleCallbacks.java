/*
 * Hooks into the activity lifecycle to skin managed activities. An activity is managed when
 * SkinManager.instance.skinAllActivities is set, its class carries @Skinnable, or it implements
 * SkinSupportable. On creation it installs a per-activity SkinViewFactory as the LayoutInflater
 * Factory2, may set the window background and calls applySkin. On resume it registers a
 * per-activity ActivitySkinObserver with SkinManager and runs a pending update. On destroy it
 * unregisters that observer and drops both cached entries. The caches are WeakHashMaps keyed by
 * activity and created on first use.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class LayoutFactoryLifecycleCallbacks
    implements Application.ActivityLifecycleCallbacks {
  public static volatile LayoutFactoryLifecycleCallbacks instance;

  public WeakHashMap viewFactories;
  public WeakHashMap activityHelpers;
  /**
   * Updated on every resume, managed or not, and held weakly so it does not keep the activity
   * alive.
   */
  public WeakReference lastResumedActivity;

  public static boolean isManaged(ContextWrapper activity) {
    return SkinManager.instance.skinAllActivities
        || activity.getClass().getAnnotation(Skinnable.class) != null
        || activity instanceof SkinSupportable;
  }

  public static void applyWindowBackground(Activity activity) {
    if (SkinManager.instance.skinWindowBackground) {
      int resId =
          SkinThemeUtils.getResourceId(activity, new int[] {android.R.attr.windowBackground});
      // The theme's windowBackground id is used only when checkResourceId returns non-zero, and
      // the window changes only when a drawable is found.
      if (ResourceIds.checkResourceId(resId) != 0) {
        Drawable d = SkinResources.getDrawable(activity, resId);
        if (d != null) {
          activity.getWindow().setBackgroundDrawable(d);
        }
      }
    }
  }

  public final ActivitySkinObserver getActivityHelper(ContextWrapper activity) {
    if (activityHelpers == null) {
      activityHelpers = new WeakHashMap();
    }
    ActivitySkinObserver helper = (ActivitySkinObserver) activityHelpers.get(activity);
    if (helper == null) {
      helper = new ActivitySkinObserver(this, activity);
      activityHelpers.put(activity, helper);
    }
    return helper;
  }

  public final SkinViewFactory getViewFactory(ContextWrapper activity) {
    if (viewFactories == null) {
      viewFactories = new WeakHashMap();
    }
    SkinViewFactory factory = (SkinViewFactory) viewFactories.get(activity);
    if (factory == null) {
      factory = new SkinViewFactory(activity);
      viewFactories.put(activity, factory);
    }
    return factory;
  }

  @Override
  public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    if (isManaged(activity)) {
      try {
        // LayoutInflater.setFactory2 throws when the inflater already has a factory; the error is
        // swallowed so the window background and applySkin still run.
        LayoutInflater.from(activity).setFactory2(getViewFactory(activity));
      } catch (Throwable ex) {

      }
      applyWindowBackground(activity);
      if (activity instanceof SkinSupportable) {
        ((SkinSupportable) activity).applySkin();
      }
    }
  }

  @Override
  public void onActivityStarted(Activity activity) {}

  @Override
  public final void onActivityResumed(Activity activity) {
    lastResumedActivity = new WeakReference(activity);
    if (isManaged(activity)) {
      ActivitySkinObserver helper = getActivityHelper(activity);
      // The observer is added again on every resume, and an update flagged by needsUpdate is
      // applied straight away.
      SkinManager.instance.addObserver(helper);
      if (helper.needsUpdate) {
        helper.update();
      }
    }
  }

  @Override
  public void onActivityPaused(Activity activity) {}

  @Override
  public void onActivityStopped(Activity activity) {}

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

  @Override
  public final void onActivityDestroyed(Activity activity) {
    if (isManaged(activity)) {
      SkinManager manager = SkinManager.instance;
      // getActivityHelper creates and caches a helper if none exists, so activityHelpers is
      // non-null by the time it is removed from below.
      ActivitySkinObserver helper = getActivityHelper(activity);
      // The observer is taken out of SkinManager's observers list while the manager's monitor is
      // held.
      synchronized (manager) {
        manager.observers.remove(helper);
      }
      activityHelpers.remove(activity);
      viewFactories.remove(activity);
    }
  }
}
