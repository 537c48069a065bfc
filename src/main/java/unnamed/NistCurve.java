/*
 * Lists the three NIST prime curves: P-256, P-384 and P-521.
 */
package unnamed;

public enum NistCurve {
   NIST_P256,
   NIST_P384,
   NIST_P521;
}
