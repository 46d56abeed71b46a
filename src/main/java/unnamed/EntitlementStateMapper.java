/*
 * Combines four upstream values (a premium flag, a price map, a billing triple and an offer pair)
 * into one entitlement state object. invoke makes a fresh mapper per call, stores the inputs in
 * its fields and runs invokeSuspend at once, so nothing carries over between calls. invokeSuspend
 * then picks the state by a fixed order of checks, owned plans first.
 */
package unnamed;

import com.selvirix.rateglance.domain.model.AlacarteCatalog;
import com.selvirix.rateglance.domain.model.BillingEntitlementState;
import com.selvirix.rateglance.domain.model.PaidPlanKind;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class EntitlementStateMapper extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    public Triple billingState;
    public Map prices;
    public Pair offerState;
    public boolean premium;

    @Override
    public final Object invoke(Object premiumValue, Object priceMap, Object billing, Object offer, Object continuation) {
        boolean premium = (Boolean) premiumValue;
        Map prices = (Map) priceMap;
        Triple billingState = (Triple) billing;
        Pair offerState = (Pair) offer;
        EntitlementStateMapper mapper = new EntitlementStateMapper(5, (Continuation) continuation);
        mapper.premium = premium;
        mapper.prices = prices;
        mapper.billingState = billingState;
        mapper.offerState = offerState;
        return mapper.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean premium = this.premium;
        Map prices = this.prices;
        Triple billingState = this.billingState;
        Pair offerState = this.offerState;
        // A failed result is rethrown before any input is used.
        ResultKt.throwOnFailure(obj);
        boolean offerAvailable = ((Boolean) offerState.getFirst()).booleanValue();
        int offerCount = ((Number) offerState.getSecond()).intValue();
        BillingEntitlementState entitlement = (BillingEntitlementState) billingState.getFirst();
        boolean hasOffers = (Boolean) billingState.getSecond();
        boolean purchaseEnabled = (Boolean) billingState.getThird();
        // Keeps only the prices whose key is in the à la carte catalogue, in the iteration order
        // of prices.
        LinkedHashMap alacarteProducts = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) prices.entrySet()) {
            if (AlacarteCatalog.INSTANCE.getALL().contains((String) entry.getKey())) {
                alacarteProducts.put(entry.getKey(), entry.getValue());
            }
        }
        // Order of checks: premium with a lifetime plan, premium with a subscription, premium with
        // an offer, premium alone, then non-premium. For example, premium true with neither plan
        // kind and offerAvailable false gives OwnedState.
        if (premium && entitlement.getPaidPlanKind() == PaidPlanKind.LIFETIME) {
            return LifetimeOwned.INSTANCE;
        }
        if (premium && entitlement.getPaidPlanKind() == PaidPlanKind.SUBSCRIPTION) {
            return SubscriptionOwned.INSTANCE;
        }
        if (premium && offerAvailable) {
            // A lookup returns null when prices lacks that key, so a missing product reaches the
            // state as null.
            return new PremiumOwnedState(offerCount, (ProductInfo) prices.get("premium_monthly"), (ProductInfo) prices.get("premium_yearly"), (ProductInfo) prices.get("premium_lifetime"), alacarteProducts, entitlement.getOwnedUnlocks(), purchaseEnabled);
        }
        if (premium) {
            return OwnedState.INSTANCE;
        }
        // For a non-premium user, any price or the hasOffers flag is enough. For example, empty
        // prices with hasOffers true give BillingReadyState with three null products and an empty
        // à la carte map.
        if (!prices.isEmpty() || hasOffers) {
            return new BillingReadyState((ProductInfo) prices.get("premium_monthly"), (ProductInfo) prices.get("premium_yearly"), (ProductInfo) prices.get("premium_lifetime"), alacarteProducts, entitlement.getOwnedUnlocks(), purchaseEnabled);
        }
        return NoOffers.INSTANCE;
    }

    public EntitlementStateMapper(int arity, Continuation completion) {
        super(arity, completion);
    }
}
