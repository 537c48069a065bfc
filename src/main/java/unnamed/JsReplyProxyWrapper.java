/*
 * Reply proxy that holds the boundary interface object it is constructed with, for use through
 * ReplyProxyBase.
 */
package unnamed;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class JsReplyProxyWrapper extends ReplyProxyBase {
    public final JsReplyProxyBoundaryInterface boundary;

    public JsReplyProxyWrapper(JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface) {
        this.boundary = jsReplyProxyBoundaryInterface;
    }
}
