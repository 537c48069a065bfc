/*
 * Binder stub that receives calls under descriptor dl1.dp and forwards transaction 2 to the
 * wrapped ps1 service.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceStub extends Binder implements dl1 {
    public final ps1 service;

    public RemoteServiceStub(ps1 service) {
        this.service = service;
        // Registers this object under dl1.dp, so a caller in the same process gets it back from
        // queryLocalInterface.
        attachInterface(this, dl1.dp);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = dl1.dp;
        // Codes in the call range 1 to 16777215 must carry the matching interface token, or
        // enforceInterface throws.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(descriptor);
        }
        // INTERFACE_TRANSACTION replies with the descriptor itself.
        if (code == 1598968902) {
            reply.writeString(descriptor);
            return true;
        } else if (code == 16777215) {
            reply.writeNoException();
            reply.writeInt(1);
            return true;
        } else if (code != 2) {
            return super.onTransact(code, data, reply, flags);
        } else {
            int value = data.readInt();
            String targetFile = data.readString();
            // Clears the caller's identity so the service call runs as this process; the finally
            // block restores it even if f throws.
            long clearCallingIdentity = Binder.clearCallingIdentity();
            try {
                this.service.f(new j34(value, targetFile));
            } finally {
                Binder.restoreCallingIdentity(clearCallingIdentity);
            }
            reply.writeNoException();
            return true;
        }
    }
}
