/*
 * Wraps an activity result code and optional Intent so it can cross a Parcel. The result code is
 * written first, then a 1/0 flag for whether data is present, then the Intent only when the flag
 * is 1, so any reader must follow that order.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityResult implements Parcelable {
    public final int resultCode;
    public final Intent data;
    public static final Parcelable.Creator<ActivityResult> CREATOR = new ParcelCreator(1);

    /**
     * The Intent comes before the result code in the parameter list, which is the reverse of the
     * field order.
     */
    public ActivityResult(Intent data, int resultCode) {
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ActivityResult{resultCode=");
        int i = resultCode;
        // Maps -1 to "RESULT_OK" and 0 to "RESULT_CANCELED"; any other code, such as 5, is printed
        // as its number.
        sb.append(i != -1 ? i != 0 ? String.valueOf(i) : "RESULT_CANCELED" : "RESULT_OK");
        sb.append(", data=");
        sb.append(data);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.g(dest, "dest");
        dest.writeInt(resultCode);
        dest.writeInt(data == null ? 0 : 1);
        Intent intent = data;
        if (intent != null) intent.writeToParcel(dest, flags);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
