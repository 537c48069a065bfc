/*
 * Single-method hook that updates a MessageDigest from a byte prefix and a key object.
 */
package unnamed;

import java.security.MessageDigest;

public interface DigestUpdater {
    void updateDigest(byte[] prefix, Object key, MessageDigest messageDigest);
}
