package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The effects service's binder interface ("com.fenvaro.eqlibrary.IEqualizerService"): the screens
 * call it on EqualizerServiceStub in the service's process, or across processes through
 * EqualizerServiceProxy. Band levels are in dB, strengths 0..1000, the loudness gain in mB.
 */
public interface EqSession extends IInterface {
    String DESCRIPTOR = "com.fenvaro.eqlibrary.IEqualizerService";

    int getBandLevel(int band) throws RemoteException;

    void setBandLevel(int band, int level) throws RemoteException;

    void setBassBoostStrength(int strength) throws RemoteException;

    int getBassBoostStrength() throws RemoteException;

    void setVirtualizerStrength(int strength) throws RemoteException;

    int getVirtualizerStrength() throws RemoteException;

    boolean isEqEnabled() throws RemoteException;

    void setEqEnabled(boolean enabled) throws RemoteException;

    void setPresetName(String name) throws RemoteException;

    void setEqIndex(int index) throws RemoteException;

    String getBandLevels() throws RemoteException;

    void setLevel(int gain);

    void setLoudEnabled(boolean enabled) throws RemoteException;

    boolean isLoudEnabled() throws RemoteException;

    void setInitializing(boolean initializing) throws RemoteException;
}
