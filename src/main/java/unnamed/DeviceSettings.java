package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/** What the device offers the equalizer, and the notification's request-code counter. */
public final class DeviceSettings {
    private static final DeviceSettings instance = new DeviceSettings();

    /** The request code of the last notification PendingIntent; EQService cycles it below 500. */
    public static int requestCode;

    /** DynamicsProcessing (API 28) carries the bands, so ten bands are possible. */
    public final boolean enabled = Build.VERSION.SDK_INT >= 28;

    public static DeviceSettings getInstance() {
        return instance;
    }

    /** Whether the current locale lays out right to left. */
    public boolean isRtlLayout() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
