/*
 * Declares a job's lifecycle operations: start, cancel with a cause, join through a continuation,
 * completion handlers, child attachment, and active or cancelled checks.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CoroutineJob extends ContextElement {
    cz attachChild(fd1 childJob);

    void cancel(CancellationException cancellationException);

    CancellationException getCancellationException();

    Object join(b90 continuation);

    fj0 invokeOnCompletion(boolean firstFlag, boolean secondFlag, e6 handler);

    fj0 invokeOnCompletion(ComposeFunction handler);

    boolean isActive();

    boolean isCancelled();

    boolean start();
}
