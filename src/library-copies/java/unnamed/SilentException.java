/*
 * Throwable with a message whose fillInStackTrace returns at once, so no stack trace is captured.
 */
package unnamed;

public final class SilentException extends Throwable {
    public SilentException(String message) {
        super(message);
    }

    @Override
    public final Throwable fillInStackTrace() {
        return this;
    }
}
