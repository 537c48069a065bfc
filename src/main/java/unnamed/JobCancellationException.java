/*
 * Cancellation exception that carries the cancelled Job and, when given, a cause. It skips stack
 * trace capture, and its equality and hash are built from message, job and cause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

public final class JobCancellationException extends CancellationException {
    /**
     * Transient, so the job is not part of Java serialization.
     */
    public final transient Job job;

    public JobCancellationException(String str, Throwable th, Job job) {
        super(str);
        this.job = job;
        if (th != null) {
            initCause(th);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof JobCancellationException) {
            JobCancellationException other = (JobCancellationException) obj;
            return Intrinsics.areEqual(other.getMessage(), getMessage())
                    && Intrinsics.areEqual(other.job, this.job)
                    && Intrinsics.areEqual(other.getCause(), getCause());
        }
        return false;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // An empty trace is stored instead of capturing the call stack, which makes each throw
        // cheaper.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public final int hashCode() {
        String message = getMessage();
        // hashCode throws if the message is null, although equals accepts a null message.
        Intrinsics.checkNotNull(message);
        int hashCode = message.hashCode();
        // Standard 31-multiplier combination of message, job and cause hashes, with 0 used for a
        // missing cause.
        int hashCode2 = (this.job.hashCode() + hashCode * 31) * 31;
        Throwable cause = getCause();
        return hashCode2 + (cause != null ? cause.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return super.toString() + "; job=" + this.job;
    }
}
