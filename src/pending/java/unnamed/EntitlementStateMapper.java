package unnamed;

import com.selvirix.rateglance.domain.model.AlacarteCatalog;
import com.selvirix.rateglance.domain.model.BillingEntitlementState;
import com.selvirix.rateglance.domain.model.PaidPlanKind;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class EntitlementStateMapper extends BaseContinuation implements FiveArgFunction {
    public BillingState billingState;
    public Map prices;
    public ParameterPair offerState;
    public boolean premium;

    /**
     * Each call runs on a fresh mapper, so field values never carry over between calls.
     */
    @Override
    public final Object invoke(Object premiumValue, Object priceMap, Object billing, Object offer, Serializable continuation) {
        boolean premium = (Boolean) premiumValue;
        Map prices = (Map) priceMap;
        BillingState billingState = (BillingState) billing;
        ParameterPair offerState = (ParameterPair) offer;
        EntitlementStateMapper mapper = new EntitlementStateMapper(5, (ResumableContinuation) continuation);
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
        BillingState billingState = this.billingState;
        ParameterPair offerState = this.offerState;
        ResultChecks.throwOnFailure(obj);
        // first must be a Boolean and second a Number, or these casts throw.
        boolean offerAvailable = ((Boolean) offerState.first).booleanValue();
        int offerCount = ((Number) offerState.second).intValue();
        BillingEntitlementState entitlement = (BillingEntitlementState) billingState.entitlement;
        boolean hasOffers = (Boolean) billingState.hasOffers;
        boolean purchaseEnabled = (Boolean) billingState.purchaseEnabled;
        LinkedHashMap alacarteProducts = new LinkedHashMap();
        // Keeps only catalog products and preserves the iteration order of the price map.
        for (Map.Entry entry : (Set<Map.Entry>) prices.entrySet()) {
            if (AlacarteCatalog.INSTANCE.getALL().contains((String) entry.getKey())) {
                alacarteProducts.put(entry.getKey(), entry.getValue());
            }
        }
        // Order matters: lifetime wins over subscription, which wins over an available offer. Any
        // other premium user gets OwnedState.
        if (premium && entitlement.getPaidPlanKind() == PaidPlanKind.LIFETIME) {
            return LifetimeOwned.INSTANCE;
        }
        if (premium && entitlement.getPaidPlanKind() == PaidPlanKind.SUBSCRIPTION) {
            return SubscriptionOwned.INSTANCE;
        }
        if (premium && offerAvailable) {
            // Any of the three keys missing from prices is passed as null.
            return new PremiumOwnedState(offerCount, (BillingProduct) prices.get("premium_monthly"), (BillingProduct) prices.get("premium_yearly"), (BillingProduct) prices.get("premium_lifetime"), alacarteProducts, entitlement.getOwnedUnlocks(), purchaseEnabled);
        }
        if (premium) {
            return OwnedState.INSTANCE;
        }
        // A non-premium user with an empty price map still gets BillingReadyState if offers exist.
        // Otherwise the result is NoOffers.
        if (!prices.isEmpty() || hasOffers) {
            return new BillingReadyState((BillingProduct) prices.get("premium_monthly"), (BillingProduct) prices.get("premium_yearly"), (BillingProduct) prices.get("premium_lifetime"), alacarteProducts, entitlement.getOwnedUnlocks(), purchaseEnabled);
        }
        return NoOffers.INSTANCE;
    }

    public EntitlementStateMapper(int arity, ResumableContinuation completion) {
        super(arity, completion);
    }
}
