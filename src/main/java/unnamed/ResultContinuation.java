/*
 * Coroutine body that only returns the SessionConfig captured at construction. invoke builds a
 * fresh instance through create and returns what its invokeSuspend returns, so the caller gets
 * that config back and not unit.
 */
package unnamed;

public final class ResultContinuation extends z04 implements ac1 {
    public final SessionConfig result;

    public ResultContinuation(SessionConfig config, za0 continuation) {
        super(2, continuation);
        this.result = config;
    }

    @Override
    public final za0 create(za0 continuation, Object obj) {
        return new ResultContinuation(this.result, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SessionConfig config = (SessionConfig) obj;
        return ((ResultContinuation) create((za0) obj2, config)).invokeSuspend(ya4.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ml5.t(obj);
        return this.result;
    }
}
