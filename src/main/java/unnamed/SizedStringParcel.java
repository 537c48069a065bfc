/*
 * Parcelable pair of a label and a count. writeToParcel writes the label as field 1 and the count
 * as field 2, after an e0 header carrying 4, all inside a header that f46.f0 opens.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SizedStringParcel extends k2 {
    public static final Parcelable.Creator<SizedStringParcel> CREATOR = new r85(19);
    public final String label;
    public final int count;

    public SizedStringParcel(String label, int count) {
        this.label = label;
        this.count = count;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position f0 returns must be handed back to f46.h0 after the last field is written.
        int headerPosition = f46.f0(parcel, 20293);
        f46.Z(parcel, 1, this.label);
        f46.e0(parcel, 2, 4);
        parcel.writeInt(this.count);
        f46.h0(parcel, headerPosition);
    }
}
