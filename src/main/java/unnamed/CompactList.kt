package unnamed

/**
 * Holds no element, a single element, or an [ArrayList] of elements,
 * so that a single element needs no list allocation.
 */
@JvmInline
value class CompactList<E>(private val holder: Any? = null) {

    /**
     * Adding to a list-backed value mutates that shared list in place, so every copy of the old
     * value sees the new element too.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun plus(element: E): CompactList<E> = when (holder) {
        // A null holder means empty, so a null element cannot be stored.
        null -> CompactList<E>(element)
        is ArrayList<*> -> {
            (holder as ArrayList<E>).add(element)
            CompactList<E>(holder)
        }
        else -> {
            val list = ArrayList<E>(4)
            list.add(holder as E)
            list.add(element)
            CompactList<E>(list)
        }
    }
}
