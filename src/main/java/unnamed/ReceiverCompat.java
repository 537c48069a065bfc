package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

/** Registers broadcast receivers with the export flag that Android 13 and later ask for. */
public final class ReceiverCompat {
    /** For the app's own broadcasts and the system's. */
    public static Intent register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /** For broadcasts that other apps send (music players, partner apps). */
    public static Intent registerExported(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED);
    }

    /** The effects service's notification channel, "channel", shown under name. */
    public static NotificationChannel createChannel(String name) {
        return new NotificationChannel("channel", name, NotificationManager.IMPORTANCE_LOW);
    }
}
