/*
 * Parameters for a legacy KMS AEAD key: a key URI plus an o8 variant. Equality compares both
 * fields, and the hash mixes in the class as well.
 */
package unnamed;

import java.util.Objects;

public final class r52 extends f8 {

    public final String a;
    public final o8 b;

    public r52(final String keyUri, final o8 variant) {
        this.a = keyUri;
        this.b = variant;
    }

    @Override
    public final boolean a() {
        // True for any variant other than o8.h.
        return this.b != o8.h;
    }

    @Override public final boolean equals(Object o) {
        if (!(o instanceof r52)) {
            return false;
        }
        r52 that = (r52) o;
        return that.a.equals(this.a) && that.b.equals(this.b);
    }

    @Override public final int hashCode() {
        return Objects.hash(r52.class, this.a, this.b);
    }

    @Override
    public final String toString() {
        return "LegacyKmsAead Parameters (keyUri: " + this.a + ", variant: " + this.b + ")";
    }
}
