/*
 * Ed25519 signature parameters defined only by their variant. Equality compares variants by
 * identity, and only the DEFAULT variant counts as having no non-default variant.
 */
package unnamed;

import java.util.Objects;

public final class Ed25519SignatureParameters extends KeyParameters {
    public final Ed25519Variant variant;

    public Ed25519SignatureParameters(Ed25519Variant variant) {
        this.variant = variant;
    }

    @Override // unnamed.KeyParameters
    public final boolean hasNonDefaultVariant() {
        return this.variant != Ed25519Variant.DEFAULT;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Ed25519SignatureParameters)) {
            return false;
        }
        return ((Ed25519SignatureParameters) obj).variant == this.variant;
    }

    @Override
    public final int hashCode() {
        // The class literal is mixed into the hash, so it differs from that of other objects that
        // hash only the same variant.
        return Objects.hash(Ed25519SignatureParameters.class, this.variant);
    }

    @Override
    public final String toString() {
        return "Ed25519 Parameters (variant: " + String.valueOf(this.variant) + ")";
    }
}
