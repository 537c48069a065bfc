/*
 * Binds a ServiceRequest to a service's IBinder and reports changes to the request's Handler. On
 * connect, it installs a broker under the request's broker lock and posts message 7 with the
 * request id and a PostInitCallback; a null binder calls onBinderUnavailable instead. On
 * disconnect, it clears the broker under the same lock and posts message 6.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

import java.util.Objects;

public final class ServiceConnector implements ServiceConnection {
    public final ServiceRequest gmsClient;
    public final int requestId;

    public ServiceConnector(ServiceRequest gmsClient, int requestId) {
        // A null request is rejected at construction, so the callbacks never dereference null.
        this.gmsClient = (ServiceRequest) Objects.requireNonNull(gmsClient);
        this.requestId = requestId;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder res) {
        Handler handler;
        ServiceRequest serviceRequest = this.gmsClient;
        if (res == null) {
            serviceRequest.onBinderUnavailable();
            return;
        }
        synchronized (serviceRequest.getServiceBrokerLock()) {
            IInterface iInterface = res.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            // A same-process binder's local interface is used directly only when it is already a
            // ServiceBrokerProxy; otherwise the raw binder is wrapped in a new proxy.
            serviceRequest.setServiceBroker(iInterface != null && iInterface instanceof ServiceBrokerProxy ? (ServiceBrokerProxy) iInterface : new ServiceBrokerProxy(res));
        }
        serviceRequest = this.gmsClient;
        int requestId = this.requestId;
        PostInitCallback callback = new PostInitCallback(serviceRequest, 0, null);
        handler = serviceRequest.handler;
        handler.sendMessage(handler.obtainMessage(7, requestId, -1, callback));
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        Handler handler;
        ServiceRequest serviceRequest = this.gmsClient;
        synchronized (serviceRequest.getServiceBrokerLock()) {
            serviceRequest.setServiceBroker(null);
        }
        serviceRequest = this.gmsClient;
        int requestId = this.requestId;
        handler = serviceRequest.handler;
        handler.sendMessage(handler.obtainMessage(6, requestId, 1));
    }
}
