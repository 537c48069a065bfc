/*
 * Defines a Binder IPC contract of 21 calls covering band levels, presets, virtualizer, loudness
 * and bass settings, plus the Stub and Proxy that carry those calls across processes. A client
 * gets an IEqualizerService from asInterface. In the same process this is the Stub object itself;
 * otherwise it is a Proxy that packs each call into a Parcel behind the descriptor token and sends
 * it under a fixed transaction code from 1 to 21. On the service side, Stub.onTransact checks the
 * token, reads the arguments in the same order, calls the method a subclass implements, and writes
 * the no-exception marker and any result. Proxy and onTransact must agree on every code and
 * argument order.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IEqualizerService extends IInterface {
    /**
     * Travels as code 19 with no arguments and no result. It declares no RemoteException, so Proxy
     * rethrows binder failures unchecked.
     */
    void reset();

    /**
     * Code 5, carrying one int.
     */
    void setPresetIndex(int i);

    /**
     * Code 13; the result comes back as one string read from the reply.
     */
    String getCurrentPresetName();

    /**
     * Code 4; the count comes back as one int.
     */
    int getBandCount() throws RemoteException;

    /**
     * Code 2. i is written and read before i2, and both sides depend on that order.
     */
    void setBandLevel(int i, int i2) throws RemoteException;

    /**
     * Code 1: one int in, one int back.
     */
    int getBandLevel(int i) throws RemoteException;

    /**
     * Code 6, returning an int read from the reply.
     */
    int getPresetCount() throws RemoteException;

    /**
     * Code 7. The result travels as the int 1 or 0, and the Proxy treats any nonzero value as
     * true.
     */
    boolean isEnabled() throws RemoteException;

    /**
     * Code 17. The flag is sent as the int 1 or 0.
     */
    void setVirtualizerEnabled(boolean z);

    /**
     * Code 10, carrying one int.
     */
    void setVirtualizer(int i);

    /**
     * Code 21. The flag is sent as the int 1 or 0.
     */
    void setLoudnessEnabled(boolean z);

    /**
     * Code 8. The flag is sent as an int, and the stub reads any nonzero value as true.
     */
    void setLoudness(boolean z) throws RemoteException;

    /**
     * Code 18, using the same 1 or 0 boolean encoding.
     */
    void setBassEnabled(boolean z) throws RemoteException;

    /**
     * Code 11, carrying one int.
     */
    void setBassBoost(int i);

    /**
     * Code 16, carrying one int.
     */
    void setBand(int i) throws RemoteException;

    /**
     * Code 3, carrying one int.
     */
    void setEqualizerBand(int i);

    /**
     * Code 20, carrying one int.
     */
    void setPreset(int i);

    /**
     * Code 9, carrying one string argument.
     */
    void setPresetName(String str) throws RemoteException;

    /**
     * Code 14; all names come back as a single string.
     */
    String getPresetNames();

    /**
     * Code 15; returns one string.
     */
    String getPresetName() throws RemoteException;

    /**
     * Code 12; returns an int read from the reply.
     */
    int getBassBoost();


    /**
     * Service-side base class. A subclass supplies the 21 methods, and incoming binder calls reach
     * onTransact, which decodes them and invokes those methods.
     */
    public static abstract class Stub extends Binder implements IEqualizerService {
        public Stub() {
            // Records this object under the descriptor. That is what lets queryLocalInterface in
            // asInterface hand the object straight back to callers in the same process, with no
            // parceling.
            this.attachInterface(this, "com.fenvaro.eqlibrary.IEqualizerService");
        }

        /**
         * Returns null for a null binder. Otherwise it returns the local implementation when
         * queryLocalInterface finds one that is an IEqualizerService, and a new Proxy otherwise,
         * so each call with a remote binder builds a fresh Proxy.
         */
        public static IEqualizerService asInterface(IBinder binder1) {
            if (binder1 == null) {
                return null;
            } else {
                IInterface iinterface = (IInterface) binder1.queryLocalInterface("com.fenvaro.eqlibrary.IEqualizerService");
                // If something other than an IEqualizerService is registered under the descriptor,
                // the instanceof test fails and the binder is wrapped in a Proxy instead.
                return iinterface != null && iinterface instanceof IEqualizerService ? (IEqualizerService) iinterface : new Stub.Proxy(binder1);
            }
        }

        /**
         * On the service side the stub is its own binder, so this object itself is what gets
         * passed to other processes.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Returns true when the code was handled. Arguments are read from data in exactly the
         * order Proxy wrote them. If the implementation throws, writeNoException is skipped and
         * the exception leaves onTransact to the Binder runtime.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes in 1 to 0xffffff must start with the descriptor token, so a caller that wrote
            // a different token fails here before any method runs. Codes outside that range skip
            // the check.
            if (code >= 1 && code <= 0xffffff) {
                data.enforceInterface("com.fenvaro.eqlibrary.IEqualizerService");
            }
            // For this code the stub answers with its descriptor string instead of dispatching a
            // method.
            if (code == 0x5f4e5446) {
                reply.writeString("com.fenvaro.eqlibrary.IEqualizerService");
                return true;
            }
            switch (code) {
                case 1: {
                    int level = getBandLevel(data.readInt());
                    // Every successful reply begins with the no-exception marker, because Proxy
                    // calls readException before reading any result.
                    reply.writeNoException();
                    reply.writeInt(level);
                    break;
                }
                case 2:
                    // Java evaluates the two readInt calls left to right, so the first int becomes
                    // the band and the second the level, matching Proxy's write order.
                    setBandLevel(data.readInt(), data.readInt());
                    reply.writeNoException();
                    break;
                case 3:
                    setEqualizerBand(data.readInt());
                    reply.writeNoException();
                    break;
                case 4: {
                    int count = getBandCount();
                    reply.writeNoException();
                    reply.writeInt(count);
                    break;
                }
                case 5:
                    setPresetIndex(data.readInt());
                    reply.writeNoException();
                    break;
                case 6: {
                    int count = getPresetCount();
                    reply.writeNoException();
                    reply.writeInt(count);
                    break;
                }
                case 7: {
                    // The boolean is turned into 1 or 0, since the reply carries it as an int.
                    int enabled = isEnabled() ? 1 : 0;
                    reply.writeNoException();
                    reply.writeInt(enabled);
                    break;
                }
                case 8:
                    // Any nonzero int reads as true; for example, 1 gives true and 0 gives false.
                    setLoudness(data.readInt() != 0);
                    reply.writeNoException();
                    break;
                case 9:
                    // The string is read as written, so a null sent by Proxy arrives as null.
                    setPresetName(data.readString());
                    reply.writeNoException();
                    break;
                case 10:
                    setVirtualizer(data.readInt());
                    reply.writeNoException();
                    break;
                case 11:
                    setBassBoost(data.readInt());
                    reply.writeNoException();
                    break;
                case 12: {
                    int strength = getBassBoost();
                    reply.writeNoException();
                    reply.writeInt(strength);
                    break;
                }
                case 13: {
                    String s = getCurrentPresetName();
                    reply.writeNoException();
                    reply.writeString(s);
                    break;
                }
                case 14: {
                    String s = getPresetNames();
                    reply.writeNoException();
                    reply.writeString(s);
                    break;
                }
                case 15: {
                    String s = getPresetName();
                    reply.writeNoException();
                    reply.writeString(s);
                    break;
                }
                case 16:
                    setBand(data.readInt());
                    reply.writeNoException();
                    break;
                case 17:
                    setVirtualizerEnabled(data.readInt() != 0);
                    reply.writeNoException();
                    break;
                case 18:
                    setBassEnabled(data.readInt() != 0);
                    reply.writeNoException();
                    break;
                case 19:
                    reset();
                    reply.writeNoException();
                    break;
                case 20:
                    setPreset(data.readInt());
                    reply.writeNoException();
                    break;
                case 21:
                    setLoudnessEnabled(data.readInt() != 0);
                    reply.writeNoException();
                    break;
                default:
                    // Codes outside 1 to 21 and the descriptor query go to Binder's own handling,
                    // which decides the return value.
                    return super.onTransact(code, data, reply, flags);
            }
            // Tells the Binder runtime that this stub handled the code.
            return true;
        }

        public static class Proxy implements IEqualizerService {
            /**
             * The remote binder every transact goes to; asBinder returns it unchanged.
             */
            public IBinder remoteBinder;

            public Proxy(IBinder remoteBinder) {
                this.remoteBinder = remoteBinder;
            }

            @Override
            public void setBandLevel(int band, int level) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must come first, because enforceInterface on the stub side reads
                    // it before any argument.
                    _data.writeInterfaceToken("com.fenvaro.eqlibrary.IEqualizerService");
                    _data.writeInt(band);
                    _data.writeInt(level);
                    remoteBinder.transact(2, _data, _reply, 0);
                    // readException rethrows any exception the service wrote into the reply and
                    // consumes the no-exception marker otherwise.
                    _reply.readException();
                } finally {
                    // The finally block returns both parcels to the pool whether transact succeeds
                    // or throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getPresetName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.fenvaro.eqlibrary.IEqualizerService");
                    remoteBinder.transact(15, _data, _reply, 0);
                    _reply.readException();
                    // The string is read inside try, so it is taken before finally recycles the
                    // reply.
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isEnabled() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.fenvaro.eqlibrary.IEqualizerService");
                    remoteBinder.transact(7, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero int counts as true, mirroring the stub's 1 or 0 encoding.
                    return (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setLoudness(boolean z) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.fenvaro.eqlibrary.IEqualizerService");
                    // The boolean is encoded as 1 or 0 because Parcel carries it as an int here.
                    _data.writeInt((z ? 1 : 0));
                    remoteBinder.transact(8, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setPresetName(String str) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.fenvaro.eqlibrary.IEqualizerService");
                    // Parcel strings carry a null marker, so a null name survives the round trip
                    // as null.
                    _data.writeString(str);
                    remoteBinder.transact(9, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getBandCount() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.fenvaro.eqlibrary.IEqualizerService");
                    remoteBinder.transact(4, _data, _reply, 0);
                    _reply.readException();
                    // The count is read after readException, so a remote failure throws instead of
                    // returning a stray value.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getPresetCount() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.fenvaro.eqlibrary.IEqualizerService");
                    remoteBinder.transact(6, _data, _reply, 0);
                    _reply.readException();
                    // The result is read before the reply parcel is recycled in finally.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getBandLevel(int i) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.fenvaro.eqlibrary.IEqualizerService");
                    _data.writeInt(i);
                    // The band index i is the only argument; the stub reads it with a single
                    // readInt.
                    remoteBinder.transact(1, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // Passing this proxy's binder on hands out the same remote object, not a new
                // service.
                return remoteBinder;
            }

            @Override
            public void setEqualizerBand(int i) {
                // The interface method declares no RemoteException. So the whole call is wrapped,
                // and any Throwable, including a RemoteException from transact, is rethrown
                // unchanged through sneakyThrow.
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.fenvaro.eqlibrary.IEqualizerService");
                        _data.writeInt(i);
                        remoteBinder.transact(3, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable thrown) {
                    // The throw keyword only satisfies the compiler; sneakyThrow itself throws and
                    // never returns.
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public void setBassEnabled(boolean z) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // This method declares RemoteException, so unlike setEqualizerBand it needs no
                // wrapping and failures propagate as checked exceptions.
                try {
                    _data.writeInterfaceToken("com.fenvaro.eqlibrary.IEqualizerService");
                    _data.writeInt((z ? 1 : 0));
                    remoteBinder.transact(18, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setBand(int band) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.fenvaro.eqlibrary.IEqualizerService");
                    _data.writeInt(band);
                    // A binder failure here surfaces as a checked RemoteException to the caller.
                    remoteBinder.transact(16, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setPresetIndex(int i) {
                // Callers of setPresetIndex can still receive a RemoteException even though the
                // compiler does not ask them to handle one.
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.fenvaro.eqlibrary.IEqualizerService");
                        _data.writeInt(i);
                        remoteBinder.transact(5, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public void setVirtualizer(int i) {
                // Same unchecked rethrow as setEqualizerBand; errors and runtime exceptions also
                // pass through unchanged.
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.fenvaro.eqlibrary.IEqualizerService");
                        _data.writeInt(i);
                        remoteBinder.transact(10, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public void setBassBoost(int i) {
                // The outer try also covers Parcel.obtain, so any failure there is rethrown the
                // same way.
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.fenvaro.eqlibrary.IEqualizerService");
                        _data.writeInt(i);
                        remoteBinder.transact(11, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public int getBassBoost() {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.fenvaro.eqlibrary.IEqualizerService");
                        remoteBinder.transact(12, _data, _reply, 0);
                        _reply.readException();
                        // The int is read before the inner finally recycles the reply, and the
                        // return value survives that cleanup.
                        return _reply.readInt();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public String getCurrentPresetName() {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.fenvaro.eqlibrary.IEqualizerService");
                        remoteBinder.transact(13, _data, _reply, 0);
                        _reply.readException();
                        // The string is read before the inner finally recycles the reply, and a
                        // checked failure escapes through sneakyThrow.
                        return _reply.readString();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public String getPresetNames() {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.fenvaro.eqlibrary.IEqualizerService");
                        remoteBinder.transact(14, _data, _reply, 0);
                        _reply.readException();
                        // Only one string comes back, whatever form the service gives the list of
                        // names.
                        return _reply.readString();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public void setVirtualizerEnabled(boolean z) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.fenvaro.eqlibrary.IEqualizerService");
                        // The flag goes as 1 or 0 to match the stub's nonzero test.
                        _data.writeInt((z ? 1 : 0));
                        remoteBinder.transact(17, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public void reset() {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.fenvaro.eqlibrary.IEqualizerService");
                        // No arguments follow the token, and no result is read after
                        // readException.
                        remoteBinder.transact(19, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public void setPreset(int i) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.fenvaro.eqlibrary.IEqualizerService");
                        _data.writeInt(i);
                        // The int written here is the single value the stub reads for code 20.
                        remoteBinder.transact(20, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public void setLoudnessEnabled(boolean z) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.fenvaro.eqlibrary.IEqualizerService");
                        _data.writeInt((z ? 1 : 0));
                        // The flag goes as 1 or 0. If the remote side throws, the caller receives
                        // that exception unchecked.
                        remoteBinder.transact(21, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            // Rethrows a checked exception from a method that does not declare it
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The cast to T is unchecked and erased, so at runtime no cast happens and the
                // original Throwable is thrown as is. The RuntimeException return type lets
                // callers write throw sneakyThrow(...) so the compiler sees that path end.
                throw (T) thrown;
            }
        }
    }

}
