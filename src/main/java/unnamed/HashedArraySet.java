/*
 * Stores an immutable set twice: elements holds the members in iteration order, and table is an
 * open-addressed hash table that contains probes. The hash code is precomputed and passed in, and
 * the internal-array methods expose elements from 0 to size for direct copying.
 */
package unnamed;

import java.util.Iterator;

public final class HashedArraySet extends ImmutableHashSet {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final HashedArraySet EMPTY_SET = new HashedArraySet(0, 0, 0, EMPTY_ARRAY, EMPTY_ARRAY);
    public final transient Object[] elements;
    public final transient int hash;
    public final transient Object[] table;
    public final transient int mask;
    public final transient int size;

    public HashedArraySet(int hash, int mask, int size, Object[] elements, Object[] table) {
        super(1);
        this.elements = elements;
        this.hash = hash;
        this.table = table;
        this.mask = mask;
        this.size = size;
    }

    @Override
    public final int copyIntoArray(Object[] target) {
        Object[] source = this.elements;
        int i = this.size;
        // Copies the first size elements to the start of target, which must have room for them,
        // and returns that count.
        System.arraycopy(source, 0, target, 0, i);
        return i;
    }

    @Override
    public final boolean contains(Object obj) {
        Object[] slots;
        if (obj == null || (slots = this.table).length == 0) {
            return false;
        }
        // Spreads the element hash by a multiply, a rotate by 15 and another multiply before
        // masking.
        int rotateLeft = (int) (Integer.rotateLeft((int) (obj.hashCode() * (-862048943)), 15) * 461845907);
        while (true) {
            // Probing starts at the masked hash and moves one slot forward on each miss, wrapping
            // through the mask. It stops at the first null slot, so the table needs at least one
            // null slot for a missing element to end the loop.
            int i = rotateLeft & this.mask;
            Object candidate = slots[i];
            if (candidate == null) {
                return false;
            }
            if (candidate.equals(obj)) {
                return true;
            }
            rotateLeft = i + 1;
        }
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final Iterator iterator() {
        // The list view is built on first iteration and cached in asList, and an empty set shares
        // ArraySlice.EMPTY.
        ImmutableListBase list = this.asList;
        if (list == null) {
            ListIteratorBase emptyIterator = ImmutableListBase.EMPTY_ITERATOR;
            int i = this.size;
            if (i == 0) {
                list = ArraySlice.EMPTY;
            } else {
                list = new ArraySlice(i, this.elements);
            }
            this.asList = list;
        }
        return list.listIterator(0);
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final int internalArrayEnd() {
        return this.size;
    }
}
