/*
 * Carries one player broadcast's track details, play state and session id between components as a
 * Parcelable. The private Parcel constructor reads the fields in the same order that writeToParcel
 * writes them, and CREATOR uses that constructor to rebuild instances.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** What a player receiver learned from one player broadcast. */
public final class MusicInfo implements Parcelable {
    public String packageName;
    public String title;
    public String artist;
    public String album;
    /** Null when the broadcast did not tell the play state. */
    public Boolean playing;
    public int sessionId;

    public MusicInfo() {
    }

    private MusicInfo(Parcel in) {
        packageName = in.readString();
        title = in.readString();
        artist = in.readString();
        album = in.readString();
        playing = (Boolean) in.readValue(Boolean.class.getClassLoader());
        sessionId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(packageName);
        out.writeString(title);
        out.writeString(artist);
        out.writeString(album);
        // writeValue keeps all three states of playing, so a null written here comes back as null,
        // not false. Reordering any read or write in either method would shift every field after
        // it.
        out.writeValue(playing);
        out.writeInt(sessionId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MusicInfo> CREATOR = new Creator<MusicInfo>() {
        @Override
        public MusicInfo createFromParcel(Parcel in) {
            return new MusicInfo(in);
        }

        @Override
        public MusicInfo[] newArray(int size) {
            return new MusicInfo[size];
        }
    };
}
