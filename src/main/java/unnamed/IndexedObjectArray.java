/*
 * Wraps an Object array for indexed reads; get returns the element directly and throws
 * ArrayIndexOutOfBoundsException outside the array's bounds.
 */
package unnamed;

public final class IndexedObjectArray extends IndexedAccessBase {
    public static final IndexedObjectArray EMPTY = new IndexedObjectArray(new Object[0]);
    public final Object[] array;

    public IndexedObjectArray(Object[] array) {
        super(0, 0);
        this.array = array;
    }

    @Override
    public final Object get(int i) {
        return this.array[i];
    }
}
