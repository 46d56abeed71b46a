/*
 * Deferred purchase action: each invoke makes one purchase call on the stored view model with the
 * stored Activity and returns Unit.
 */
package unnamed;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs one of PremiumViewModel's purchase methods for the given Activity; the selector picks which one. */
public final class ActivityAction implements Function0 {
    public final int selector;
    public final PremiumViewModel target;
    public final Activity activity;

    public ActivityAction(PremiumViewModel target, Activity activity, int selector) {
        this.selector = selector;
        this.target = target;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int selector = this.selector;
        Unit unit = Unit.INSTANCE;
        Activity activity = this.activity;
        PremiumViewModel target = this.target;
        // Selectors 0 and 3 buy monthly, and 1 and 4 buy yearly. 2 and every other value,
        // including 5 or a negative one, reach the default and buy lifetime.
        switch (selector) {
            case 0:
                target.purchaseMonthly(activity);
                return unit;
            case 1:
                target.purchaseYearly(activity);
                return unit;
            case 2:
                target.purchaseLifetime(activity);
                return unit;
            case 3:
                target.purchaseMonthly(activity);
                return unit;
            case 4:
                target.purchaseYearly(activity);
                return unit;
            default:
                target.purchaseLifetime(activity);
                return unit;
        }
    }
}
