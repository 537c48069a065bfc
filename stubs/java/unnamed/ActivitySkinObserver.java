package unnamed;

import android.app.Activity;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the skin library's per-activity observer (skin-support is not served): on a skin
 * change it re-skins the activity's window background and every skinnable view, at once when
 * SkinManager.autoApplyImmediately is set or the activity is in front, else when it resumes.
 */
public final class ActivitySkinObserver {
    public final LayoutFactoryLifecycleCallbacks owner;
    public final ContextWrapper context;
    public boolean needsUpdate;

    public ActivitySkinObserver(LayoutFactoryLifecycleCallbacks owner, ContextWrapper context) {
        this.owner = owner;
        this.context = context;
    }

    public void onSkinChanged() {
        Object front = owner.lastResumedActivity == null ? null : owner.lastResumedActivity.get();
        if (SkinManager.instance.autoApplyImmediately || front == context) {
            update();
        } else {
            needsUpdate = true;
        }
    }

    public void update() {
        needsUpdate = false;
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        LayoutFactoryLifecycleCallbacks.applyWindowBackground(activity);
        applyTree(activity.getWindow().getDecorView());
        if (activity instanceof SkinSupportable) {
            ((SkinSupportable) activity).applySkin();
        }
    }

    static void applyTree(View view) {
        if (view instanceof SkinSupportable) {
            ((SkinSupportable) view).applySkin();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTree(group.getChildAt(i));
            }
        }
    }
}
