/*
 * Forwards task outcomes to an og6 target. The b, c and onSuccess callbacks call target's o, n and
 * l on the calling thread. a() instead hands an yo4 command to the executor, so that work runs
 * wherever the executor places it.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class TaskListenerAdapter implements ob6, ht2, at2, ws2
{
    public final int mode;
    public final Executor executor;
    public final ab0 helper;
    public final og6 target;
    
    public TaskListenerAdapter(final Executor executor, final ab0 helper, final og6 target, final int mode) {
        this.mode = mode;
        this.executor = executor;
        this.helper = helper;
        this.target = target;
    }
    
    @Override
    public final void a(final x24 x24) {
        final int mode = this.mode;
        // Mode 0 uses the two-argument yo4 constructor. Every other mode passes an extra byte 0,
        // which selects a different yo4 constructor.
        switch (mode) {
            default: {
                final yo4 command = new yo4(this, x24, (byte)0);
                this.executor.execute(command);
                break;
            }
            case 0: {
                final yo4 command2 = new yo4(this, x24);
                this.executor.execute(command2);
                break;
            }
        }
    }
    
    @Override
    public void b() {
        this.target.o();
    }
    
    @Override
    public void c(final Exception ex) {
        this.target.n(ex);
    }
    
    @Override
    public void onSuccess(final Object o) {
        this.target.l(o);
    }
}
