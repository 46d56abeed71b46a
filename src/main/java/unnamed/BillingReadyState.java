/*
 * Immutable snapshot of a ready billing state: optional monthly, yearly and lifetime products, an
 * insertion-ordered map of à la carte products, the set of owned unlocks, and whether purchasing
 * is enabled. equals and hashCode cover all six values, and toString labels the snapshot Ready.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Set;

public final class BillingReadyState implements BillingState {
    public final LinkedHashMap alacarteProducts;
    public final ProductInfo lifetimeProduct;
    public final ProductInfo monthlyProduct;
    public final Set ownedUnlocks;
    public final boolean purchaseEnabled;
    public final ProductInfo yearlyProduct;

    public BillingReadyState(ProductInfo productInfo, ProductInfo productInfo2, ProductInfo productInfo3, LinkedHashMap map, Set set, boolean z) {
        // Rejects a null unlock set with a NullPointerException up front; the three products may
        // be null, which equals and hashCode handle.
        set.getClass();
        this.monthlyProduct = productInfo;
        this.yearlyProduct = productInfo2;
        this.lifetimeProduct = productInfo3;
        this.alacarteProducts = map;
        this.ownedUnlocks = set;
        this.purchaseEnabled = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BillingReadyState)) {
            return false;
        }
        BillingReadyState billingReadyState = (BillingReadyState) obj;
        // areEqual treats two nulls as equal, so two states that both lack a product still match;
        // the map is compared with its own equals, so insertion order does not affect equality.
        return Intrinsics.areEqual(this.monthlyProduct, billingReadyState.monthlyProduct) && Intrinsics.areEqual(this.yearlyProduct, billingReadyState.yearlyProduct) && Intrinsics.areEqual(this.lifetimeProduct, billingReadyState.lifetimeProduct) && this.alacarteProducts.equals(billingReadyState.alacarteProducts) && Intrinsics.areEqual(this.ownedUnlocks, billingReadyState.ownedUnlocks) && this.purchaseEnabled == billingReadyState.purchaseEnabled;
    }

    @Override
    public final int hashCode() {
        ProductInfo productInfo = this.monthlyProduct;
        // Each product contributes the hash of its details field, or 0 when the product is absent.
        int hashCode = productInfo == null ? 0 : productInfo.details.hashCode();
        int i = hashCode * 31;
        ProductInfo productInfo2 = this.yearlyProduct;
        int hashCode2 = (i + (productInfo2 == null ? 0 : productInfo2.details.hashCode())) * 31;
        ProductInfo productInfo3 = this.lifetimeProduct;
        // Folds the six parts with the usual multiply-by-31 chain; with no products, an empty map
        // and set, and purchaseEnabled false, every term is 0 except Boolean.hashCode(false),
        // giving 1237.
        return Boolean.hashCode(this.purchaseEnabled) + ((this.ownedUnlocks.hashCode() + ((this.alacarteProducts.hashCode() + ((hashCode2 + (productInfo3 != null ? productInfo3.details.hashCode() : 0)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Ready(monthlyProduct=" + this.monthlyProduct + ", yearlyProduct=" + this.yearlyProduct + ", lifetimeProduct=" + this.lifetimeProduct + ", alacarteProducts=" + this.alacarteProducts + ", ownedUnlocks=" + this.ownedUnlocks + ", purchaseEnabled=" + this.purchaseEnabled + ")";
    }
}
