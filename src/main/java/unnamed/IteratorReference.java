/*
 * Wraps Sequence.iterator() as a one-argument Kotlin function: the shared ITERATOR instance takes
 * a Sequence, rejects null and returns that sequence's iterator.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

public final class IteratorReference extends FunctionReferenceImpl implements Function1 {
	/**
	 * The arity, owner class, name and JVM signature describe the referenced member to Kotlin's
	 * reference machinery.
	 */
	public static final IteratorReference ITERATOR = new IteratorReference(1, Sequence.class, "iterator", "iterator()Ljava/util/Iterator;", 0);

	public IteratorReference(int arity, Class owner, String name, String signature, int flags) {
		super(arity, owner, name, signature, flags);
	}

	@Override
	public final Object invoke(Object p0) {
		Sequence seq = (Sequence) p0;
		// Throws for a null argument, naming it p0, before iterator is reached.
		Intrinsics.checkNotNullParameter(seq, "p0");
		return seq.iterator();
	}
}
