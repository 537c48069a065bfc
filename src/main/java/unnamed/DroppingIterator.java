/*
 * Iterator with two modes fixed by the constructor. Mode 0 skips the first b elements of the
 * sequence's iterator, and the skipping runs on the first call to hasNext or next. Mode 1 pairs
 * each element of a given iterator with a running index starting at 0, returned as qn1. remove
 * throws in both modes.
 */
package unnamed;

import java.util.Iterator;

public final class DroppingIterator implements Iterator, ny1 {

    public final int mode;

    public int remaining;
    public final Iterator source;

    /**
     * remaining counts elements still to skip. If the source runs out first, skipping stops and
     * the iterator is simply empty: dropping 5 from 3 elements gives hasNext false.
     */
    public DroppingIterator(rq0 sequence) {
        this.mode = 0;
        this.source = sequence.a.iterator();
        this.remaining = sequence.b;
    }

    /**
     * remaining keeps its default 0 here and serves as the next index to hand out.
     */
    public DroppingIterator(Iterator source) {
        this.mode = 1;
        kq1.g(source, "iterator");
        this.source = source;
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                while (this.remaining > 0 && this.source.hasNext()) {
                    this.source.next();
                    this.remaining--;
                }
                return this.source.hasNext();
            case 1:
            default:
                return this.source.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                while (this.remaining > 0 && this.source.hasNext()) {
                    this.source.next();
                    this.remaining--;
                }
                return this.source.next();
            case 1:
            default:
                // Post-increment: the first call yields index 0, the second 1. The counter can go
                // negative only after passing Integer.MAX_VALUE, and then b50.r0() is called and
                // the method throws.
                int i = this.remaining;
                this.remaining = i + 1;
                if (i < 0) {
                    b50.r0();
                    throw null;
                }
                Object value = this.source.next();
                return new qn1(i, value);
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
