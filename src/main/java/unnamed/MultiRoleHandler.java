/*
 * Implements many callback roles in one class, where the constructor's mode picks the branch that
 * accept and run take and target holds the object that branch casts and acts on. In accept, one
 * branch sends a parcelled request one-way over a binder, another sends a byte payload with a
 * callback stub, and a third requests a location by one of three service calls, chosen by which
 * API features the client advertises. In run, the branches open a connection's output channel and
 * start reading, report a response start once, or check an analytics session for expiry. The other
 * methods manage analytics session state, adapt WebView message-listener calls and build providers
 * from target. Both fields are final, and each method requires target to be of the type it casts
 * to.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.SystemClock;
import android.os.WorkSource;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebView;

import com.google.android.gms.location.LocationRequest;

import java.lang.reflect.InvocationHandler;
import java.net.URLConnection;
import java.nio.channels.Channels;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

/**
 * Has one instance per role; every method reads the same two final fields, so a handler built for
 * one role throws ClassCastException if a method for another role is called on it.
 */
public final class MultiRoleHandler implements MenuCallback, ProviderSourceFactory, ReplyHandler, WebMessageListenerBoundaryInterface, StateSource, FeatureCallback, CursorFactory, TaskSource, ProviderFactory, ProviderHolder {

    /**
     * Selects the switch branch in accept and run; any value without its own case, such as 13 set
     * by the AppMeasurementHost constructor, takes the default branch.
     */
    public final int mode;
    public final Object target;

