/*
 * Exposes a SettableFuture as a ListenableFuture. Every method forwards to delegate except
 * isCancelled, which inspects the delegate's stored value directly. The constructor hands
 * futureSource a listener built with this wrapper through addCancelListener.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ListenableFutureWrapper implements ListenableFuture {
    public final SettableFuture delegate;

    public ListenableFutureWrapper(FutureSource futureSource) {
        SettableFuture settable = new SettableFuture();
        this.delegate = settable;
        futureSource.addCancelListener(new ListenerLambda(23, this));
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    @Override
    public final boolean cancel(boolean z) {
        return this.delegate.cancel(z);
    }

    @Override
    public final Object get() throws InterruptedException {
        return this.delegate.get();
    }

    @Override
    public final Object get(long j, TimeUnit timeUnit) throws InterruptedException, TimeoutException {
        return this.delegate.get(j, timeUnit);
    }

    @Override
    public final boolean isCancelled() {
        // True only when the delegate's value field holds a Cancelled instance; a pending
        // delegate, or one finished with any other value, reports false.
        return this.delegate.value instanceof Cancelled;
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }
}
