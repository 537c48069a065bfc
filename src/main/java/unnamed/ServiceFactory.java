/*
 * Provider whose f_3 builds a new object on each call from the Context held, as ig0, in the
 * callback's a field. Kind 0 yields co5, and every other kind yields bf6.
 */
package unnamed;

import android.content.Context;

public final class ServiceFactory implements ProviderFactory {
    public final int kind;
    public final ConsentErrorCallback contextSource;

    public ServiceFactory(ConsentErrorCallback consentErrorCallback, int i) {
        this.kind = i;
        this.contextSource = consentErrorCallback;
    }

    @Override
    public final Object f_3() {
        switch (this.kind) {
            case 0:
                Context context = ((ig0) contextSource.a).a;
                return new co5(context);
            default:
                Context context2 = ((ig0) contextSource.a).a;
                return new bf6(context2);
        }
    }
}
