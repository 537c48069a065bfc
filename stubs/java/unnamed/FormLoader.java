package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Part of the consent SDK stand-in (the User Messaging Platform SDK is not served): the form loaded
 * for the consent information, if any. Consent is never required here, so none is loaded.
 */
public final class FormLoader {
    public final AtomicReference<ConsentForm> loadedForm = new AtomicReference<>();
}
