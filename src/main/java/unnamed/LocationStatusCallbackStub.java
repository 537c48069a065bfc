/*
 * Binder stub for a location status callback. On transaction code 1 it reads a Status and then a
 * Location in that order, requires the Parcel to be fully consumed, and hands both values to
 * LocationHelper with the stored listener.
 */
package unnamed;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public final class LocationStatusCallbackStub extends BinderStub {
    public final LocationStatusListener callback;
    public LocationStatusCallbackStub(LocationStatusListener locationStatusListener) {
        super("com.google.android.gms.location.internal.ILocationStatusCallback", 5);
        this.callback = locationStatusListener;
    }

    @Override
    public final boolean onTransact(Parcel parcel, int i) {
        if (i != 1) {
            // Unknown codes return false so the base class can report them as unhandled.
            return false;
        }
        Status status = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
        Location location = (Location) ParcelUtils.readParcelable(parcel, Location.CREATOR);
        // This runs before delivery, so a Parcel with extra data is rejected before the listener
        // is reached.
        ParcelUtils.ensureFullyRead(parcel);
        LocationHelper.deliverLocationStatus(status, location, this.callback);
        return true;
    }
}
