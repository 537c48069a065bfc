/*
 * Mutable holder for the Application plus listener, settings, SDK config and user agent; the last
 * two start out null.
 */
package unnamed;

import android.app.Application;

public final class ApplicationState {

    public final Application application;
    public cy5 listener;
    public sy5 settings;
    public vx5 sdkConfig = null;
    public String userAgent = null;

    public ApplicationState(Application application) {
        this.application = application;
    }

}
