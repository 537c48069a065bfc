package unnamed;

import java.util.concurrent.Executor;

/**
 * Part of the consent SDK stand-in (the User Messaging Platform SDK is not served): runs the
 * component's tasks one after another. This stand-in talks to no server, so its tasks are short and
 * run on the main thread, after the caller has returned.
 */
public final class ConsentExecutor implements Executor {
    @Override
    public void execute(Runnable task) {
        MainThread.handler.post(task);
    }
}
