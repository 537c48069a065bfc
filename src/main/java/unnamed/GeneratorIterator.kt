/*
 * Adapts a Generator into a lazy Iterator. The first element comes from initial() and each later
 * one from nextFunction applied to the previous item; a null result ends the sequence. hasNext and
 * next both compute on demand, so callers may use either one first.
 */
package unnamed

import java.util.NoSuchElementException

class GeneratorIterator<out T : Any>(private val generator: Generator<T>) : Iterator<T> {
    private var nextItem: T? = null
    private var nextState: Int = -2

    // -2: nothing computed yet, -1: item consumed, 0: done, 1: item ready
    fun calcNext() {
        val item = if (nextState == -2) generator.initial() else generator.nextFunction(nextItem!!)
        nextItem = item
        nextState = if (item == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (nextState < 0) {
            calcNext()
        }
        return nextState == 1
    }

    override fun next(): T {
        if (nextState < 0) {
            calcNext()
        }
        if (nextState == 0)
            throw NoSuchElementException()
        @Suppress("UNCHECKED_CAST")
        val result = nextItem as T
        nextState = -1
        return result
    }
}
