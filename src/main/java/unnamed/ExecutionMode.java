/*
 * Two modes, GENERAL and FALLBACK, with no per-constant data.
 */
package unnamed;

public enum ExecutionMode {
  GENERAL,

  FALLBACK;

  ExecutionMode() {
  }
}
