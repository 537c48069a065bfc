/*
 * Uncaught-exception handler that wraps another handler given at construction.
 */
package unnamed;

// Reports the exception, then passes it on to the previous handler if there is one.
public final class ExceptionReporterHandler implements Thread.UncaughtExceptionHandler {

    public final ads_mobile_sdk.vx3 reporter;
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public ExceptionReporterHandler(final ads_mobile_sdk.vx3 reporter, final Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.reporter = reporter;
        this.defaultHandler = uncaughtExceptionHandler;
    }

    @Override public final void uncaughtException(final Thread thread, final Throwable throwable) {
        final Thread.UncaughtExceptionHandler handler = this.defaultHandler;
        final ads_mobile_sdk.vx3 core = this.reporter;
        kq1.g(core, "");
        // If reporting throws, that failure is dropped and the original exception still goes to
        // the previous handler.
        try {
            kq1.d(throwable);
            core.a(throwable);
        } catch (final Throwable ignored) {
            if (handler != null) {
                handler.uncaughtException(thread, throwable);
            }
            return;
        }
        // With no previous handler, handling ends once the exception has been reported.
        if (handler == null) {
            return;
        }
        handler.uncaughtException(thread, throwable);
    }
}
