/*
 * Holds one shared java.util.logging logger named okio.Okio for static use.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class OkioLogger {
    public static final Logger LOGGER = Logger.getLogger("okio.Okio");
}
