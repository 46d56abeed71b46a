/*
 * Continuation for AlertRuleRepository.setAlertEnabled that, when resumed, stores the resume value
 * and calls that method again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChainedContinuation extends ContinuationImpl {
    public String key;
    public boolean enabled;
    public Object result;
    public int labelState;
    public final AlertRuleRepository owner;

    public ChainedContinuation(AlertRuleRepository alertRuleRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = alertRuleRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit makes labelState negative on every resume, whatever label it held.
        this.labelState |= Integer.MIN_VALUE;
        return this.owner.setAlertEnabled(null, false, this);
    }
}
