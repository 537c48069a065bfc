package unnamed;

import android.content.Context;
import android.os.Binder;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Manages the connection to the cache service.
 */
public final class AdCacheManager {

    public ScheduledFuture scheduledFuture = null;
    public final Runnable timeoutTask = new m16(this);
    public final Object lock = new Object();
    public t16 cacheClient;
    public w16 cacheService;
    public Context context;

    /**
     * Stores the application context on the first call and, depending on the cache flags,
     * connects right away or registers a callback.
     *
     * @param ctx Context to initialize the cache service with.
     */
    public final void initialize(Context ctx) {
        if (ctx == null) {
            return;
        }
        synchronized (lock) {
            if (context == null) {
                context = ctx.getApplicationContext();

                // Flag o5 connects immediately; otherwise n5 defers connecting to a registered
                // listener, and neither means no connection.
                if ((Boolean) zzba.zzc().d(g76.o5)) {
                    connect();
                } else if ((Boolean) zzba.zzc().d(g76.n5)) {
                    n16 listener = new n16(this);
                    zzt.zzg().b(listener);
                }
            }
        }
    }

    /**
     * If enabled by the cache flags, connects and (re)schedules the timeout task.
     */
    public final void rescheduleTimeout() {
        // Does nothing unless flag p5 is on.
        if (!((Boolean) zzba.zzc().d(g76.p5)).booleanValue()) {
            return;
        }
        synchronized (lock) {
            connect();

            if (scheduledFuture != null) {
                // Cancelling with false lets an already running timeout task complete; only one
                // pending timeout exists at a time.
                scheduledFuture.cancel(false);
            }
            scheduledFuture =
                    gz6.d.schedule(
                            timeoutTask, ((Long) zzba.zzc().d(g76.q5)).longValue(), TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Returns the cached entry for the request, or an empty {@link r16} if the cache service is
     * not set or the call fails.
     *
     * @param request The {@link u16} used for the cache request.
     */
    public final r16 getFromCache(u16 request) {
        synchronized (lock) {
            if (cacheService == null) {
                return new r16();
            }
            try {
                // Which service call is used depends on the client's J() state.
                if (!cacheClient.J()) {
                    return cacheService.q3(request);
                }
                return cacheService.r3(request);
            } catch (RemoteException e) {
                // A remote failure yields an empty r16 rather than an exception, matching the
                // no-service case.
                int ignored = zze.zza;
                zzo.zzg("Unable to call into cache service.", e);
                return new r16();
            }
        }
    }

    /**
     * Returns the value the cache service reports for the request, or -2 if the service is
     * unavailable or the call fails.
     *
     * @param request The {@link u16} used for the cache request.
     */
    public final long getCacheValue(u16 request) {
        synchronized (lock) {
            // Returns -2 both when unavailable and on failure, so callers cannot tell these apart.
            if (cacheService == null || !cacheClient.J()) {
                return -2;
            }
            try {
                return cacheService.s3(request);
            } catch (RemoteException e) {
                int ignored = zze.zza;
                zzo.zzg("Unable to call into cache service.", e);
                return -2;
            }
        }
    }

    /**
     * Creates a new, unconnected client for the cache service.
     */
    public final synchronized t16 createClient(vi.a connectionCallbacks, vi.b failedListener) {
        return new t16(context, zzt.zzs().zza(), connectionCallbacks, failedListener);
    }

    /**
     * Connects to the cache service if no client exists yet.
     *
     * @see #connect()
     */
    public final void ensureConnected() {
        connect();
    }

    /**
     * Disconnects from the cache service and clears the client and the service.
     */
    public final void disconnect() {
        synchronized (lock) {
            if (cacheClient == null) {
                return;
            }
            // Disconnects only an active or pending connection, but always clears the fields
            // afterwards.
            if (cacheClient.isConnected() || cacheClient.isConnecting()) {
                cacheClient.disconnect();
            }
            cacheClient = null;
            cacheService = null;
            // Sends any queued binder commands out now that the connection is gone.
            Binder.flushPendingCommands();
        }
    }

    public final Object getLock() {
        return lock;
    }

    public final t16 getCacheClient() {
        return cacheClient;
    }

    public final void clearCacheClient(t16 client) {
        cacheClient = null;
    }

    public final void setCacheService(w16 cacheService) {
        this.cacheService = cacheService;
    }

    /**
     * Creates the cache client and starts connecting if a context is set and no client exists.
     */
    public final void connect() {
        synchronized (lock) {
            if (context == null) {
                return;
            }
            if (cacheClient != null) {
                return;
            }
            cacheClient = createClient(new o16(this), new p16(this));
            cacheClient.checkAvailabilityAndConnect();
        }
    }

}
