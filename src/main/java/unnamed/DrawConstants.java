package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.fenvaro.equalizer10.R;

/**
 * Sizes, colours and shared drawing objects of the visualizer library's own views (CustomDialog,
 * BorderDrawable), and the main-thread handler that a VisualizerService posts its final clean-up to.
 */
public final class DrawConstants {
    public static Typeface typeface = Typeface.DEFAULT;
    public static int dialogTitleTextSize;
    public static int dialogPadding;
    public static int dialogTitleBorderSize;
    public static int dialogBorderColor;
    public static int dialogTitleColor;
    /** Set when the dialogs' content takes the library typeface too. */
    public static boolean useTypefaceForContent;
    /** Set on low-density screens, where dialogs get no shadow and no touch-outside handling. */
    public static boolean lowDpiScreen;
    public static Paint sharedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Null until start(): while null, a VisualizerService's end is not reported to its owner. */
    public static Handler handler;

    private DrawConstants() {
    }

    /** The main screen's strip sets up with the app's prefixes. */
    public static void init(Activity activity, String appPrefix, String tagPrefix) {
        setUp(activity);
    }

    /** The visualizer screen sets up with its application contexts. */
    public static void configure(Activity activity, Context appContext, Context resourceContext) {
        setUp(activity);
    }

    private static void setUp(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float density = metrics.density;
        dialogTitleTextSize = (int) (18 * metrics.scaledDensity);
        dialogPadding = (int) (16 * density);
        dialogTitleBorderSize = (int) (2 * density);
        dialogBorderColor = ContextCompat.getColor(activity, R.color.colorAccent);
        dialogTitleColor = ContextCompat.getColor(activity, R.color.colorPrimary);
        lowDpiScreen = metrics.densityDpi < DisplayMetrics.DENSITY_MEDIUM;
    }

    /** Resets the shared paint before the library draws with it. */
    public static void prepare() {
        sharedPaint.reset();
        sharedPaint.setAntiAlias(true);
    }

    public static void start() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    public static void stop() {
        handler = null;
    }
}
