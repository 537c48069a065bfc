package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;

/** A future that the code which made it completes: with a value, a failure, or by cancelling it. */
public final class ResultFuture extends AbstractResolvableFuture<Object> {
    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}
