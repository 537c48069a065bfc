/*
 * Declares a Resolvable that resolves against a Continuation and exposes its result afterwards.
 */
package unnamed;

public interface ContinuationResolvable extends Resolvable {

    Object resolve(Continuation continuation);

    Object getResult();
}
