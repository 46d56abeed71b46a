package unnamed;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;

import com.selvirix.rateglance.phone.presentation.common.PaywallLaunchContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * The content of the alert routes: 0 alert_list, 1 alert_edit?rule_id={rule_id}. Invoked as a
 * composable route body (scope, back-stack entry, composer, changed).
 */
public final class AlertScreenLambda implements Function4 {
    public final NavHostController controller;
    public final Function1 content;
    public final int kind;

    public AlertScreenLambda(NavHostController controller, Function1 content, int kind) {
        this.controller = controller;
        this.content = content;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object entry, Object composer, Object changed) {
        switch (kind) {
            case 0: {
                // alert_list: back, add, edit a rule, and the paywall for the ALERTS gate.
                NavHostController nav = this.controller;
                Function1 onOpenPaywall = this.content;
                AlertComposables.d(
                        () -> { nav.popBackStack(); return Unit.INSTANCE; },
                        () -> { nav.navigate("alert_edit", null, null); return Unit.INSTANCE; },
                        ruleId -> { nav.navigate("alert_edit?rule_id=" + ruleId, null, null); return Unit.INSTANCE; },
                        () -> { onOpenPaywall.invoke(PaywallLaunchContext.GATED_FEATURE); return Unit.INSTANCE; },
                        null, (Composer) composer, 0);
                break;
            }
            case 1: {
                // alert_edit?rule_id={rule_id}: the entry's rule_id reaches the view model through
                // its SavedStateHandle.
                NavHostController nav = this.controller;
                AlertEditScreenKt.AlertEditScreen(() -> { nav.popBackStack(); return Unit.INSTANCE; }, (Composer) composer, 0);
                break;
            }
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
