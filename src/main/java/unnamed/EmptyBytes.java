/*
 * Shared zero-length byte array; the static block wraps it in a ByteBuffer and discards the
 * wrapper.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class EmptyBytes {
    public static final byte[] EMPTY_BYTES = new byte[0];

    static {
        ByteBuffer.wrap(EMPTY_BYTES);
    }
}
