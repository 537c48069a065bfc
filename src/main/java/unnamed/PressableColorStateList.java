/*
 * A ColorStateList with two colours: color normally, and stateColor when the state set contains
 * one of three listed states. The base class gets a single empty state set, so all lookups go
 * through the overrides here. stateColor is fixed, while setAlpha rewrites only the alpha byte of
 * color. Both values are written to a Parcel in field order.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.os.Parcel;
import android.os.Parcelable;

public final class PressableColorStateList extends ColorStateList
{
    public static final int[][] EMPTY_STATE_SETS;
    public static final int[] DEFAULT_STATE_COLORS;
    public static final Parcelable.Creator<PressableColorStateList> CREATOR;
    public int color;
    public final int stateColor;
    
    /**
     * In the one-colour form, both fields are equal, so isStateful is false until setAlpha changes
     * color.
     */
    public PressableColorStateList(final int n) {
        super(PressableColorStateList.EMPTY_STATE_SETS, PressableColorStateList.DEFAULT_STATE_COLORS);
        this.color = n;
        this.stateColor = n;
    }
    
    public PressableColorStateList(final int color, final int stateColor) {
        super(PressableColorStateList.EMPTY_STATE_SETS, PressableColorStateList.DEFAULT_STATE_COLORS);
        this.color = color;
        this.stateColor = stateColor;
    }
    
    static {
        EMPTY_STATE_SETS = new int[][] { new int[0] };
        DEFAULT_STATE_COLORS = new int[] { 0 };
        CREATOR = new t4(6);
    }
    
    public final void setAlpha(final int n) {
        // Keeps the low 24 bits and puts n in the top byte. For example, n=0x80 on 0xFF112233
        // gives 0x80112233. Bits of n above 255 shift out and are lost.
        this.color = (n << 24 | (this.color & 0xFFFFFF));
    }
    
    @Override
    public final int describeContents() {
        return 0;
    }
    
    @Override
    public final int getColorForState(final int[] array, final int n) {
        if (array != null) {
            // Scans from the end, and the first match returns stateColor. A null array or no match
            // gives color.
            for (int i = array.length - 1; i >= 0; --i) {
                final int n2 = array[i];
                // pressed, focused or hovered
                if (n2 == 16842919 || n2 == 16842908 || n2 == 16843623) {
                    return this.stateColor;
                }
            }
        }
        return this.color;
    }
    
    @Override
    public final int getDefaultColor() {
        return this.color;
    }
    
    @Override
    public final boolean isStateful() {
        return this.color != this.stateColor;
    }
    
    @Override
    public final ColorStateList withAlpha(final int n) {
        // Alpha requests are ignored and the same instance is returned.
        return this;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // The parcel layout is color first, then stateColor.
        parcel.writeInt(this.color);
        parcel.writeInt(this.stateColor);
    }
}
