/*
 * Map from Option to value used as a cache key. getValue falls back to the option's default when
 * there is no entry. updateDiskCacheKey walks the entries in map order and lets each option's
 * updater add its key bytes and value to the digest.
 */
package unnamed;

import java.security.MessageDigest;

public final class Options implements Key {
  public final HashCachingArrayMap values = new HashCachingArrayMap(0);

  public final Object getValue(Option option) {
    // containsKey is checked first, so a stored null is returned instead of the default.
    return values.containsKey(option) ? values.get(option) : option.defaultValue;
  }

  @Override
  public final void updateDiskCacheKey(MessageDigest messageDigest) {
    for (int i = 0; i < values.size; i++) {
      Option key = (Option) values.keyAt(i);
      Object value = values.valueAt(i);
      CacheKeyUpdater callback = key.cacheKeyUpdater;

      // Key bytes are encoded once with Key.CHARSET and cached on the Option for later digests.
      if (key.keyBytes == null) {
        key.keyBytes = key.key.getBytes(Key.CHARSET);
      }

      callback.update(key.keyBytes, value, messageDigest);
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      // Equality and hashCode delegate to the map, so Options holding equal entries are equal.
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return values.hashCode();
  }

  @Override
  public final String toString() {
    return "Options{values=" + values + '}';
  }
}
