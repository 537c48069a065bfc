/*
 * Declares one handle call that takes a Bundle and a za0 value and returns Object.
 */
package unnamed;

import android.os.Bundle;

public interface BundleHandler extends BaseHandler {
    Object handle(Bundle bundle, za0 continuation);
}
