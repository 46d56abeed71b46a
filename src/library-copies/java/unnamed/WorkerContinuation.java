/*
 * Continuation for SessionWorker.doWork. invokeSuspend saves the resumed value in result, sets the
 * sign bit of label, and calls doWork again with this same object.
 */
package unnamed;

import androidx.glance.session.SessionWorker;

public final class WorkerContinuation extends ContinuationImpl {
    public final SessionWorker worker;
    public Object result;
    public int label;

    public WorkerContinuation(SessionWorker sessionWorker, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.worker = sessionWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
