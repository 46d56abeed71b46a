package unnamed;

/**
 * Suspension state for OwnerTask.resume: each resumption stores the incoming result, flags label,
 * and hands this object back to the owning task's resume method; it also carries parentJob and
 * jobHandle fields.
 */
public final class UcResultContinuation extends b90 {
    public OwnerTask parentJob;
    public JobHandle jobHandle;
    public Object result;
    public int label;
    public final OwnerTask task;

    public UcResultContinuation(OwnerTask ownerTask, b90 continuation) {
        super(continuation);
        this.task = ownerTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as resumed
        this.label |= Integer.MIN_VALUE;
        return this.task.resume(this);
    }
}
