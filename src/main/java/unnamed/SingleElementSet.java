/*
 * Immutable set of exactly one element. Its size is always 1, membership and hash come from the
 * element's own equals and hashCode, and its text is the element's string in brackets.
 */
package unnamed;

import java.util.Iterator;

public final class SingleElementSet extends ImmutableHashSet {
    public final transient Object element;

    public SingleElementSet(Object obj) {
        super(1);
        this.element = obj;
    }

    @Override // unnamed.ImmutableHashSet
    public final int copyIntoArray(Object[] objArr) {
        // Writes only slot 0 and returns 1 as the count written, so the array passed in needs a
        // length of at least 1.
        objArr[0] = this.element;
        return 1;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.element.equals(obj);
    }

    @Override
    public final int hashCode() {
        return this.element.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return new SingleElementIterator(this.element);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        return StringConcat.concat("[", this.element.toString(), "]");
    }
}
