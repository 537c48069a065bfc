/*
 * Implements LockCoordinator around one Mutex: runTransform suspends until it holds the lock,
 * while runLocked only tries to take it. getCount and incrementCount use the AtomicInteger in
 * counter without the lock.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex

class SharedCounter(name: String) : LockCoordinator {
    @JvmField val mutex = Mutex()
    @JvmField val counter = AtomicHolder(4)
    /**
     * A flow with an empty body completes without emitting anything.
     */
    @JvmField val flow: Flow<Unit> = kotlinx.coroutines.flow.flow { }

    override suspend fun getCount(): Int = (counter.value as AtomicInteger).get()

    /**
     * tryLock does not suspend. The block runs either way and receives whether the lock was taken,
     * and the lock is released only if it was taken.
     */
    override suspend fun runLocked(block: suspend (Boolean) -> Any?): Any? {
        val locked = mutex.tryLock()
        try {
            return block(locked)
        } finally {
            if (locked) mutex.unlock()
        }
    }

    override suspend fun incrementCount(): Int {
        return (counter.value as AtomicInteger).incrementAndGet()
    }

    override suspend fun runTransform(block: suspend () -> Any?): Any? {
        mutex.lock()
        try {
            return block()
        } finally {
            mutex.unlock()
        }
    }

    override fun getFlow(): Flow<*> = flow
}
