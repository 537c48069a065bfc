/*
 * Client-side binder proxy for an app-update service that sends requests as one-way transactions.
 * Each call builds a Parcel with the interface token, a string, a non-null marker of 1, the Bundle
 * and the callback binder, then transacts. No reply Parcel is passed, so results can only come
 * back through the callback binder.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class AppUpdateServiceProxy implements AppUpdateService, IInterface {
    public final IBinder binder;

    public AppUpdateServiceProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    @Override
    public final void requestUpdate(String str, Bundle bundle, UpdateCallback updateCallback) throws RemoteException {
        // The Bundle is written directly, so a null bundle throws before any transaction is sent.
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
        obtain.writeString(str);
        int i = ProtocolConstants.version;
        obtain.writeInt(1);
        bundle.writeToParcel(obtain, 0);
        obtain.writeStrongBinder(updateCallback);
        try {
            // Code 2 selects the update request; flag 1 is one-way, so the call returns without
            // waiting for the remote side.
            this.binder.transact(2, obtain, null, 1);
        } finally {
            // Recycling in finally returns the Parcel to the pool even when transact throws.
            obtain.recycle();
        }
    }

    @Override
    public final void requestUpdateInfo(String str, Bundle bundle, UpdateInfoCallback updateInfoCallback) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
        obtain.writeString(str);
        int i = ProtocolConstants.version;
        obtain.writeInt(1);
        bundle.writeToParcel(obtain, 0);
        obtain.writeStrongBinder(updateInfoCallback);
        try {
            // Code 3 selects the info request; this is the same one-way pattern as the update
            // request.
            this.binder.transact(3, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }
}
