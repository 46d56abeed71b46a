/*
 * Immutable pair of a billing result and a purchases list, with value equality and hashing over
 * both fields.
 */
package unnamed;

import java.util.List;

public final class PurchasesResult {

    public final BillingResult billingResult;
    public final List purchasesList;

    public PurchasesResult(BillingResult billingResult, List purchasesList) {
        this.billingResult = billingResult;
        this.purchasesList = purchasesList;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PurchasesResult)) return false;
        PurchasesResult other = (PurchasesResult) o;
        // The billing results are compared first; the lists are compared only when those match.
        if (!SharedUtils.areEqual(this.billingResult, other.billingResult)) return false;
        return SharedUtils.areEqual(this.purchasesList, other.purchasesList);
    }

    public final int hashCode() {
        // Both fields must be non-null here because hashCode is called on each directly; the
        // result is 31 times the billing hash plus the list hash.
        return this.purchasesList.hashCode() + (this.billingResult.hashCode() * 31);
    }

    public final String toString() {
        return "PurchasesResult(billingResult=" + (Object) this.billingResult + ", purchasesList=" + (Object) this.purchasesList + ')';
    }
}
