/*
 * Lazy sequence that wraps a source together with a non-negative count and hands iteration to a
 * DroppingIterator built over itself.
 */
package unnamed;

import java.util.Iterator;

public final class CountedSequence implements Sequence, CountedSource {
    public final Sequence source;
    public final int count;

    public CountedSequence(Sequence source, int count) {
        this.source = source;
        this.count = count;
        // The fields are already assigned when this check runs, but a negative count still aborts
        // construction.
        if (count < 0) {
            throw new IllegalArgumentException(("count must be non-negative, but was " + count + '.').toString());
        }
    }

    @Override
    public final Sequence advance(int count) {
        // Counts merge instead of nesting, for example count 3 advanced by 2 gives a new instance
        // over the same source with count 5; if the sum overflows to a negative value, this
        // instance is wrapped instead.
        int n = this.count + count;
        return n < 0 ? new CountedSequence(this, count) : new CountedSequence(this.source, n);
    }

    @Override
    public final Iterator iterator() {
        return new DroppingIterator(this);
    }
}
