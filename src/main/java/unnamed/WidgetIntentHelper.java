package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Iterator;
import com.selvirix.rateglance.phone.presentation.common.PaywallLaunchContext;
import kotlin.jvm.internal.Intrinsics;

public final class WidgetIntentHelper {

    // Reads and consumes the alert rule id carried by an "open alerts" intent.
    public static final String takeAlertRuleId(WidgetIntentHelper helper, Intent intent) {
        helper.getClass();
        if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "com.selvirix.rateglance.OPEN_ALERTS")) {
            String alertRuleId = intent.getStringExtra("alert_rule_id");
            intent.setAction(null);
            intent.removeExtra("alert_rule_id");
            if (alertRuleId != null && alertRuleId.length() > 0) {
                return alertRuleId;
            }
        }
        return null;
    }

    // Parses a billing launch from either the billing action or a rateglance://billing/watch link, then consumes it.
    public static final BillingLaunch parseBillingIntent(WidgetIntentHelper helper, Intent intent) {
        helper.getClass();
        boolean billingAction = Intrinsics.areEqual(intent != null ? intent.getAction() : null, "com.selvirix.rateglance.phone.action.OPEN_BILLING");
        boolean watchLink = false;
        if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.VIEW")) {
            Uri data = intent.getData();
            if (Intrinsics.areEqual(data != null ? data.getScheme() : null, "rateglance")) {
                Uri hostData = intent.getData();
                if (Intrinsics.areEqual(hostData != null ? hostData.getHost() : null, "billing")) {
                    Uri pathData = intent.getData();
                    watchLink = Intrinsics.areEqual(pathData != null ? pathData.getPath() : null, "/watch");
                }
            }
        }
        if (!billingAction && !watchLink) {
            return null;
        }
        Uri claimData;
        String claim;
        if (intent != null && (claimData = intent.getData()) != null) {
            claim = claimData.getQueryParameter("claim");
        } else {
            claim = null;
        }
        boolean claimCta = Intrinsics.areEqual(claim, "1");
        PaywallLaunchContext launchContext;
        if (watchLink) {
            launchContext = PaywallLaunchContext.GATED_WATCH_FEATURES;
        } else {
            PaywallLaunchContext requested = null;
            Uri contextData = intent != null ? intent.getData() : null;
            String contextName = contextData != null ? contextData.getQueryParameter("context") : null;
            if (contextName != null) {
                Iterator iterator = PaywallLaunchContext.getEntries().iterator();
                while (iterator.hasNext()) {
                    PaywallLaunchContext candidate = (PaywallLaunchContext) iterator.next();
                    if (Intrinsics.areEqual(candidate.name(), contextName)) {
                        requested = candidate;
                        break;
                    }
                }
            }
            // Non-gated contexts fall back to the generic gated feature context.
            if (requested == PaywallLaunchContext.STANDARD || requested == PaywallLaunchContext.PLAN_BROWSER) {
                requested = null;
            }
            launchContext = requested != null ? requested : PaywallLaunchContext.GATED_FEATURE;
        }
        if (intent != null) {
            intent.setAction(null);
        }
        if (intent != null) {
            intent.setData(null);
        }
        return new BillingLaunch(launchContext, claimCta);
    }

    public static Intent createBillingIntent(Context context, String plan, PaywallLaunchContext launchContext, boolean claimCta) {
        launchContext.getClass();
        if (launchContext == PaywallLaunchContext.STANDARD || launchContext == PaywallLaunchContext.PLAN_BROWSER) {
            ErrorLog.log("Widget billing intents must carry a gated launch context");
            return null;
        }
        Intent intent = new Intent().setClassName(context, "com.selvirix.rateglance.phone.PhoneMainActivity");
        intent.setAction("com.selvirix.rateglance.phone.action.OPEN_BILLING");
        Uri.Builder builder = (new Uri.Builder()).scheme("rateglance").authority("billing").appendPath(plan).appendQueryParameter("context", launchContext.name());
        if (claimCta) {
            builder.appendQueryParameter("claim", "1");
        }
        intent.setData(builder.build());
        intent.addFlags(872415232);
        return intent;
    }
}
