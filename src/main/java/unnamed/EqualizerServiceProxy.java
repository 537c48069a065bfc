/*
 * Turns each EqSession call into one binder transaction on remote. Setters and getters share two
 * helpers: call sends int arguments and may read an int back, and callForString moves one string
 * either way. remote must be set before any method runs. Every transaction code must match what
 * the stub reads.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The client side of EqSession over a binder from another process: each call is sent with the
 * transaction code that EqualizerServiceStub.onTransact reads.
 */
public final class EqualizerServiceProxy implements EqSession {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** Sends code with the int arguments and returns the int reply, or 0 when there is none. */
    private int call(int code, boolean hasReply, int... args) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            for (int arg : args) {
                data.writeInt(arg);
            }
            // Flags 0 makes this a two-way call, so the reply holds the stub's answer or its
            // exception.
            remote.transact(code, data, reply, 0);
            // Rethrows an exception raised on the service side before any value is read.
            reply.readException();
            return hasReply ? reply.readInt() : 0;
        } finally {
            // Both parcels are recycled even when transact or readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    private String callForString(int code, String arg) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            if (arg != null) {
                data.writeString(arg);
            }
            remote.transact(code, data, reply, 0);
            reply.readException();
            // A non-null arg makes this a setter, which returns null; a null arg sends nothing and
            // reads the reply string.
            return arg != null ? null : reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int getBandLevel(int band) throws RemoteException {
        return call(1, true, band);
    }

    @Override
    public void setBandLevel(int band, int level) throws RemoteException {
        call(2, false, band, level);
    }

    @Override
    public void setBassBoostStrength(int strength) throws RemoteException {
        call(3, false, strength);
    }

    @Override
    public int getBassBoostStrength() throws RemoteException {
        return call(4, true);
    }

    @Override
    public void setVirtualizerStrength(int strength) throws RemoteException {
        call(5, false, strength);
    }

    @Override
    public int getVirtualizerStrength() throws RemoteException {
        return call(6, true);
    }

    @Override
    public boolean isEqEnabled() throws RemoteException {
        return call(7, true) != 0;
    }

    @Override
    public void setEqEnabled(boolean enabled) throws RemoteException {
        call(8, false, enabled ? 1 : 0);
    }

    @Override
    public void setPresetName(String name) throws RemoteException {
        // Null becomes an empty string, since a null here would turn the call into a read.
        callForString(9, name == null ? "" : name);
    }

    @Override
    public void setEqIndex(int index) throws RemoteException {
        call(10, false, index);
    }

    @Override
    public String getBandLevels() throws RemoteException {
        // The codes are not consecutive: 15 here, 22 and 18 below; only the stub's mapping decides
        // them.
        return callForString(15, null);
    }

    /**
     * The interface declares no RemoteException for setLevel, so the failure is printed and
     * dropped.
     */
    @Override
    public void setLevel(int gain) {
        try {
            call(16, false, gain);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setLoudEnabled(boolean enabled) throws RemoteException {
        call(17, false, enabled ? 1 : 0);
    }

    @Override
    public boolean isLoudEnabled() throws RemoteException {
        return call(22, true) != 0;
    }

    @Override
    public void setInitializing(boolean initializing) throws RemoteException {
        call(18, false, initializing ? 1 : 0);
    }
}
