package unnamed;

import android.util.Log;

/** The visualizer library's log level. */
public final class LogConfig {
    public static int level = Log.WARN;

    private LogConfig() {
    }
}
