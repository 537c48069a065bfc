/*
 * Provides two Flow operators that filter values with a suspend predicate. dropWhileFlow skips
 * leading values until the predicate first fails, then forwards that value and everything after
 * it. takeWhileFlow forwards values while the predicate holds and stops the upstream collection at
 * the first failing value.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public fun <T> Flow<T>.dropWhileFlow(predicate: suspend (T) -> Boolean): Flow<T> =
    object : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            // Stays true once set, so the predicate is not called again; e.g. with it < 3 on 1, 2,
            // 5, 1 the output is 5, 1.
            var matched = false
            this@dropWhileFlow.collect { value ->
                if (matched) {
                    collector.emit(value)
                } else if (!predicate(value)) {
                    matched = true
                    collector.emit(value)
                }
            }
        }
    }

public fun <T> Flow<T>.takeWhileFlow(predicate: suspend (T) -> Boolean): Flow<T> =
    object : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            // Aborts the upstream collection once the predicate fails
            val whileCollector = object : FlowCollector<T> {
                override suspend fun emit(value: T) {
                    if (predicate(value)) {
                        collector.emit(value)
                    } else {
                        // The failing value is not emitted. The exception carries this collector,
                        // and the catch below hands the same collector to checkOwnership.
                        throw AbortFlowException(this)
                    }
                }
            }
            try {
                this@takeWhileFlow.collect(whileCollector)
            } catch (e: AbortFlowException) {
                e.checkOwnership(whileCollector)
            }
        }
    }
