/*
 * Hands out a cached ListenableFuture from a delegate FutureSupplier and replaces it when it
 * expires or, on one flag path, from a periodic background task. Each call reads feature flags to
 * pick a path. One path is a plain check-and-refresh of the cached entry. The other may schedule a
 * fixed-delay refresh once, creates the first entry under this object's monitor, and refreshes
 * expired entries inline unless the scheduled refresh exists. The cache slot and the scheduled
 * marker are atomics shared by callers and the background task.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class CachedFutureSupplier implements FutureSupplier {

    /**
     * Serves both as the lifetime given to each CachedFuture and as the initial delay and period
     * of the scheduled refresh, in milliseconds.
     */
    public final long intervalMillis;
    /**
     * Holds the current CachedFuture and is null until the first fetch; both callers and the
     * scheduled task write it.
     */
    public final AtomicReference cachedFuture;
    public final FutureSupplier delegate;
    /**
     * Starts false and is only ever set to true, by the getAndSet that wins the right to schedule
     * the refresh.
     */
    public final AtomicReference refreshScheduled;
    public final RefreshPolicy refreshPolicy;
    public final Executor executor;
    public final EventLogger logger;

    public CachedFutureSupplier(FutureSupplier futureSupplier, long intervalMillis, RefreshPolicy refreshPolicy, Executor executor, EventLogger eventLogger) {
        this.cachedFuture = new AtomicReference();
        this.refreshPolicy = refreshPolicy;
        this.delegate = futureSupplier;
        this.intervalMillis = intervalMillis;
        this.executor = executor;
        this.logger = eventLogger;
        this.refreshScheduled = new AtomicReference(Boolean.valueOf(false));
    }

    @Override
    public final ListenableFuture fetchFuture() {
        CachedFuture cachedFuture;
        // When the USE_CACHE flag reads false, this simple path runs: a missing or expired entry
        // is replaced by a fresh delegate fetch, and the new future is returned.
        if (!((Boolean) zzba.zzc().d(Flags.USE_CACHE)).booleanValue()) {
            AtomicReference atomicReference = this.cachedFuture;
            cachedFuture = (CachedFuture) atomicReference.get();
            if (cachedFuture == null || cachedFuture.isExpired()) {
                FutureSupplier futureSupplier = this.delegate;
                long interval = this.intervalMillis;
                RefreshPolicy refreshPolicy = this.refreshPolicy;
                cachedFuture = new CachedFuture(futureSupplier.fetchFuture(), interval, refreshPolicy);
                atomicReference.set(cachedFuture);
            }
        } else {
            // Start the periodic background refresh only once
            if (((Boolean) zzba.zzc().d(Flags.SCHEDULED_REFRESH)).booleanValue() && !((Boolean) this.refreshScheduled.getAndSet(true)).booleanValue()) {
                // Only the caller whose getAndSet returned false gets here, so the refresh is
                // scheduled at most once per instance even under concurrent calls.
                ScheduledExecutorService scheduler = Schedulers.refreshExecutor;
                // The fields are copied into final locals so the anonymous Runnables can capture
                // them.
                final AtomicReference cache = this.cachedFuture;
                final FutureSupplier supplier = this.delegate;
                final long interval = this.intervalMillis;
                final RefreshPolicy policy = this.refreshPolicy;
                final Executor refreshExecutor = this.executor;
                // Each tick only hands the fetch to executor, so the delegate's fetchFuture runs
                // there rather than on the scheduler thread.
                scheduler.scheduleWithFixedDelay(new Runnable() {
                    @Override
                    public final void run() {
                        Runnable refresh = new Runnable() {
                            @Override
                            public final void run() {
                                // Replaces the entry without checking whether it had expired.
                                cache.set(new CachedFuture(supplier.fetchFuture(), interval, policy));
                            }
                        };
                        refreshExecutor.execute(refresh);
                    }
                }, this.intervalMillis, this.intervalMillis, TimeUnit.MILLISECONDS);
            }
            // Checking for null and storing the first entry under the monitor means concurrent
            // first callers make a single delegate fetch between them. The winner returns the new
            // future directly.
            synchronized (this) {
                AtomicReference cache = this.cachedFuture;
                cachedFuture = (CachedFuture) cache.get();
                if (cachedFuture == null) {
                    CachedFuture created = new CachedFuture(this.delegate.fetchFuture(), this.intervalMillis, this.refreshPolicy);
                    cache.set(created);
                    return created.future;
                }
            }
            // Expired entries are refreshed inline only while no scheduled refresh exists. Once
            // refreshScheduled is true, replacement is left to the background task, and an expired
            // entry is still returned.
            if (!((Boolean) this.refreshScheduled.get()).booleanValue() && cachedFuture.isExpired()) {
                ListenableFuture previousFuture = cachedFuture.future;
                FutureSupplier supplier = this.delegate;
                long interval = this.intervalMillis;
                RefreshPolicy policy = this.refreshPolicy;
                cachedFuture = new CachedFuture(supplier.fetchFuture(), interval, policy);
                this.cachedFuture.set(cachedFuture);
                // With LOG_CACHE_HIT off, control falls through and the caller gets the newly
                // fetched future instead of the previous one.
                if (((Boolean) zzba.zzc().d(Flags.LOG_CACHE_HIT)).booleanValue()) {
                    if (((Boolean) zzba.zzc().d(Flags.LOG_CACHE_HIT_SESSION)).booleanValue()) {
                        LogEvent event = this.logger.newEvent();
                        event.addParam("action", "scs");
                        // The session id comes from the delegate, the same value getSessionId
                        // returns.
                        event.addParam("sid", String.valueOf(supplier.getSessionId()));
                        event.send();
                    }
                    // Serve the stale value while the new one loads
                    return previousFuture;
                }
            }
        }
        return cachedFuture.future;
    }

    @Override
    public final int getSessionId() {
        return this.delegate.getSessionId();
    }

}
