/*
 * Holds the Throwable of a failed outcome; FAILURE is a shared instance, and the constructor
 * throws on a null exception.
 */
package unnamed;

public final class FailureResult {
    public static final FailureResult FAILURE = new FailureResult(new SilentException("Failure occurred while trying to finish a future."));
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        exception.getClass();
        this.exception = exception;
    }
}
