/*
 * Declares a single get method that returns an untyped Object value.
 */
package unnamed;

public interface ValueSupplier {
    Object get();
}
