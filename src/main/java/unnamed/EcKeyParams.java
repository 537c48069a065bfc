/*
 * Holds the parameters of an elliptic-curve public key: the curve, the public point, a domain byte
 * value and a cofactor. The curve, domain and cofactor are exposed through overridden getters,
 * while the point is read directly from its field.
 */
package unnamed;

import java.security.spec.ECPoint;

public final class EcKeyParams extends PublicKeyBase {
    public final EcCurveParameters curve;
    public final ByteArrayValue domain;
    public final Integer cofactor;
    public final ECPoint point;

    public EcKeyParams(EcCurveParameters curve, ECPoint point, ByteArrayValue domain, Integer cofactor) {
        this.curve = curve;
        this.point = point;
        this.domain = domain;
        this.cofactor = cofactor;
    }

    @Override
    public final KeyParameters getCurve() {
        return this.curve;
    }

    @Override
    public final ByteArrayValue getDomain() {
        return this.domain;
    }

    @Override
    public final Integer getCofactor() {
        return this.cofactor;
    }
}
