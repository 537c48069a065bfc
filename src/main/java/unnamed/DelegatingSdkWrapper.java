/*
 * Passes the handle to BaseSdkWrapper and adds no behavior.
 */
package unnamed;

public final class DelegatingSdkWrapper extends BaseSdkWrapper {
    public DelegatingSdkWrapper(SdkHandle handle) {
        super(handle);
    }
}
