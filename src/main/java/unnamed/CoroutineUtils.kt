package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.onSuccess
import kotlinx.coroutines.runBlocking

/**
 * This bridges non-suspending callers to a channel send.
 */
object CoroutineUtils {
    @OptIn(InternalCoroutinesApi::class)
    fun <E> runSuspend(channel: SendChannel<E>, element: E): ChannelResult<Unit> {
        // Try to hand the element over without suspending.
        channel.trySend(element).onSuccess { return ChannelResult.success(Unit) }

        // Otherwise block the calling thread until the element is sent or sending fails.
        return runBlocking {
            // runBlocking blocks the calling thread while the channel is full. Calling it on the
            // main thread or inside a coroutine dispatcher can stall or deadlock.
            val result = runCatching {
                channel.send(element)
            }
            // Any failure, including cancellation, is reported as closed with its cause rather
            // than being thrown.
            if (result.isSuccess) ChannelResult.success(Unit) else ChannelResult.closed(result.exceptionOrNull())
        }
    }
}
