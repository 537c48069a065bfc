/*
 * A binder stub for the IStatusCallback interface. Transaction 1 reads a Status from the incoming
 * parcel and passes it, with the stored success flag and callback, to hr5.b0.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public final class StatusCallbackStub extends b45
{
    public final Boolean success;
    public final y24 callback;
    
    public StatusCallbackStub(final Boolean success, final y24 callback) {
        super("com.google.android.gms.common.api.internal.IStatusCallback", 1);
        this.success = success;
        this.callback = callback;
    }
    
    @Override
    public final boolean T(final int n, final Parcel parcel, final Parcel parcel2) {
        // Only code 1 is handled. Any other code returns false, so the caller can treat it as
        // unknown.
        if (n == 1) {
            final Status status = (Status)z85.a(parcel, Status.CREATOR);
            z85.b(parcel);
            hr5.b0(status, this.success, this.callback);
            return true;
        }
        return false;
    }
}
