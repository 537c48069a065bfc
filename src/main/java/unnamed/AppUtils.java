package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.visualizerlib.VisualizerSimpleActivity;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AppUtils {
    /**
     * Both timestamps start at -1 until code assigns them.
     */
    public static long startTimestamp = -1L;
    public static long endTimestamp = -1L;
    public static volatile int currentLanguageIndex = 1;
    public static Context appContext;

    public static final String[] EMPTY_STRING_ARRAY = new String[0];

    public static final NamedMarker NO_VALUE_SENTINEL = new NamedMarker("NO_VALUE", 4);

    public static final IndexedAction defaultCapacity = new IndexedAction(23);

    /**
     * NaN throws; other values use Math.round, so halves go up (2.5 gives 3, -2.5 gives -2) and
     * infinities clamp to the long bounds.
     */
    public static long roundToLong(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        } else {
            return Math.round(value);
        }
    }

    /**
     * Finds which segment holds byte offset by binary search over the first segments.length
     * directory entries, which are cumulative segment ends.
     */
    public static final int indexOfOffset(SegmentedBytes bytes, int offset) {
        NullChecks.checkParameter(bytes, "<this>");
        // Searching for offset + 1 makes an exact hit mean the offset is the last byte of that
        // segment. With ends [3, 7, 10], offset 2 hits index 0, and offset 5 misses with low = 1,
        // so it returns 1.
        int key = offset + 1;
        int size = bytes.segments.length;
        int[] directory = bytes.directory;
        NullChecks.checkParameter(directory, "<this>");
        int high = size - 1;
        int low = 0;
        int index;
        // binary search over the segment directory
        while (true) {
            if (low > high) {
                index = -low - 1;
                break;
            }
            // The addition happens before >>>, and the unsigned shift keeps the midpoint
            // non-negative even if low + high overflows.
            index = low + high >>> 1;
            int value = directory[index];
            if (value < key) {
                low = index + 1;
                continue;
            }
            if (value <= key) {
                break;
            }
            high = index - 1;
        }
        if (index >= 0) {
            return index;
        }
        // On a miss index is -low - 1, so ~index is low, the first segment whose end exceeds the
        // key.
        return ~index;
    }

    /**
     * Stores the text and selection under the EditorInfoCompat extras keys, creating the extras
     * bundle if needed. Text is copied into a SpannableStringBuilder; null text is stored as null.
     */
    public static void setSurroundingText(
            EditorInfo info,
            final CharSequence text,
            int selStart,
            int selEnd
    ) {
        if (info.extras == null) info.extras = new Bundle();
        SpannableStringBuilder surroundingText = text != null ? new SpannableStringBuilder(text) : null;
        info.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", surroundingText);
        info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selStart);
        info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selEnd);
    }

    public static void showBannerAds(Activity activity, ViewGroup bannerContainer, boolean collapsible) {
        Logger2.log("showBannerAds_collapsible=" + collapsible);
        // The flag is logged even when a null activity or container makes this a no-op.
        if (activity == null || bannerContainer == null) return;
        if (collapsible) {
            AdsHelperCompanion adsHelperConfig = AdsHelper.u;
            Application application = activity.getApplication();
            NullChecks.checkValue(application, "getApplication(...)");
            AdsHelper adsHelper = AdsHelperProvider.getAdsHelper(application);
            final ArrayList adSources = adsHelper.c;
            // With no ad sources, nothing is requested, but the lifecycle hookup below still runs.
            if (!adSources.isEmpty()) {
                adsHelper.d(activity, adSources.listIterator(), bannerContainer, 205, "", -1, null);
            }
            // Only lifecycle-aware activities pass their lifecycle along with the container.
            if (activity instanceof LifecycleActivity) {
                net.fenvaro.android.xmlparser.utils.a.a(((LifecycleActivity) activity).getLifecycle(), bannerContainer);
            }
        } else {
            AdsHelperCompanion adsHelperConfig = AdsHelper.u;
            Application application = activity.getApplication();
            NullChecks.checkValue(application, "getApplication(...)");
            AdsHelper adsHelper = AdsHelperProvider.getAdsHelper(application);
            AdsHelper.c(adsHelper, activity, bannerContainer);
        }
    }

    /**
     * Stable in-place sort of length elements starting at fromIndex. Ranges of 8 or more are merge
     * sorted, smaller ones insertion sorted; no extra array is allocated.
     */
    public static void sortRange(
            Object[] array,
            int fromIndex,
            int length,
            ElementComparator comparator
    ) {
        if (length > 1) {
            int end = fromIndex + length;
            if (length >= 8) {
                // merge sort: sort both halves, then merge them in place
                int half = length >> 1;
                sortRange(array, fromIndex, half, comparator);
                int mid = fromIndex + half;
                sortRange(array, mid, length - half, comparator);
                Object left = array[fromIndex];
                Object right = array[mid];
                while (true) {
                    // Only a strictly greater left element lets the right one move ahead, which
                    // keeps equal elements in their original order.
                    if (comparator.compare(left, right) > 0) {
                        int next = fromIndex + 1;
                        // Shifts the rest of the left run one slot right to open fromIndex for the
                        // right element. Each such move copies up to half the range.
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
            // Reached only for lengths 2 to 7, because the merge branch always returns.
            for (int i = fromIndex; i < end; i++) {
                for (int j = i; j > fromIndex; j--) {
                    int previous = j - 1;
                    Object a = array[previous];
                    Object b = array[j];
                    // Stops at equal elements so their order is kept.
                    if (comparator.compare(a, b) <= 0) break;
                    array[previous] = b;
                    array[j] = a;
                }
            }
        }
    }

    /**
     * Any existing enhancement is stripped first so wrappers never nest. A null origin, or one
     * equal to the type, returns the bare type. Types other than plain or flexible-bounds throw.
     */
    public static final ResolvedType withOrigin(ResolvedType type, KotlinType origin) {
        NullChecks.checkParameter(type, "<this>");
        if (type instanceof EnhancedType) {
            return withOrigin(((EnhancedType) type).getOriginType(), origin);
        }
        if (origin != null && !origin.equals(type)) {
            if (type instanceof PlainType) {
                return new EnhancedPlainType((PlainType) type, origin);
            }
            if (!(type instanceof FlexibleBoundsType)) {
                throw new UnexpectedTypeException(false);
            }
            return new EnhancedFlexibleType((FlexibleBoundsType) type, origin);
        }
        return type;
    }

    public static final BufferedSharedFlow createSharedFlow(final int replay, final BufferOverflowPolicy onBufferOverflow) {
        // A negative value throws, and zero is allowed only with SUSPEND.
        if (replay < 0) {
            throw new IllegalArgumentException(ValueHelpers.concatIntAndString(replay, "extraBufferCapacity cannot be negative, but was ").toString());
        } else if (replay <= 0 && onBufferOverflow != BufferOverflowPolicy.SUSPEND) {
            throw new IllegalArgumentException(("replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy "+onBufferOverflow).toString());
        } else {
            int bufferCapacity = replay < 0 ? Integer.MAX_VALUE : replay;
            return new BufferedSharedFlow(0, bufferCapacity, onBufferOverflow);
        }
    }

    /**
     * Returns the digest of the UTF-8 bytes as uppercase hex without a sign. Any failure,
     * including a null input, returns null.
     */
    public static final String sha256Hex(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] bytes = input.getBytes(TextCharsets.utf8);
            NullChecks.checkValue(bytes, "getBytes(...)");
            md.update(bytes);
            // Signum 1 makes BigInteger read the digest as unsigned, so no minus sign appears.
            return String.format(Locale.US, "%032X", new BigInteger(1, md.digest()));
        } catch (Exception ex) {
            return null;
        }
    }

    public static final Throwable unwrapThrowable(Throwable throwable) {
        // Unwraps only one level; any other throwable is returned as is.
        return throwable instanceof ThrowableWrapper ? ((ThrowableWrapper) throwable).unwrap() : throwable;
    }

    /**
     * UNDISPATCHED runs the coroutine in the caller's thread until its first suspension.
     */
    public static final void launchUndispatched(TaskScope scope, ads_mobile_sdk.ra coroutineSequence, SuspendAction action) {
        NullChecks.checkParameter(scope, "<this>");
        NullChecks.checkParameter(coroutineSequence, "coroutineSequence");
        RuntimeSupport.newCoroutine(scope, EmptyContextHolder.instance, StartMode.UNDISPATCHED, new ads_mobile_sdk.d50(coroutineSequence, action, null));
    }

    /**
     * Wraps the index with a mask, so the array length must be a power of two. With length 8,
     * index 10 lands in slot 2 and -1 in slot 7.
     */
    public static final void putAt(Object[] array, long index, Object value) {
        array[(int) index & array.length - 1] = value;
    }

    /**
     * Null is ignored and IOException is swallowed; runtime exceptions still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }

    public static final void addPackageFragments(PackageFragmentSource source, QualifiedName fqName, ArrayList destination) {
        NullChecks.checkParameter(source, "<this>");
        NullChecks.checkParameter(fqName, "fqName");
        // Appends to destination without clearing it.
        source.collectPackageFragments(fqName, destination);
    }

    public static final FlowSource asBufferedFlow(SharedFlowSource flow, ExecutionContext context, int capacity, BufferOverflowPolicy onBufferOverflow) {
        // Returns the flow unchanged only when capacity is 0 or -3 and the policy is SUSPEND.
        // Anything else wraps it in an adapter.
        if (capacity != 0 && capacity != -3 || onBufferOverflow != BufferOverflowPolicy.SUSPEND) {
            return new BufferedFlowAdapter(flow, context, capacity, onBufferOverflow);
        }
        return flow;
    }

    /**
     * Returns the enhancement only for an EnhancedType, and null for every other type.
     */
    public static final KotlinType unwrapFlexible(KotlinType type) {
        NullChecks.checkParameter(type, "<this>");
        return type instanceof EnhancedType ? ((EnhancedType) type).getEnhancementType() : null;
    }

    /**
     * An empty list returns normally; any element makes this throw a failure built from the
     * iterator.
     */
    public static void throwIfNotEmpty(List list) {
        Iterator iterator = list.iterator();

        if (iterator.hasNext()) {
            throw ValueHelpers.castFailure(iterator);
        }
    }

    public static final ResolvedType withOriginOf(ResolvedType type, KotlinType origin) {
        NullChecks.checkParameter(type, "<this>");
        NullChecks.checkParameter(origin, "origin");
        // If origin carries no enhancement, this passes null and the type comes back with any
        // enhancement removed.
        return withOrigin(type, unwrapFlexible(origin));
    }

    public static String descriptionIfNotMatched(final DescribedCheck pred, final FunctionInfo item) {
        // Returns null when the check passes, and the description only when it fails.
        return !pred.check(item) ? pred.getDescription() : null;
    }

    public static final boolean hasPackage(PackageFragmentSource source, QualifiedName fqName) {
        NullChecks.checkParameter(source, "<this>");
        NullChecks.checkParameter(fqName, "fqName");
        return source.containsPackage(fqName);
    }

    public abstract void enqueueWrite(WriteRequest request, long value, boolean enabled, boolean force);

    public abstract long getTimeMillis();

    public abstract void handleEvent(HandlerEvent event);

    public abstract void onSubscribe(Subscription subscription);

    public abstract void requestTimeout(long timeout, TimeoutCallback callback);

    public abstract void scheduleTask(long delay, ScheduledTask task, TaskTarget target, WriteRequest request);

    public abstract void setRequestHandler(RequestHandler handler);

    /**
     * The selection is always reset to the first entry before the activity starts.
     */
    public static void startVisualizer(final BaseActivity activity) {
        if (((String[]) VisualizerManager.getInstance().visualizerNames).length - 1 >= 0)
            VisualizerManager.getInstance().currentIndex = 0;
        VisualizerManager.getInstance().currentIndex = 0;
        Intent intent = new Intent(activity, VisualizerSimpleActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Replaces only %s placeholders. A null template becomes "null", and the args array is
     * overwritten in place with string forms.
     */
    public static String formatLenient(String template, final Object... args) {
        template = String.valueOf(template);
        // replace every argument by its string form, tolerating failing toString() calls
        for (int argIndex = 0; argIndex < args.length; argIndex++) {
            Object arg = args[argIndex];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    // A failing toString is logged and shown as "<Class@hash threw
                    // ExceptionClass>", so formatting itself never fails on a bad argument.
                    String objectToString = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, "Exception during lenientFormat for " + objectToString, e);
                    arg = ValueHelpers.concatToBuilder("<", objectToString, " threw ").append(e.getClass().getName()).append(">").toString();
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

        // Placeholders left over after the arguments run out stay as literal %s.
        builder.append(template, templateStart, template.length());
        // Surplus arguments are appended in brackets: "a%sb" with 1 and 2 gives "a1b [2]".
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
     * Moves the WorkManager database and its side files from the database directory to the
     * no-backup directory. If the main database file is absent, nothing is done.
     */
    public static final void migrateWorkDatabase(Context context) {
        NullChecks.checkParameter(context, "context");
        File oldDatabasePath = context.getDatabasePath("androidx.work.workdb");
        NullChecks.checkValue(oldDatabasePath, "context.getDatabasePath(WORK_DATABASE_NAME)");
        if (!oldDatabasePath.exists()) return;
        WorkLogger.get().debug(WorkDatabasePaths.tag, "Migrating WorkDatabase to the no-backup directory");
        File oldDatabasePath2 = context.getDatabasePath("androidx.work.workdb");
        NullChecks.checkValue(oldDatabasePath2, "context.getDatabasePath(WORK_DATABASE_NAME)");
        File newDatabasePath = new File(NoBackupDirs.instance.getNoBackupDir(context), "androidx.work.workdb");
        String[] extraFileSuffixes = WorkDatabasePaths.extraFileSuffixes;
        int capacity = MapUtils.mapCapacity(extraFileSuffixes.length);
        Map extraPaths = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);

        for (String suffix : extraFileSuffixes) {
            File oldPath = new File(oldDatabasePath2.getPath() + suffix);
            File newPath = new File(newDatabasePath.getPath() + suffix);
            extraPaths.put(oldPath, newPath);
        }

        ValuePair mainPathMapEntry = new ValuePair(oldDatabasePath2, newDatabasePath);
        Map pathsMap;
        if (extraPaths.isEmpty()) {
            pathsMap = MapUtils.singletonMap(mainPathMapEntry);
        } else {
            LinkedHashMap allPaths = new LinkedHashMap<>(extraPaths);
            pathsMap = allPaths;
            // The main database is added after its side files, so it is moved last.
            allPaths.put(oldDatabasePath2, newDatabasePath);
        }
        for (Map.Entry entry : (Set<Map.Entry>) pathsMap.entrySet()) {
            File current = (File) entry.getKey();
            File target = (File) entry.getValue();
            // Missing files are skipped, existing targets are overwritten, and a failed rename is
            // only logged before the loop continues.
            if (!current.exists()) continue;
            if (target.exists()) {
                WorkLogger.get().warning(WorkDatabasePaths.tag, "Over-writing contents of " + target);
            }
            boolean renamed = current.renameTo(target);
            String reason;
            if (renamed) {
                reason = "Migrated " + current + "to " + target;
            } else {
                reason = "Renaming " + current + " to " + target + " failed";
            }
            WorkLogger.get().debug(WorkDatabasePaths.tag, reason);
        }
    }

    /**
     * Returns a fresh list on each call.
     */
    public static final ArrayList getPackageFragments(PackageFragmentSource source, QualifiedName fqName) {
        NullChecks.checkParameter(source, "<this>");
        NullChecks.checkParameter(fqName, "fqName");
        ArrayList packageFragments = new ArrayList();
        addPackageFragments(source, fqName, packageFragments);
        return packageFragments;
    }

    /**
     * NaN throws, and values beyond the int range clamp to its bounds, so 3e9 gives
     * Integer.MAX_VALUE and infinities clamp too.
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

    public static int roundFloatToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        } else {
            // Math.round(float) already saturates at the int bounds.
            return Math.round(value);
        }
    }
}
