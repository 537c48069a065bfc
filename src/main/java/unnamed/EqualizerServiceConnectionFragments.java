/*
 * Hands a service connection's two callbacks to the object in target, cast to gh6. Each callback
 * logs the component through target's field b, then posts a runnable onto whatever target.a()
 * returns, so the work runs later rather than inside the callback. The switch has only a default
 * branch, so every mode takes the same path.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Play Core's ServiceConnectionImpl, which R8 merged into EqualizerServiceConnection as its modes
 * other than 0: target is a gh6. Kept out of the build: see README.
 */
public final class EqualizerServiceConnectionFragments implements ServiceConnection
{
    public final int mode;
    public final Object target;

    public EqualizerServiceConnectionFragments(final int mode, final Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onServiceConnected(final ComponentName componentName, final IBinder binder) {
        final Object target = this.target;
        switch (this.mode) {
            default: {
                final gh6 client = (gh6)target;
                client.b.c("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
                // The binder reaches the posted cf6 only through this call.
                client.a().post(new cf6(this, binder));
                break;
            }
        }
    }

    @Override
    public final void onServiceDisconnected(final ComponentName componentName) {
        switch (this.mode) {
            default: {
                final gh6 client = (gh6)this.target;
                client.b.c("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
                // The disconnect posts xc6 with 1 and this connection, not the binder.
                client.a().post(new xc6(1, this));
                break;
            }
        }
    }
}