    public MultiRoleHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Dispatches on mode; any Throwable from the branches, including checked binder exceptions,
     * passes to rethrow and leaves unchanged.
     */
    @Override
    public void accept(Object object, Object locationStatusListener) {
        try {
            switch (mode) {

                case 4: {

                    ServiceClient clientCallbacks = (ClientCallbacks) object;
                    LocationStatusListener listener = (LocationStatusListener) locationStatusListener;

                    ServiceConnection2 locationService = (ClientService) clientCallbacks.getService();
                    Parcel parcel = Parcel.obtain();
                    // The interface token goes first so the remote stub can check the descriptor
                    // before reading the request.
                    parcel.writeInterfaceToken(locationService.descriptor);
                    int i = ServiceConstants.marker;
                    ParcelableRequest parcelableRequest = (ParcelableRequest) target;
                    // Uses a presence flag: 0 alone for a null request, or 1 followed by the
                    // request's own parcel form, so the reader knows whether to unparcel.
                    if (parcelableRequest == null) {
                        parcel.writeInt(0);
                    } else {
                        parcel.writeInt(1);
                        parcelableRequest.writeToParcel(parcel, 0);
                    }
                    try {
                        // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the call
                        // returns without waiting for the remote side.
                        locationService.remote.transact(1, parcel, null, 1);
                    } finally {
                        // Recycles in finally so the parcel goes back to the pool even when
                        // transact throws.
                        parcel.recycle();
                    }
                    // Completes the listener with null at once, because a one-way call brings back
                    // no result to hand on.
                    listener.onResult(null);
                    return;

                }

                default: {

                    LocationStatusListener positioningAdapter = (LocationStatusListener) locationStatusListener;
                    ServiceClient remoteClient = (RemoteRequest) object;
                    int i2 = ServiceVersion.marker;
                    // The listener is wrapped in a binder stub so the remote service can send the
                    // result back; this branch never completes the listener itself.
                    RemoteCallbackStub remoteCallbackImpl = new RemoteCallbackStub(positioningAdapter);
                    ServiceConnection2 remoteServiceProxy = (RemoteService) remoteClient.getService();
                    byte[] arr = ((PayloadProvider) target).toBytes();

                    Parcel parcel2 = remoteServiceProxy.obtainData();
                    // The callback binder is written before the payload bytes; the remote side
                    // reads them in that order for transaction 31.
                    ParcelWriterUtil.writeInterface(parcel2, remoteCallbackImpl);
                    parcel2.writeByteArray(arr);
                    remoteServiceProxy.transact(parcel2, 31);
                    break;

                }

                case 6: {

                    LocationStatusListener result = (LocationStatusListener) locationStatusListener;
                    RequestClient client = (RequestClient) object;
                    RequestParams requestParams = (RequestParams) target;
                    ApiFeature[] availableFeatures = client.getAvailableFeatures();
                    ApiFeature feature;
                    ServiceConnection2 locationService2;
                    // Try the callback-based call first, then the current-location call, then a one-shot update request.
                    if (availableFeatures != null) {
                        feature = null;
                        // Takes the first feature named "location_updates_with_callback"; a null
                        // feature array means no support.
                        for (ApiFeature feature2 : availableFeatures) {
                            if ("location_updates_with_callback".equals(feature2.name)) {
                                feature = feature2;
                                break;
                            }
                        }
                    } else {
                        feature = null;
                    }
                    // Needs version 1 or higher of that feature; otherwise falls through to the
                    // get_current_location check.
                    if (feature != null && feature.getVersion() >= 1L) {
                        locationService2 = (LocationService) client.getService();
                        LocationStatusCallbackStub locationStatusCallbackStub = new LocationStatusCallbackStub(result);
                        // Message type 4 carries only the callback stub, which is the sole path by
                        // which result is completed in this branch.
                        RequestMessage message = new RequestMessage(4, null, locationStatusCallbackStub, null, null);
                        Parcel data = Parcel.obtain();
                        data.writeInterfaceToken(locationService2.descriptor);
                        ParcelUtils.writeTyped(data, requestParams);
                        ParcelUtils.writeTyped(data, message);
                        // Transaction 92 expects a reply whose first value is a binder, possibly
                        // null.
                        Parcel obtain = locationService2.transactForReply(data, 92);
                        IBinder readStrongBinder = obtain.readStrongBinder();
                        int j = TokenConstants.marker;
                        if (readStrongBinder == null) {
                            obtain.recycle();
                        } else {
                            // queryLocalInterface returns an object only when the binder lives in
                            // this process; in either case the reply is recycled before returning.
                            IInterface cancelToken = readStrongBinder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
                            if (cancelToken instanceof CancelTokenStub) {
                                CancelTokenStub token = (CancelTokenStub) cancelToken;
                            }
                            obtain.recycle();
                        }
                        // Returns without touching result; it is completed through the callback
                        // stub sent in the message.
                        return;
                    }
                    ApiFeature[] availableFeatures1 = client.getAvailableFeatures();
                    ApiFeature feature3 = null;
                    if (availableFeatures1 != null) {
                        for (ApiFeature feature4 : availableFeatures1) {
                            if ("get_current_location".equals(feature4.name)) {
                                feature3 = feature4;
                                break;
                            }
                        }
                    }
                    // get_current_location must be at version 2 or higher; below that, neither
                    // direct call is used and the listener-registration path follows.
                    if (feature3 != null && feature3.getVersion() >= 2L) {
                        locationService2 = (LocationService) client.getService();
                        LocationStatusCallbackStub locationStatusCallbackStub2 = new LocationStatusCallbackStub(result);
                        Parcel data2 = Parcel.obtain();
                        data2.writeInterfaceToken(locationService2.descriptor);
                        ParcelUtils.writeTyped(data2, requestParams);
                        // Unlike the previous call, the callback goes as a raw binder after the
                        // params, not inside a RequestMessage, for transaction 87.
                        data2.writeStrongBinder(locationStatusCallbackStub2);
                        Parcel obtain2 = locationService2.transactForReply(data2, 87);
                        IBinder readStrongBinder2 = obtain2.readStrongBinder();
                        int j2 = TokenConstants.marker;
                        if (readStrongBinder2 == null) {
                            obtain2.recycle();
                        } else {
                            IInterface cancelToken2 = readStrongBinder2.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
                            if (cancelToken2 instanceof CancelTokenStub) {
                                CancelTokenStub token2 = (CancelTokenStub) cancelToken2;
                            }
                            obtain2.recycle();
                        }
                        return;
                    }
                    // Fallback path: registers a location listener under a key taken from
                    // resultHolder and bridges its outcome to result through updateResult.
                    ProviderPair pair = new ProviderPair(client, result);
                    ResultHolder resultHolder = new ResultHolder(pair);
                    Objects.requireNonNull((ListenerKey) resultHolder.key);
                    CallbackHolder callbackHolder = new CallbackHolder(resultHolder, 17, result);
                    // A separate listener whose task is chained to result at the end, so result is
                    // completed only once the service reports back.
                    LocationStatusListener updateResult = new LocationStatusListener();

                    int priority = requestParams.priority;
                    // The interval is fixed at 0 for this one-time request, so this condition is
                    // on constants and is true.
                    ArgumentChecks.check("intervalMillis must be greater than or equal to 0", 0L >= 0L);
                    ReflectionUtils.validatePriority(priority);
                    long durationMillis = requestParams.durationMillis;
                    // The condition passed requires a positive duration; 0 or a negative value
                    // fails it.
                    ArgumentChecks.check("durationMillis must be greater than 0", durationMillis > 0L);

                    int granularity = requestParams.granularity;
                    int granularityValid;
                    int granularityArg;
                    // Accepts granularity 0, 1 or 2; any other value, for example 5, leaves
                    // granularityValid at 0 and throws "granularity 5 must be a
                    // Granularity.GRANULARITY_* constant".
                    if (granularity != 0 && granularity != 1) {
                        if (granularity == 2) {
                            granularityArg = 2;
                            granularityValid = 1;
                        } else {
                            granularityArg = granularity;
                            granularityValid = 0;
                        }
                    } else {
                        granularityValid = 1;
                        granularityArg = granularity;
                    }
                    // The boxed value is passed as the varargs array for the %d in the message.
                    Object[] granularityArgs = {granularityArg};
                    if (granularityValid == 0) {
                        String granularityMessage = String.format("granularity %d must be a Granularity.GRANULARITY_* constant", granularityArgs);
                        throw new IllegalArgumentException(granularityMessage);
                    }

                    long maxUpdateAgeMillis = requestParams.maxUpdateAgeMillis;
                    // -1 stands for the implicit maximum age; any other negative value fails the
                    // condition.
                    ArgumentChecks.check("maxUpdateAgeMillis must be greater than or equal to 0, or IMPLICIT_MAX_UPDATE_AGE",
                            maxUpdateAgeMillis == -1L || maxUpdateAgeMillis >= 0L);
                    boolean bypass = requestParams.bypass;

                    int throttleBehavior = requestParams.throttleBehavior;
                    int throttleArg;
                    int throttleValid;
                    // Same check as for granularity: 0, 1 and 2 pass, any other value throws
                    // IllegalArgumentException with that value in the message.
                    if (throttleBehavior != 0 && throttleBehavior != 1) {
                        if (throttleBehavior == 2) {
                            throttleValid = 1;
                            throttleArg = 2;
                        } else {
                            throttleArg = throttleBehavior;
                            throttleValid = 0;
                        }
                    } else {
                        throttleArg = throttleBehavior;
                        throttleValid = 1;
                    }
                    Object[] throttleArgs = {throttleArg};
                    if (throttleValid == 0) {
                        String throttleMessage = String.format("throttle behavior %d must be a ThrottleBehavior.THROTTLE_* constant",
                                throttleArgs);
                        throw new IllegalArgumentException(throttleMessage);
                    }

                    WorkSource workSource = requestParams.workSource;
                    long minUpdateIntervalMillis;
                    // With the interval fixed at 0, both branches give a minimum update interval
                    // of 0.
                    if (0L == -1L || priority == 105) {
                        minUpdateIntervalMillis = 0L;
                    } else {
                        minUpdateIntervalMillis = Math.min(0L, 0L);
                    }
                    long maxUpdateDelayMillis = Math.max(0L, 0L);
                    // The -1 sentinel becomes 0 before it goes into the request; other values pass
                    // unchanged.
                    long maxUpdateAge = maxUpdateAgeMillis == -1L ? 0L : maxUpdateAgeMillis;
                    // Builds a new WorkSource from the caller's so the request does not hold the
                    // instance kept in requestParams.
                    WorkSource source = new WorkSource(workSource);
                    LocationRequest request = new LocationRequest(priority, 0L, minUpdateIntervalMillis, maxUpdateDelayMillis, Long.MAX_VALUE, durationMillis,
                            Integer.MAX_VALUE, 0.0F, true, maxUpdateAge, granularity, throttleBehavior, bypass, source, null);

                    ListenerKey key = (ListenerKey) resultHolder.key;
                    Objects.requireNonNull(key);
                    // Capability is checked a third time here to pick between the callback-based
                    // registration and the older update-request call.
                    ApiFeature[] availableFeatures2 = client.getAvailableFeatures();
                    int supportsCallback;
                    if (availableFeatures2 != null) {
                        ApiFeature feature5 = null;
                        for (ApiFeature feature6 : availableFeatures2) {
                            if ("location_updates_with_callback".equals(feature6.name)) {
                                feature5 = feature6;
                                break;
                            }
                        }
                        if (feature5 != null && feature5.getVersion() >= 1L) {
                            supportsCallback = 1;
                        } else {
                            supportsCallback = 0;
                        }
                    } else {
                        supportsCallback = 0;
                    }
                    // Holding the map's lock makes the lookup, the replacement and the service
                    // call one step for any thread that also locks listenerMap.
                    synchronized (client.listenerMap) {
                        ListenerTransport existing = (ListenerTransport) client.listenerMap.get(key);
                        // Registering a key that is already present is only allowed when the
                        // service supports callbacks; otherwise IllegalStateException is thrown.
                        if (existing != null && supportsCallback == 0) {
                            existing.owner.getClass();
                            throw new IllegalStateException();
                        }
                        ListenerTransport transport = new ListenerTransport(callbackHolder);
                        // The new transport replaces any earlier entry for this key before the
                        // service call is made.
                        client.listenerMap.put(key, transport);
                        if (supportsCallback != 0) {
                            locationService2 = (LocationService) client.getService();
                            int identityHashCode = System.identityHashCode(key.listener);
                            // Tag is the key's tag, "@", and the listener's identity hash; for tag
                            // "loc" and hash 12345 it is "loc@12345".
                            String tag = key.tag + "@" + identityHashCode;
                            ListenerTransport previous = existing == null ? null : existing;
                            // Message type 2 passes the earlier transport, or null, along with the
                            // new one so the service can swap them.
                            RequestMessage message = new RequestMessage(2, previous, transport, null, tag);
                            StatusCallbackStub statusCallback = new StatusCallbackStub(null, updateResult);
                            Parcel data3 = Parcel.obtain();
                            data3.writeInterfaceToken(locationService2.descriptor);
                            ParcelUtils.writeTyped(data3, message);
                            ParcelUtils.writeTyped(data3, request);
                            data3.writeStrongBinder(statusCallback);
                            // Transaction 88 writes the message, the request and then the status
                            // callback, in the order the service reads them.
                            locationService2.transact(data3, 88);
                        } else {
                            locationService2 = (LocationService) client.getService();
                            // Older path: the request goes inside a wrapper with an update
                            // callback bound to the same transport, as transaction 59.
                            RequestWrapper wrapper = new RequestWrapper(request, null, false, false, false, false, Long.MAX_VALUE);
                            UpdateCallbackStub updateCallback = new UpdateCallbackStub(updateResult, transport);
                            int identityHashCode = System.identityHashCode(key.listener);
                            String tag = key.tag + "@" + identityHashCode;
                            UpdateRequest update = new UpdateRequest(1, wrapper, null, transport, null, updateCallback, tag);
                            Parcel data4 = Parcel.obtain();
                            data4.writeInterfaceToken(locationService2.descriptor);
                            ParcelUtils.writeTyped(data4, update);
                            locationService2.transact(data4, 59);
                        }
                    }
                    // Relays updateResult's task outcome to result through a ResultRelay, since
                    // result is not passed to the service on this path.
                    updateResult.task.addListener(new ResultRelay(2, result));
                    return;

                }

            }
        } catch (Throwable thrown) {
            // rethrow never returns; the throw here only satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    @Override
    public ResultCursor createQuery(Uri uri) {
        // Target must be a ContentResolver; the query itself runs inside the returned QueryTask.
        return new QueryTask(1, uri, (ContentResolver) target);
    }

    /**
     * s1 is a wall-clock time in milliseconds checked against the session and stored as last
     * activity; s2 is passed on to startSession.
     */
    public void checkSession(long s1, long s2) {
        AppMeasurementHost dynamiteAnalyticsApiHost = (AppMeasurementHost) target;
        dynamiteAnalyticsApiHost.checkOnWorkerThread();
        dynamiteAnalyticsApiHost.checkInitialized();

        AppMeasurementService service = (AppMeasurementService) dynamiteAnalyticsApiHost.service;
        
        SessionState appState = service.sessionState;
        AppMeasurementService.ensureInitialized(appState);
        // Expiry is judged against s1, not the current clock, so a caller can test a recorded
        // time.
        boolean expired = appState.isSessionExpired(s1);
        SessionState appState2 = service.sessionState;
        // On expiry the new-session flag is raised and the session manager is reset before the
        // activity time is updated.
        if (expired) {
            AppMeasurementService.ensureInitialized(appState2);
            appState2.startNewSession.set(true);
            service.sessionManager().resetSession();
        }

        AppMeasurementService.ensureInitialized(appState2);
        appState2.lastActivity.set(s1);
        // Reads the flag regardless of expiry, so a flag raised earlier by run while the app was
        // in the background also starts a session here.
        if (appState2.startNewSession.get()) {
            startSession(s1, s2);
        }

    }

    /**
     * Stores a referrer string built from the screen path and its parameters, but only while the
     * service is not yet ready.
     */
    public void recordScreenView(String s1, Bundle b0) {
        AppMeasurementService service = (AppMeasurementService) target;
        
        ConfigHolder appMeasurementHost = service.configHolder;
        AppMeasurementService.ensureComponentReady(appMeasurementHost);
        appMeasurementHost.checkOnWorkerThread();
        
        if (!service.isReady()) {
            String refUriString;
            // An empty bundle gives no referrer, so nothing is stored. Otherwise path "home" with
            // {"a": "1"} becomes "home?a=1".
            if (b0.isEmpty()) {
                refUriString = null;
            } else {
                Uri.Builder builder = new Uri.Builder();
                builder.path(s1);
                for (String next : b0.keySet()) {
                    String str = next;
                    String string = b0.getString(str);
                    String str2 = string;
                    builder.appendQueryParameter(str, str2);
                }
                refUriString = builder.build().toString();
            }

            // Saves the referrer with a wall-clock timestamp, which hasSentTimestamp and
            // isDueForRefresh later read.
            if (!TextUtils.isEmpty(refUriString)) {
                SessionState appState2 = service.sessionState;
                AppMeasurementService.ensureInitialized(appState2);
                appState2.referrer.set(refUriString);
                Clock clock = service.clock;
                clock.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                appState2.referrerTime.set(currentTimeMillis);
            }
        }           

    }

    /**
     * Does nothing until the service is ready. s1 is the session start in wall-clock milliseconds,
     * and s2 goes unchanged to the "_s" event.
     */
    public void startSession(long s1, long s2) {
        AppMeasurementHost dynamiteAnalyticsApiHost = (AppMeasurementHost) target;
        dynamiteAnalyticsApiHost.checkOnWorkerThread();

        AppMeasurementService service = (AppMeasurementService) dynamiteAnalyticsApiHost.service;

        if (service.isReady()) {
            SessionState appState = service.sessionState;
            AppMeasurementService.ensureInitialized(appState);
            appState.lastActivity.set(s1);
            Clock androidClock = service.clock;
            androidClock.getClass();

            // Elapsed real time is only logged; the session id comes from s1.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            LoggerFactory log2 = service.logger;
            AppMeasurementService.ensureComponentReady(log2);
            Long elapsed = elapsedRealtime;
            log2.verbose.logValue(elapsed, "Session started, time");
            
            // Session id is s1 in whole seconds, truncated: s1 = 5000123 gives 5000.
            long s4 = s1 / 1000;
            Long sessionId = Long.valueOf(s4);
            EventLogger eventLogger = service.eventLogger;
            AppMeasurementService.ensureLoggerReady(eventLogger);
            // The id is set as user property "_sid" before the state is updated and the "_s" event
            // is logged with the same id.
            eventLogger.setUserProperty("auto", sessionId, s1, "_sid");
            AppMeasurementService.ensureInitialized(appState);
            appState.sessionId.set(s4);
            // Clearing the flag keeps checkSession from starting the same session again on its
            // next call.
            appState.startNewSession.set(false);
            
            Bundle bundle2 = new Bundle();
            bundle2.putLong("_sid", s4);
            AppMeasurementService.ensureLoggerReady(eventLogger);
            eventLogger.logEvent(s1, s2, bundle2, "auto", "_s");
            
            String o = appState.firstReferrer.get();

            // A session-start referrer event "_ssr" is logged only when a non-empty first referrer
            // is stored, carrying it as "_ffr".
            if (!TextUtils.isEmpty(o)) {
                Bundle bundle3 = new Bundle();
                bundle3.putString("_ffr", o);
                AppMeasurementService.ensureLoggerReady(eventLogger);
                eventLogger.logEvent(s1, s2, bundle3, "auto", "_ssr");
            }
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menuModel, MenuItem menuItem) {
        // Returns false, so the menu item selection is reported as not handled.
        return false;
    }

    @Override
    public void clearFlag() {
        ConsentInfo consentInformation = (ConsentInfo) target;
        // Writes under the target's lock so threads that read pending under the same lock see the
        // change.
        synchronized (consentInformation.lock) {
            consentInformation.pending = false;
        }
    }

    @Override
    public Object createProvider() {
        // Delegates to the target factory and turns a null result into a NullPointerException with
        // the message below.
        ProviderResult t = (ProviderResult) ((ProviderFactory) target).createProvider();
        if (t == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return t;
    }

    /**
     * Builds a WebViewProvider from target as Context, filling each unset builder slot with a
     * default before reading all six slots.
     */
    @Override
    public Object get() {
        Object providerState = WebViewProvider.initState;

        WebViewProviderBuilder webViewProviderBuilder = new WebViewProviderBuilder(0);
        Context context = (Context) target;
        webViewProviderBuilder.context = context;
        // getClass() throws NullPointerException when target is null, before any default is built.
        context.getClass();

        if ((ProviderHolder) webViewProviderBuilder.executorHolder == null) {
            webViewProviderBuilder.executorHolder = WebViewProvider.defaultHolder;
        }

        if ((ProviderHolder) webViewProviderBuilder.contextHolder == null) {
            Context context2 = (Context) webViewProviderBuilder.context;
            // The context provider is built from the builder's context, so the context must be set
            // before this step.
            ProviderHolder goldenPlatform = DeviceSettings.memoize(new ContextProvider(context2));
            webViewProviderBuilder.contextHolder = goldenPlatform;
        }

        if ((ServiceFactory2) webViewProviderBuilder.serviceFactory == null) {
            // The service factory receives the builder itself.
            webViewProviderBuilder.serviceFactory = new ServiceFactory2(webViewProviderBuilder);
        }

        if ((ProviderHolder) webViewProviderBuilder.componentsHolder == null) {
            Context context2 = (Context) webViewProviderBuilder.context;
            ArrayList list = new ArrayList();
            ResourceSource resourceSource = new ResourceSource(new ContextWrapper2(context2, 3));
            new ConcurrentHashMap<>();
            MatchState matchState = new MatchState();

            // The component list holds the resource source first and the match state second, in
            // that order.
            Collections.addAll(list, new ComponentEntry[]{resourceSource, matchState});

            ProviderHolder holder = DeviceSettings.memoize(new ComponentListProvider(list));
            webViewProviderBuilder.componentsHolder = holder;
        }

        if ((ProviderFactoryHolder) webViewProviderBuilder.factoryHolder == null) {
            // Factory holder mode 7 keeps a reference to the same builder.
            webViewProviderBuilder.factoryHolder = new ProviderFactoryHolder(7, webViewProviderBuilder);
        }

        Context a0 = (Context) webViewProviderBuilder.context;
        ProviderHolder a1 = (ProviderHolder) webViewProviderBuilder.executorHolder;
        ProviderHolder a2 = (ProviderHolder) webViewProviderBuilder.contextHolder;
        ServiceFactory2 a3 = (ServiceFactory2) webViewProviderBuilder.serviceFactory;
        ProviderHolder a4 = (ProviderHolder) webViewProviderBuilder.componentsHolder;
        ProviderFactoryHolder a5 = (ProviderFactoryHolder) webViewProviderBuilder.factoryHolder;

        WebViewProvider pfh = new WebViewProvider(a0, a1, a2, a3, a4, a5);

        return pfh;
    }

    @Override
    public String[] getSupportedFeatures() {
        // Advertises message-listener and array-buffer support, which is what lets onPostMessage
        // receive byte-array payloads.
        return new String[] { "WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER" };
    }

    /**
     * Returns true only when a referrer time is stored and more than REFERRER_TIMEOUT milliseconds
     * have passed: stored 1000, now 5000 and timeout 3000 give 4000 > 3000, so true; a gap exactly
     * equal to the timeout gives false.
     */
    public boolean isDueForRefresh() {
        boolean z = false;
        if (hasSentTimestamp()) {
            Clock clock = ((AppMeasurementService) target).clock;
            clock.getClass();
            long currentTimeMillis = System.currentTimeMillis();

            SessionState appState2 = ((AppMeasurementService) target).sessionState;
            AppMeasurementService.ensureInitialized(appState2);
            if (currentTimeMillis - appState2.referrerTime.get() > ((AppMeasurementService) target).config.getLong(null, ConfigKeys.REFERRER_TIMEOUT)) {
                z = true;
            }
        } return z;
    }

    /**
     * A referrer time of zero or less counts as never stored.
     */
    public boolean hasSentTimestamp() {
        AppMeasurementService measurementService = (AppMeasurementService) target;
        SessionState appState2 = measurementService.sessionState;
        AppMeasurementService.ensureInitialized(appState2);
        return appState2.referrerTime.get() > 0;
    }

    @Override
    public Object createWrapper() {
        // Target must be a ConsentState; the wrapper is built on its parent, not on target itself.
        return new ProviderWrapper((ConsentState) ((ConsentState) target).parent);
    }

    /**
     * Turns the boundary message into a WebMessageValue with wrapped ports and forwards it, with a
     * wrapped reply proxy, to the target handler.
     */
    @Override
    public void onPostMessage(WebView webView, final InvocationHandler invocationHandler, Uri uri, final boolean z, final InvocationHandler invocationHandler2) {
        WebMessageBoundaryInterface boundaryInterface = (WebMessageBoundaryInterface) ReflectionUtils.castTo(WebMessageBoundaryInterface.class, invocationHandler);
        InvocationHandler[] webMessagePorts = boundaryInterface.getPorts();
        // One PortWrapper per boundary port; a message with no ports gives an empty array.
        PortWrapper[] webMessagePortArr = new PortWrapper[webMessagePorts.length];
        for (int i = 0; i < webMessagePorts.length; i++) {
            PortWrapper webMessagePort = new PortWrapper(3, false);
            webMessagePort.port = (WebMessagePortBoundaryInterface) ReflectionUtils.castTo(WebMessagePortBoundaryInterface.class, webMessagePorts[i]);
            webMessagePortArr[i] = webMessagePort;
        }

        WebMessageValue webMessageValue;
        // With payload support, type 0 is read as a string and type 1 as a byte array; any other
        // type leaves the value null and the message is dropped.
        if (FeatureFlags.MESSAGE_PAYLOAD.isSupported()) {
            WebMessagePayloadBoundaryInterface boundaryInterface2 = (WebMessagePayloadBoundaryInterface) ReflectionUtils.castTo(WebMessagePayloadBoundaryInterface.class, boundaryInterface.getMessagePayload());
            switch (boundaryInterface2.getType()) {
                case 0: 
                    String stringData = boundaryInterface2.getAsString();
                    webMessageValue = new WebMessageValue(stringData, webMessagePortArr);
                    break;
                case 1:
                    byte[] bytesData = boundaryInterface2.getAsArrayBuffer();
                    webMessageValue = new WebMessageValue(bytesData, webMessagePortArr);
                    break;
                default:
                    webMessageValue = null;
                    break;
            }
        } else {
            // Without payload support, only string data can be received.
            String messageData = boundaryInterface.getData();
            webMessageValue = new WebMessageValue(messageData, webMessagePortArr);
        }
        // The reply proxy is looked up only for a message that will actually be delivered.
        if (webMessageValue != null) {
            JsReplyProxyBoundaryInterface replyProxy = (JsReplyProxyBoundaryInterface) ReflectionUtils.castTo(JsReplyProxyBoundaryInterface.class, invocationHandler2);
            final JsReplyProxyWrapper replyProxyWrapper = (JsReplyProxyWrapper) replyProxy.getOrCreatePeer(new PeerFactoryRequest(2, replyProxy));
            ((WebMessageHandler) target).onPostMessage(webView, webMessageValue, uri, z, replyProxyWrapper);
        }
    }

    @Override
    public ProviderSource createSource(ServiceRequestOwner serviceRequestOwner) {
        // The returned source wraps this handler, not target.
        return new ReplyProxy(this);
    }

    @Override
    public void onPanelPrepared(MenuModel menuModel) {
        PanelHost panelManager = (PanelHost) target;
        // If the overflow menu is showing, the panel is reported closed; otherwise the menu is
        // reported open only when onPreparePanel agrees.
        if (panelManager.actionBar.decorToolbar.isOverflowMenuShowing()) {
            panelManager.windowCallback.onPanelClosed(108, menuModel);
        } else if (panelManager.windowCallback.onPreparePanel(0, null, menuModel)) {
            panelManager.windowCallback.onMenuOpened(108, menuModel);
        }
    }

    /**
     * Mode 14 with a new counter as target; no switch in this class has a case for 14.
     */
    public MultiRoleHandler() {
        mode = 14;
        target = new AtomicInteger();
    }

    public MultiRoleHandler(LocationStatusListener delegate) {
        mode = 15;
        Objects.requireNonNull(delegate);
        target = delegate;
    }

    public MultiRoleHandler(ConsentState delegate) {
        mode = 5;
        Objects.requireNonNull(delegate);
        target = delegate;
    }

    public MultiRoleHandler(AppMeasurementHost delegate) {
        // Mode 13 has no case in run, so run takes its default branch, which uses this
        // AppMeasurementHost.
        mode = 13;
        Objects.requireNonNull(delegate);
        target = delegate;
    }

    /**
     * Dispatches on mode like accept, and rethrows any failure unchanged.
     */
    @Override
    public void run() {
        try {
            switch (mode) {

                case 7: {

                    ReadTask readTask = (ReadTask) target;
                    StreamTask streamTask = (StreamTask) readTask;

                    // Open the output channel lazily on first run.
                    if (streamTask.channel == null) {
                        StreamState state = streamTask.stream;
                        // Phase 10 is recorded before connect and 12 after, so a failure inside
                        // connect leaves phase 10.
                        state.phase = 10;

                        URLConnection connection = streamTask.connection;
                        connection.setDoOutput(true);
                        connection.connect();
                        state.phase = 12;

                        streamTask.outputStream = connection.getOutputStream();
                        streamTask.channel = Channels.newChannel(streamTask.outputStream);
                    }

                    // The read count is reset before each read pass starts on the task's executor.
                    readTask.readCount.set(0);
                    readTask.execute(new ProviderFactoryHolder(4, readTask), "readFromProvider");
                    return;

                }

                case 8: {

                    ResponseTask responseTask = (ResponseTask) target;
                    StreamState state = responseTask.stream;
                    // compareAndSet lets only the first caller that sees status 1 move it to 4, so
                    // onResponseStarted fires once at most.
                    if (state.status.compareAndSet(1, 4)) {
                        ResponseInfo info = state.responseInfo;
                        responseTask.callback.onResponseStarted(state, info);
                    }
                    return;

                }

                default: {

                    AppMeasurementHost measurementHost = (AppMeasurementHost) target;
                    
                    measurementHost.checkOnWorkerThread();
                    
                    AppMeasurementService service = (AppMeasurementService) measurementHost.service;
                    SessionState appState = service.sessionState;
                    AppMeasurementService.ensureInitialized(appState);

                    Clock clock = service.clock;
                    clock.getClass();
                    // Expiry is judged against the current wall-clock time.
                    if (appState.isSessionExpired(System.currentTimeMillis())) {
                        SessionState appState2 = service.sessionState;
                        AppMeasurementService.ensureInitialized(appState2);
                        appState2.startNewSession.set(true);
                        
                        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
                        ActivityManager.getMyMemoryState(runningAppProcessInfo);
                        // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND; in the background
                        // the flag stays raised and a later checkSession call starts the session.
                        if (runningAppProcessInfo.importance == 100) {

                            LoggerFactory log2 = service.logger;
                            AppMeasurementService.ensureComponentReady(log2);
                            log2.verbose.log("Detected application was in foreground");
                            clock.getClass();
                            long s1 = System.currentTimeMillis();
                            ConfigKey key3 = ConfigKeys.FOREGROUND_ELAPSED_TIME;
                            long elapsedRealtime;
                            // The second time passed to startSession is elapsed real time only
                            // when FOREGROUND_ELAPSED_TIME is on; otherwise it is 0.
                            if (service.config.getBoolean(null, key3)) {
                                clock.getClass();
                                elapsedRealtime = SystemClock.elapsedRealtime();
                            } else {
                                elapsedRealtime = 0;
                            }
                            startSession(s1, elapsedRealtime);

                        }

                    }
                    return;
                    
                }

            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws t under an unchecked cast to the erased type T, so checked exceptions escape without
     * a throws clause. The return type lets callers write "throw rethrow(t)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

}
