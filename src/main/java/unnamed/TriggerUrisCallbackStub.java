/*
 * Receives a list of trigger URIs from a remote binder call and hands it to a waiting thread,
 * using one AtomicReference both to hold the list and as the monitor to wait on.
 */
package unnamed;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class TriggerUrisCallbackStub extends ParcelableStub implements TriggerUrisCallback {

    public final AtomicReference urisHolder;

    public TriggerUrisCallbackStub(ServiceHost url, AtomicReference atomicReference) {
        super("com.google.android.gms.measurement.internal.ITriggerUrisCallback");
        this.urisHolder = atomicReference;
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
    if (i != 2) {
        return false;
    }
        ArrayList createTypedArrayList = parcel.createTypedArrayList(TriggerUri.CREATOR);
        ParcelWriterUtil.checkFullyRead(parcel);
        onTriggerUris(createTypedArrayList);
    return true;
    }

    @Override
    public final void onTriggerUris(List list) {
        AtomicReference atomicReference = this.urisHolder;
        // Sets the list and calls notifyAll under the same monitor, so a thread waiting on
        // urisHolder wakes and sees the new value.
        synchronized (atomicReference) {
            atomicReference.set(list);
            this.urisHolder.notifyAll();
        }
    }

}
