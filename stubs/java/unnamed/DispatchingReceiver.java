/*
 * TEMPORARY (branch marquee): stands in for the edge-lighting role of the merged class of this name
 * (src/main/java/unnamed, not yet in the build) so the marquee area builds and its tests run. Drop this
 * file when the coordinator brings the real file into the build.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.fenvaro.marquee.MarqueeFloatingWindowService;
import com.fenvaro.marquee.MarqueeOnePixelActivity;

public class DispatchingReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public DispatchingReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String intentAction = intent.getAction();
        MarqueeFloatingWindowService service = (MarqueeFloatingWindowService) target;
        if ("android.intent.action.SCREEN_OFF".equals(intentAction)) {
            service.startActivity(new Intent(service, MarqueeOnePixelActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (MarqueeActions.getStopAction(context).equals(intentAction)) {
            service.stopSelf();
        } else if (MarqueeActions.getSwitchFloatingAction(context).equals(intentAction)) {
            PermissionHelper.getInstance();
            if (PermissionHelper.isGranted(context)) {
                MarqueePrefs.setFloatingEnabled(context, !MarqueePrefs.isFloatingEnabled(context));
                if (!MarqueePrefs.isFloatingEnabled(context)) {
                    MarqueePrefs.setFloatingMode(context, 1);
                }
                service.refreshFloatingWindow();
                MarqueeUtils.showFloatingView(service.getApplication(), service.floatingView, service.windowParams);
                service.containerView.setVisibility(service.floatingView.getVisibility());
                service.applyWindowState();
            } else {
                MarqueePrefs.setFloatingEnabled(context, false);
                service.stopSelf();
            }
        } else if (MarqueeActions.getRefreshAction(context).equals(intentAction)) {
            service.refreshFloatingWindow();
        } else if (MarqueeActions.getForegroundAction(context).equals(intentAction) && Build.VERSION.SDK_INT >= 31) {
            try {
                service.startForeground(255, service.notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
