/*
 * Connects an EQActivity to the equalizer service through ServiceConnection callbacks; only mode 0
 * acts. On connect, it resolves the binder to an EqSession, stores it in the activity, sets
 * pendingRefresh and calls refreshState. On disconnect, it nulls the activity's eqService, so code
 * that null-checks that field skips the service, as the preset update does.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import com.fenvaro.equalizer10.EQActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EqualizerServiceConnection implements ServiceConnection
{
    public final int mode;
    /**
     * In mode 0 this is cast to EQActivity, so it must be one. Other modes never read it.
     */
    public final Object target;
    
    /**
     * Mode 0 connects an EQActivity to the equalizer service.
     */
    public EqualizerServiceConnection(final int mode, final Object target) {
        this.mode = mode;
        this.target = target;
    }
    
    @Override
    public final void onServiceConnected(final ComponentName componentName, final IBinder binder) {
        final Object target = this.target;
        switch (this.mode) {
            case 0: {
                // A null argument throws here, before the activity is touched.
                Intrinsics.checkNotNullParameter(componentName, "classname");
                Intrinsics.checkNotNullParameter(binder, "obj");
                final int no_FLAGS = EqualizerServiceStub.NO_FLAGS;
                final IInterface queryLocalInterface = binder.queryLocalInterface(EqSession.DESCRIPTOR);
                // Use the local interface when present, else talk to the binder through a proxy.
                EqSession service;
                // A same-process binder returns its EqSession directly. Any other binder,
                // including one whose local interface is a different type, gets wrapped in a
                // proxy.
                if (queryLocalInterface != null && queryLocalInterface instanceof EqSession) {
                    service = (EqSession)queryLocalInterface;
                }
                else {
                    final EqualizerServiceProxy proxy = new EqualizerServiceProxy();
                    service = proxy;
                    proxy.remote = binder;
                }
                final EQActivity eqActivity = (EQActivity)target;
                eqActivity.eqService = service;
                // The flag is already true while refreshState runs.
                eqActivity.pendingRefresh = true;
                eqActivity.refreshState();
                break;
            }
        }
    }
    
    @Override
    public final void onServiceDisconnected(final ComponentName componentName) {
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(componentName, "arg0");
                ((EQActivity)this.target).eqService = null;
                break;
            }
        }
    }
}
