package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import net.fenvaro.android.xmlparser.application.AbstractApplication;

/**
 * Told by PresetStore when the app comes to the foreground or goes to the background. A return to
 * one of the app's screens shows the app open ad; the one-pixel keep-alive activities that the
 * application lists are no return of the user's.
 */
public final class PresetListener {
    public final Context context;

    public PresetListener(Context context) {
        this.context = context;
    }

    public void onForeground(Activity activity) {
        if (context instanceof AbstractApplication
                && ((AbstractApplication) context).getActivityClasses().contains(activity.getClass())) {
            return;
        }
        AdsHelper.getInstance((Application) context).showAppOpenAdOnReturn(activity);
    }

    public void onBackground(Activity activity) {
    }
}
