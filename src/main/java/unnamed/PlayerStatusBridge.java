package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Tells music players whether the equalizer is on; players ask with
 * "ask.com.kuxun.equalizer.eq.status".
 */
public final class PlayerStatusBridge {
    private static final PlayerStatusBridge instance = new PlayerStatusBridge();

    public static PlayerStatusBridge getInstance() {
        return instance;
    }

    public void sendStatus(Context context, boolean enabled) {
        try {
            context.sendBroadcast(new Intent("com.kuxun.equalizer.eq.status")
                    .putExtra("pkg", context.getPackageName())
                    .putExtra("status", enabled));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
