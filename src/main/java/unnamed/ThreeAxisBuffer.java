/*
 * Holds three parallel long arrays, one per axis, and copies values between buffers. The
 * no-argument constructor clones the shared default buffer, and the copy helpers assume the arrays
 * hold at least 10 entries.
 */
package unnamed;

import java.util.Arrays;

public class ThreeAxisBuffer {

    public final long[] xValues;
    public final long[] yValues;
    public final long[] zValues;

    public ThreeAxisBuffer(long[] xValues, long[] yValues, long[] zValues) {
        this.xValues = xValues;
        this.yValues = yValues;
        this.zValues = zValues;
    }

    public ThreeAxisBuffer() {
        ThreeAxisBuffer defaultBuffer = DefaultValues.DEFAULT;
        // Arrays.copyOf truncates or zero-pads to exactly 10 entries, so each new buffer is
        // independent of the default.
        this.xValues = Arrays.copyOf(defaultBuffer.xValues, 10);
        this.yValues = Arrays.copyOf(defaultBuffer.yValues, 10);
        this.zValues = Arrays.copyOf(defaultBuffer.zValues, 10);
    }

    public final void copyRange(ThreeAxisBuffer otherBuffer, int count) {
        // Each axis goes through ArrayUtils.copy with this buffer's array first, using the same
        // count.
        ArrayUtils.copy(this.xValues, otherBuffer.xValues, count);
        ArrayUtils.copy(this.yValues, otherBuffer.yValues, count);
        ArrayUtils.copy(this.zValues, otherBuffer.zValues, count);
    }

    public void copyValues(long[] destination, long[] source) {
        // Copies exactly 10 elements from source to destination and throws if either array is
        // shorter.
        System.arraycopy(source, 0, destination, 0, 10);
    }
}
