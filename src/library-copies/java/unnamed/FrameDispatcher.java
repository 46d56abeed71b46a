/*
 * Coroutine dispatcher that collects submitted tasks in a FIFO queue and has them run in batches.
 * dispatch enqueues under the lock and hands the shared frameRunnable to both the Handler and the
 * Choreographer only when no drain is pending. drainQueue runs the queued tasks and resets that
 * flag. The lock guards taskQueue and both flags, so a dispatch and a drain running at the same
 * time stay consistent.
 */
package unnamed;

import android.os.Handler;
import android.view.Choreographer;

import java.util.ArrayList;

public final class FrameDispatcher extends CoroutineDispatcher {
    public static final LazyValue MAIN_DISPATCHER$delegate = new LazyValue(Initializer.INSTANCE);
    public static final IdleCallback IDLE_CALLBACK = new IdleCallback(0);
    public boolean isDispatchQueued;
    public boolean isFrameScheduled;
    public final Choreographer choreographer;
    public final Handler handler;
    public final Object lock;
    public final TaskQueue taskQueue;
    public ArrayList frameCallbacks;
    public ArrayList pendingTasks;
    public final FrameRunnable frameRunnable;
    public final FrameCallback frameCallback;

    public FrameDispatcher(Choreographer choreographer, Handler handler) {
        this.choreographer = choreographer;
        this.handler = handler;
        lock = new Object();
        taskQueue = new TaskQueue();
        frameCallbacks = new ArrayList<>();
        pendingTasks = new ArrayList<>();
        frameRunnable = new FrameRunnable(this);
        frameCallback = new FrameCallback(choreographer, this);
    }

    // Runs queued tasks until the queue stays empty, then clears the dispatch flag.
    public static final void drainQueue(FrameDispatcher dispatcher) {
        // Each task is popped under the lock but run outside it, so a task can call dispatch
        // itself without blocking on the lock.
        boolean hasMore;
        do {
            Runnable runnable;
            synchronized (dispatcher.lock) {
                TaskQueue queue = dispatcher.taskQueue;
                runnable = (Runnable) (queue.isEmpty() ? null : queue.removeFirst());
            }
            while (runnable != null) {
                runnable.run();
                synchronized (dispatcher.lock) {
                    TaskQueue queue = dispatcher.taskQueue;
                    runnable = (Runnable) (queue.isEmpty() ? null : queue.removeFirst());
                }
            }
            // The flag is cleared only in the same locked step that sees the queue empty. A task
            // added after the inner loop ends keeps this loop going, so it is not left without a
            // post queued.
            synchronized (dispatcher.lock) {
                if (dispatcher.taskQueue.isEmpty()) {
                    hasMore = false;
                    dispatcher.isDispatchQueued = false;
                } else {
                    hasMore = true;
                }
            }
        } while (hasMore);
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        synchronized (lock) {
            taskQueue.addLast(block);
            // Several dispatch calls before the drain share one posted runnable. For example,
            // three tasks queued back to back cause one post and run in order in one drain.
            if (!isDispatchQueued) {
                isDispatchQueued = true;
                handler.post(frameRunnable);
                if (!isFrameScheduled) {
                    isFrameScheduled = true;
                    choreographer.postFrameCallback(frameRunnable);
                }
            }
        }
    }
}
