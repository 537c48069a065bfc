/*
 * Coroutine body that calls R(false) on the captured qf1 and completes with unit. create makes a
 * fresh instance for each start, and invoke runs that instance's invokeSuspend immediately,
 * ignoring its result.
 */
package unnamed;

public final class DisableContinuation extends z04 implements ac1 {
    public final qf1 frame;

    public DisableContinuation(qf1 frame, za0 continuation) {
        super(2, continuation);
        this.frame = frame;
    }

    @Override
    public final za0 create(za0 continuation, Object obj) {
        qf1 frame = this.frame;
        return new DisableContinuation(frame, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        bc0 scope = (bc0) obj;
        DisableContinuation created = (DisableContinuation) create((za0) obj2, scope);
        ya4 unit = ya4.a;
        created.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ml5.t(obj);
        this.frame.R(false);
        return ya4.a;
    }
}
