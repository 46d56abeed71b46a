package unnamed;

import androidx.navigation.NavHostController;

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
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
