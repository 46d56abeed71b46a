/*
 * Resumption state for BillingManager.processPurchase. Its public fields give processPurchase a
 * place to keep the purchase, product ids, snapshot, plan kind, entitlement state, acknowledgement
 * flag and counters across suspensions. invokeSuspend stores the incoming result and calls
 * processPurchase again with this object.
 */
package unnamed;

import com.android.billingclient.api.Purchase;
import com.selvirix.rateglance.data.billing.BillingManager;
import com.selvirix.rateglance.data.billing.PurchaseSnapshot;
import com.selvirix.rateglance.domain.model.BillingEntitlementState;
import com.selvirix.rateglance.domain.model.PaidPlanKind;

import java.util.Set;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PurchaseStateContinuation extends ContinuationImpl {

    public final BillingManager billingManager;
    public Purchase purchase;
    public String sku;
    public Set skus;
    public PurchaseSnapshot record;
    public PaidPlanKind planKind;
    public BillingEntitlementState entitlementState;
    public boolean acknowledged;
    public int stepIndex;
    public int attempt;
    public Object result;
    public int label;

    public PurchaseStateContinuation(BillingManager billingManager, ContinuationImpl completion) {
        super(completion);
        this.billingManager = billingManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // In the Kotlin coroutine state-machine convention, the sign bit tells the resumed
        // function to reuse this object instead of creating a new one.
        label |= 0x80000000;
        BillingManager manager = billingManager;
        return manager.processPurchase(null, this);
    }
}
