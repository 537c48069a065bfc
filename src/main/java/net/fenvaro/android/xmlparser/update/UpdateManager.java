package net.fenvaro.android.xmlparser.update;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.widget.Toast;

import com.fenvaro.equalizer10.R;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Asks Google Play whether a newer version is out and offers it with Play's in-app update flow: a
 * flexible update where Play allows one (it downloads while the app stays in use and is installed
 * once downloaded), else an immediate one.
 */
public class UpdateManager {
    public static final int REQUEST_CODE = 0x3e9;

    /** Play's in-app update service, made from the application on the first check. */
    public static AppUpdateManager appUpdateManager;

    public AppUpdateManager source;
    public InstallStateUpdatedListener installListener;

    public static AppUpdateManager getAppUpdateManager(Context context) {
        if (appUpdateManager == null) {
            appUpdateManager = AppUpdateManagerFactory.create(context.getApplicationContext());
        }
        return appUpdateManager;
    }

    /** The check at start: offers an update when there is one and says nothing otherwise. */
    public void checkForUpdate(Activity activity) {
        check(activity, false);
    }

    /** The settings row: also tells the user when the app is up to date or Play cannot be asked. */
    public void checkInAppUpdate(Activity activity) {
        check(activity, true);
    }

    private void check(Activity activity, boolean userRequested) {
        AppUpdateManager updateSource = getAppUpdateManager(activity);
        updateSource.getAppUpdateInfo().addOnCompleteListener(
                task -> handleUpdateResult(this, updateSource, activity, userRequested, task));
    }

    public static void handleUpdateResult(UpdateManager manager, AppUpdateManager source, Activity activity,
            boolean userRequested, Task<AppUpdateInfo> task) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (!task.isSuccessful()) {
            if (userRequested) {
                Toast.makeText(activity, R.string.update_failed, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        AppUpdateInfo info = task.getResult();
        int type = info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) ? AppUpdateType.FLEXIBLE : AppUpdateType.IMMEDIATE;
        if (info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE || !info.isUpdateTypeAllowed(type)) {
            if (userRequested) {
                Toast.makeText(activity, R.string.update_latest, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (type == AppUpdateType.FLEXIBLE) {
            manager.source = source;
            manager.installListener = state -> {
                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    source.unregisterListener(manager.installListener);
                    manager.installListener = null;
                    source.completeUpdate();
                }
            };
            source.registerListener(manager.installListener);
        }
        try {
            source.startUpdateFlowForResult(info, activity, AppUpdateOptions.defaultOptions(type), REQUEST_CODE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /** The user answered Play's update dialog; one who declined gets no download to wait for. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode) {
        if (requestCode == REQUEST_CODE && resultCode != Activity.RESULT_OK && installListener != null) {
            source.unregisterListener(installListener);
            installListener = null;
        }
    }
}
