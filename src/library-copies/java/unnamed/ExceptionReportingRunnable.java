/*
 * Runs a subclass's execute() through run() and hands any Exception it throws to the optional mk3
 * handler; with no handler, the exception is dropped.
 */
package unnamed;

public abstract class ExceptionReportingRunnable implements Runnable {

    public final mk3 errorHandler;

    public ExceptionReportingRunnable() {
        this.errorHandler = null;
    }

    public ExceptionReportingRunnable(mk3 errorHandler) {
        this.errorHandler = errorHandler;
    }

    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {

            mk3 handler = this.errorHandler;
            // Errors and other Throwables that are not Exceptions are not caught and propagate.
            if (handler != null) {
                handler.a(e);
            }
        }
    }
}
