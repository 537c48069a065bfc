/*
 * Thread factory for a ScriptSandbox that names each thread "JavaScriptSandbox Thread #n",
 * numbered from 1 by an atomic counter so concurrent calls get distinct numbers.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class SandboxThreadFactory implements ThreadFactory {
    public final ScriptSandbox sandbox;
    public final AtomicInteger threadCounter;

    public SandboxThreadFactory(final ScriptSandbox sandbox) {
        this.sandbox = sandbox;
        this.threadCounter = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(final Runnable r) {
        return new Thread(r, "JavaScriptSandbox Thread #" + this.threadCounter.getAndIncrement());
    }
}
