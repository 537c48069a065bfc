/*
 * Static helpers: NaN-checked rounding, surrounding text and selection stored in EditorInfo
 * extras, banner ads through AdsHelper, a stable in-place range sort, SHA-256 hex digests, a
 * masked array store, quiet closing, launching the visualizer screen and lenient %s formatting.
 * Each method works only on its arguments, except the visualizer launcher, which also resets
 * VisualizerManager's index.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.lifecycle.LifecycleOwner;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.visualizerlib.VisualizerSimpleActivity;

import net.fenvaro.android.xmlparser.utils.BannerLifecycle;

import java.io.Closeable;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.jvm.internal.Intrinsics;

public abstract class AppUtils {
    public static long startTimestamp = -1L;
    public static long endTimestamp = -1L;
    public static volatile int currentLanguageIndex = 1;
    public static Context appContext;

    public static final String[] EMPTY_STRING_ARRAY = new String[0];

    /**
     * Math.round already saturates infinities at the long bounds, so only NaN is rejected; 2.5
     * gives 3 and -2.5 gives -2.
     */
    public static long roundToLong(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        } else {
            return Math.round(value);
        }
    }

    public static void setSurroundingText(
            EditorInfo info,
            final CharSequence text,
            int selStart,
            int selEnd
    ) {
        // The extras bundle is created on demand so the puts below never hit null, and any other
        // entries already in it are kept.
        if (info.extras == null) info.extras = new Bundle();
        SpannableStringBuilder surroundingText = text != null ? new SpannableStringBuilder(text) : null;
        info.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", surroundingText);
        // The start offset goes under the HEAD key and the end offset under the END key; a null
        // text is still stored, as a null value.
        info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selStart);
        info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selEnd);
    }

    /**
     * Logs first, then does nothing if either argument is null. Collapsible banners are loaded
     * from AdsHelper's ad-source list, passed as an iterator, and bound to the lifecycle when the
     * activity is a LifecycleOwner; otherwise showBanner does the work.
     */
    public static void showBannerAds(Activity activity, ViewGroup bannerContainer, boolean collapsible) {
        Logger2.log("showBannerAds_collapsible=" + collapsible);
        if (activity == null || bannerContainer == null) return;
        if (collapsible) {
            AdsHelper.Companion adsHelperConfig = AdsHelper.Companion;
            Application application = activity.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
            AdsHelper adsHelper = AdsHelper.getInstance(application);
            final ArrayList adSources = adsHelper.getAdSources();
            // With an empty source list nothing is loaded, but the lifecycle binding below still
            // runs.
            if (!adSources.isEmpty()) {
                adsHelper.loadBanner(activity, adSources.listIterator(), bannerContainer, 205, "", -1, null);
            }
            if (activity instanceof LifecycleOwner) {
                BannerLifecycle.bind(((LifecycleOwner) activity).getLifecycle(), bannerContainer);
            }
        } else {
            AdsHelper.Companion adsHelperConfig = AdsHelper.Companion;
            Application application = activity.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
            AdsHelper adsHelper = AdsHelper.getInstance(application);
            adsHelper.showBanner(activity, bannerContainer);
        }
    }

    /**
     * Stably sorts, in place, the length elements starting at fromIndex. Ranges under 8 use
     * insertion sort; longer ones sort each half recursively and merge by shifting, with no extra
     * array. A length of 0 or 1 returns at once.
     */
    public static void sortRange(
            Object[] array,
            int fromIndex,
            int length,
            Comparator comparator
    ) {
        if (length > 1) {
            int end = fromIndex + length;
            if (length >= 8) {
                // merge sort: sort both halves, then merge them in place
                int half = length >> 1;
                sortRange(array, fromIndex, half, comparator);
                int mid = fromIndex + half;
                sortRange(array, mid, length - half, comparator);
                // Merge: left is the head of the left run, right the head of the right run at mid.
                // When right is smaller, the left run shifts one slot right and right takes its
                // place; ties keep left first, which keeps the sort stable. Example: [2,5 | 1,6]
                // becomes [1,2,5,6] after one shift.
                Object left = array[fromIndex];
                Object right = array[mid];
                while (true) {
                    if (comparator.compare(left, right) > 0) {
                        int next = fromIndex + 1;
                        System.arraycopy(array, fromIndex, array, next, mid - fromIndex);
                        array[fromIndex] = right;
                        if (++mid < end && next < mid) {
                            right = array[mid];
                            fromIndex = next;
                            continue;
                        }
                        return;
                    }
                    if (++fromIndex >= mid) {
                        return;
                    }
                    left = array[fromIndex];
                }
            }
            // Insertion sort: each element is swapped leftward until its predecessor is not
            // greater; stopping on a zero comparison keeps equal elements in their original order.
            for (int i = fromIndex; i < end; i++) {
                for (int j = i; j > fromIndex; j--) {
                    int previous = j - 1;
                    Object a = array[previous];
                    Object b = array[j];
                    if (comparator.compare(a, b) <= 0) break;
                    array[previous] = b;
                    array[j] = a;
                }
            }
        }
    }

    /**
     * Hashes the UTF-8 bytes and returns 64 uppercase hex digits; %064X restores the leading zeros
     * that the positive BigInteger drops. Any exception, including one from a null input, yields
     * null.
     */
    public static final String sha256Hex(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] bytes = input.getBytes(StandardCharsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            md.update(bytes);
            return String.format(Locale.US, "%064X", new BigInteger(1, md.digest()));
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * The index is truncated to int, then masked by length - 1, so it wraps only when the length
     * is a power of two: for length 8, index 10 lands in slot 2 and -1 lands in slot 7.
     */
    public static final void putAt(Object[] array, long index, Object value) {
        array[(int) index & array.length - 1] = value;
    }

    /**
     * A null argument is ignored and IOException from close is swallowed; unchecked exceptions
     * still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Resets VisualizerManager's current index to 0, then starts VisualizerSimpleActivity from the
     * given activity.
     */
    public static void startVisualizer(final BaseActivity activity) {
        if (VisualizerManager.getInstance().visualizerNames.length - 1 >= 0)
            VisualizerManager.getInstance().currentIndex = 0;
        VisualizerManager.getInstance().currentIndex = 0;
        Intent intent = new Intent(activity, VisualizerSimpleActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Replaces each %s with the next argument in order. Leftover arguments are appended as " [a,
     * b]", and surplus %s markers stay as written. A null template becomes "null". Example:
     * ("a%sb", 1, 2) gives "a1b [2]".
     */
    public static String formatLenient(String template, final Object... args) {
        template = String.valueOf(template);
        // replace every argument by its string form, tolerating failing toString() calls
        for (int argIndex = 0; argIndex < args.length; argIndex++) {
            // Arguments are converted in place, so the passed array ends up holding strings. A
            // throwing toString is logged as a warning and replaced by a marker naming the class,
            // the identity hash and the exception class.
            Object arg = args[argIndex];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    String objectToString = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, "Exception during lenientFormat for " + objectToString, e);
                    arg = new StringBuilder("<").append(objectToString).append(" threw ").append(e.getClass().getName()).append(">").toString();
                }
            }
            args[argIndex] = arg;
        }
        final StringBuilder builder = new StringBuilder(args.length * 16 + template.length());
        int templateStart = 0;

        int i = 0;
        for (; i < args.length; i++) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }

            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i]);
            templateStart = placeholderStart + 2;
        }

        builder.append(template, templateStart, template.length());
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i]);

            for (int j = i + 1; j < args.length; j++) {
                builder.append(", ");
                builder.append(args[j]);
            }

            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * Clamps to the int range, so 3e9 gives 2147483647; inside the range, Math.round's long fits
     * in an int.
     */
    public static int roundToInt(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        } else if (value > 2.147483647E9) {
            return Integer.MAX_VALUE;
        } else if (value < -2.147483648E9) {
            return Integer.MIN_VALUE;
        } else {
            return (int) Math.round(value);
        }
    }

    /**
     * Math.round(float) already saturates at the int bounds, so only NaN needs a check.
     */
    public static int roundFloatToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        } else {
            return Math.round(value);
        }
    }
}
