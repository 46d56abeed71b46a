/*
 * Callback that receives a product sku string and asks the PremiumViewModel to purchase it for the
 * stored Activity; both kinds do the same.
 */
package unnamed;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActivityStringCallback implements Function1 {
    public final int kind;
    public final PremiumViewModel handler;
    public final Activity activity;

    public ActivityStringCallback(PremiumViewModel premiumViewModel, Activity activity, int i) {
        this.kind = i;
        this.handler = premiumViewModel;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Activity activity = this.activity;
        PremiumViewModel premiumViewModel = this.handler;
        String sku = (String) obj;
        switch (i) {
            case 0:
                // getClass() throws a NullPointerException for a null sku, so no purchase starts
                // without one.
                sku.getClass();
                premiumViewModel.purchaseProduct(activity, sku);
                return unit;
            default:
                sku.getClass();
                premiumViewModel.purchaseProduct(activity, sku);
                return unit;
        }
    }
}
