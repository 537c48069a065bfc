/*
 * Runnable that passes its stored start and end values, delay and immediate flag to the
 * dispatcher's m1, with null as the last argument, so that call can be posted and run later.
 */
package unnamed;

import java.util.Objects;

public final class DispatchTask implements Runnable {

    public final o56 start;
    public final o56 end;
    public final long delayMillis;
    public final boolean immediate;
    public final d66 dispatcher;

    public DispatchTask(final d66 dispatcher, final o56 start, final o56 end, final long delayMillis, final boolean immediate) {
        this.start = start;
        this.end = end;
        this.delayMillis = delayMillis;
        this.immediate = immediate;
        // A null dispatcher throws NullPointerException here at construction rather than later
        // inside run.
        Objects.requireNonNull(dispatcher);
        this.dispatcher = dispatcher;
    }

    @Override public final void run() {
        dispatcher.m1(start, end, delayMillis, immediate, null);
    }
}
