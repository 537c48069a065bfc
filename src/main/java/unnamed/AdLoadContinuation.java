/*
 * Finishes an ad load for an AdViewLoader as a coroutine body that runs once per instance. It
 * resolves the weakly held container. It then releases the loaded result with c() or wraps it in a
 * new np, records that under the container in the loader's extras map, passes it to the listener
 * and attaches it with attachEntry. The loader's extras map and activeGroups set are state shared
 * with the loader and are changed here. invoke builds a fresh instance through create and runs it
 * at once, always returning unit.
 */
package unnamed;

import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public final class AdLoadContinuation extends z04 implements ac1 {

    public final AdViewLoader owner;
    public final WeakReference viewRef;
    public final w6 loadResult;
    public final int slotId;
    public final w7 listener;

    public AdLoadContinuation(AdViewLoader loader, WeakReference viewRef, w6 loadResult, int slotId, w7 listener, za0 continuation) {
        super(2, continuation);
        this.owner = loader;
        this.viewRef = viewRef;
        this.loadResult = loadResult;
        this.slotId = slotId;
        this.listener = listener;
    }

    @Override
    public final za0 create(za0 continuation, Object obj) {
        w7 listener = this.listener;
        WeakReference viewRef = this.viewRef;
        w6 loadResult = this.loadResult;
        int slotId = this.slotId;
        // Every copy keeps the same owner, so all instances read and change one loader's extras
        // and activeGroups.
        return new AdLoadContinuation(owner, viewRef, loadResult, slotId, listener, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        bc0 scope = (bc0) obj;
        AdLoadContinuation created = (AdLoadContinuation) create((za0) obj2, scope);
        ya4 unit = ya4.a;
        created.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ml5.t(obj);
        AdViewLoader owner = this.owner;
        // Logs, tagged with the ad unit id, a kq1.b comparison of the current thread's looper with
        // the main looper.
        Log.d(owner.getAdUnitId(), "onAdLoaded: mainThread=" + kq1.b(Looper.myLooper(), Looper.getMainLooper()));
        ViewGroup group = (ViewGroup) viewRef.get();
        w6 result = this.loadResult;
        // If the container has been collected, nothing is recorded, and the result is released
        // through c().
        if (group == null) {
            result.c();
            return ya4.a;
        }
        // When the container already has an entry, that entry is replaced by a new np for this
        // result. The container is also dropped from activeGroups.
        if (owner.extras.containsKey(group)) {
            np existing = (np) owner.extras.get(group);
            owner.activeGroups.remove(group);
            np created = new np(result);
            owner.extras.put(group, created);
            // The old entry gets a() only when it exists and kq1.b says its b() differs from the
            // new result, so an entry holding this same result is left alone.
            if (existing != null && !kq1.b(existing.b(), result)) {
                existing.a();
            }
            listener.c(created);
            AdViewLoader.attachEntry(group, result, slotId, listener);
        } else if (!owner.activeGroups.contains(group)) {
            result.c();
        } else {
            owner.activeGroups.remove(group);
            np created = new np(result);
            owner.extras.put(group, created);
            listener.c(created);
            AdViewLoader.attachEntry(group, result, slotId, listener);
        }
        return ya4.a;
    }
}
