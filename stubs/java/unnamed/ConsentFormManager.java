package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Part of the consent SDK stand-in (the User Messaging Platform SDK is not served): the form that
 * is ready to show, and the executor that reloads it after a show.
 */
public final class ConsentFormManager {
    public final AtomicReference<ConsentForm> formReference = new AtomicReference<>();
    public final Executor executor;

    ConsentFormManager(Executor executor) {
        this.executor = executor;
    }
}
