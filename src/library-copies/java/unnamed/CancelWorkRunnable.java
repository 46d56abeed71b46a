/*
 * Runnable that, under the owner's lock, removes the timer entry for its key. If one was there, it
 * also removes the matching listener and submits a ResumeRunnable to that listener's executor.
 * Both map removals happen inside one synchronized block, so no other thread holding the same lock
 * sees one map changed without the other.
 */
package unnamed;

import java.util.Objects;

/** @noinspection ALL*/
public final class CancelWorkRunnable implements Runnable {
    public final ExecutorHolder owner;
    public final ChannelInfo key;

    public CancelWorkRunnable(ExecutorHolder worker, ChannelInfo workSpecId) {
        this.owner = worker;
        this.key = workSpecId;
    }

    @Override
    public final void run() {
        synchronized (this.owner.lock) {
            // A null result means the timer entry was already gone, so no listener is touched or
            // resumed.
            if (((CancelWorkRunnable) this.owner.timers.remove(this.key)) != null) {
                ResumableContinuation listener = (ResumableContinuation) this.owner.listeners.remove(this.key);
                if (listener != null) {
                    ChannelInfo channelInfo = this.key;
                    ErrorLog xp = ErrorLog.get();
                    Objects.toString(channelInfo);
                    xp.getClass();
                    // Resumption is submitted to the listener's own executor while the lock is
                    // still held.
                    listener.executor.execute(new ResumeRunnable(listener, 0));
                }
            } else {
                ErrorLog xp2 = ErrorLog.get();
                this.key.toString();
                xp2.getClass();
            }
        }
    }
}
