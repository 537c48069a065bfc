/*
 * Unrelated static helpers. A binary search maps a byte offset to a segment index through a
 * directory of ints. A pair of methods rewrap a resolved type with the origin type it was enhanced
 * from. Two factories validate buffer settings before building flows. One method moves the
 * WorkManager database files into the no-backup directory. Package-fragment lookups pass through
 * to the source. The helpers share no state; the abstract methods are left to subclasses.
 */
package unnamed;

import android.content.Context;


import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The parts of AppUtils that are copies of library internals (okio, kotlin-reflect, kotlinx
 * coroutines flows, androidx.work), merged into it by R8 and called by no app code, kept apart so
 * that AppUtils's app helpers build.
 */
public abstract class AppUtilsFragments {
    public static final NamedMarker NO_VALUE_SENTINEL = new NamedMarker("NO_VALUE", 4);

    public static final IndexedAction defaultCapacity = new IndexedAction(23);

    /**
     * Searches the directory for offset + 1 and returns the index of an exact match, or else the
     * insertion point. For example, with directory [3, 7, 10] and offset 5, key 6 narrows to low
     * 1, high 0, so it returns 1. With offset 6, key 7 matches at index 1 and it also returns 1.
     */
    public static final int indexOfOffset(SegmentedBytes bytes, int offset) {
        NullChecks.checkParameter(bytes, "<this>");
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
            // Addition binds before the shift, so this is (low + high) >>> 1; the unsigned shift
            // keeps the midpoint non-negative even if the sum overflows.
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
        // index is -low - 1 here, so ~index gives back low, the first position whose entry exceeds
        // the key.
        return ~index;
    }

    /**
     * An EnhancedType is first unwrapped to its origin type, so wrappers never nest. A null
     * origin, or one equal to the type, returns the bare type.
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
                // Only plain and flexible-bounds types can carry an origin; any other subtype
                // throws.
                throw new UnexpectedTypeException(false);
            }
            return new EnhancedFlexibleType((FlexibleBoundsType) type, origin);
        }
        return type;
    }

    /**
     * A negative value throws. Zero is accepted only with the SUSPEND policy, and any other policy
     * with zero also throws. The first constructor argument is always 0 here.
     */
    public static final BufferedSharedFlow createSharedFlow(final int replay, final BufferOverflowPolicy onBufferOverflow) {
        if (replay < 0) {
            throw new IllegalArgumentException(ValueHelpers.concatIntAndString(replay, "extraBufferCapacity cannot be negative, but was ").toString());
        } else if (replay <= 0 && onBufferOverflow != BufferOverflowPolicy.SUSPEND) {
            throw new IllegalArgumentException(("replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy "+onBufferOverflow).toString());
        } else {
            int bufferCapacity = replay < 0 ? Integer.MAX_VALUE : replay;
            return new BufferedSharedFlow(0, bufferCapacity, onBufferOverflow);
        }
    }

    public static final Throwable unwrapThrowable(Throwable throwable) {
        return throwable instanceof ThrowableWrapper ? ((ThrowableWrapper) throwable).unwrap() : throwable;
    }

    public static final void launchUndispatched(TaskScope scope, ads_mobile_sdk.ra coroutineSequence, SuspendAction action) {
        NullChecks.checkParameter(scope, "<this>");
        NullChecks.checkParameter(coroutineSequence, "coroutineSequence");
        RuntimeSupport.newCoroutine(scope, EmptyContextHolder.instance, StartMode.UNDISPATCHED, new ads_mobile_sdk.d50(coroutineSequence, action, null));
    }

    public static final void addPackageFragments(PackageFragmentSource source, QualifiedName fqName, ArrayList destination) {
        NullChecks.checkParameter(source, "<this>");
        NullChecks.checkParameter(fqName, "fqName");
        source.collectPackageFragments(fqName, destination);
    }

    /**
     * The flow is returned as is only when capacity is 0 or -3 and the policy is SUSPEND. Every
     * other combination gets an adapter that buffers with these settings.
     */
    public static final FlowSource asBufferedFlow(SharedFlowSource flow, ExecutionContext context, int capacity, BufferOverflowPolicy onBufferOverflow) {
        if (capacity != 0 && capacity != -3 || onBufferOverflow != BufferOverflowPolicy.SUSPEND) {
            return new BufferedFlowAdapter(flow, context, capacity, onBufferOverflow);
        }
        return flow;
    }

    public static final KotlinType unwrapFlexible(KotlinType type) {
        NullChecks.checkParameter(type, "<this>");
        // Returns null for anything that is not an EnhancedType. withOriginOf then passes that
        // null to withOrigin, which strips the type to its origin.
        return type instanceof EnhancedType ? ((EnhancedType) type).getEnhancementType() : null;
    }

    /**
     * Returns quietly on an empty list. Otherwise it throws the failure built from the iterator,
     * without reading past the first element.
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
        return withOrigin(type, unwrapFlexible(origin));
    }

    public static String descriptionIfNotMatched(final DescribedCheck pred, final FunctionInfo item) {
        // Returns null when the item passes the check, so a non-null result means it failed.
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
     * Nothing happens unless the old database file exists. Each file is then renamed, overwriting
     * any target, and a failed rename is only logged, not thrown.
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
        // The map starts at a capacity of at least 16.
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
            // The suffix files are copied in first and the main database is put last, so the
            // insertion order of the LinkedHashMap moves the side files before the main file.
            LinkedHashMap allPaths = new LinkedHashMap<>(extraPaths);
            pathsMap = allPaths;
            allPaths.put(oldDatabasePath2, newDatabasePath);
        }
        for (Map.Entry entry : (Set<Map.Entry>) pathsMap.entrySet()) {
            File current = (File) entry.getKey();
            File target = (File) entry.getValue();
            // A missing side file is skipped rather than treated as an error.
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

    public static final ArrayList getPackageFragments(PackageFragmentSource source, QualifiedName fqName) {
        NullChecks.checkParameter(source, "<this>");
        NullChecks.checkParameter(fqName, "fqName");
        // Each call returns a new list, filled by the source through addPackageFragments.
        ArrayList packageFragments = new ArrayList();
        addPackageFragments(source, fqName, packageFragments);
        return packageFragments;
    }

}
