package unnamed;

public final class ChainedContinuation extends b90 {
    public String key;
    public boolean enabled;
    public Object result;
    public int labelState;
    public final AlertRuleRepository owner;

    public ChainedContinuation(AlertRuleRepository alertRuleRepository, b90 completion) {
        super(completion);
        this.owner = alertRuleRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of labelState marks a resume, so setAlertEnabled reads its state
        // from this object.
        this.labelState |= Integer.MIN_VALUE;
        return this.owner.setAlertEnabled(null, false, this);
    }
}
