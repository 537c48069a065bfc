/*
 * Identifies an activity by its object hash, canonical class name and intent, and writes those
 * three fields into a Parcel under numbered headers; equals compares all three, while hashCode
 * uses only the hash.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class ActivityKey extends SafeParcelableBase {
    public static final Parcelable.Creator<ActivityKey> CREATOR = new IndexedParcelCreator(21);
    public final int activityHash;
    public final String className;
    public final Intent intent;

    public ActivityKey(int activityHash, String className, Intent intent) {
        this.activityHash = activityHash;
        this.className = className;
        this.intent = intent;
    }

    public static ActivityKey of(Activity activity) {
        return new ActivityKey(activity.hashCode(), activity.getClass().getCanonicalName(), activity.getIntent());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActivityKey)) {
            return false;
        }
        ActivityKey activityKey = (ActivityKey) obj;
        return this.activityHash == activityKey.activityHash && Objects.equals(this.className, activityKey.className) && Objects.equals(this.intent, activityKey.intent);
    }

    @Override
    public final int hashCode() {
        // This stays consistent with equals, because equal keys always share activityHash.
        return this.activityHash;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The fields sit between begin and finish so the object header can record the total
        // length; field 1 gets a manual 4-byte header because its int is written with a plain
        // writeInt.
        int headerStart = FutureUtils.beginObjectHeader(parcel, 20293);
        FutureUtils.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.activityHash);
        FutureUtils.writeString(parcel, 2, this.className);
        FutureUtils.writeParcelable(parcel, 3, this.intent, i);
        FutureUtils.finishObjectHeader(parcel, headerStart);
    }
}
