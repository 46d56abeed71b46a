package unnamed;

import androidx.compose.runtime.Composer;

import com.selvirix.rateglance.phone.presentation.common.PaywallLaunchContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * The content of the graph's tab routes that take the billing request: 0 the calculator, 1 the
 * history. Invoked as a composable route body (scope, back-stack entry, composer, changed).
 */
public final class ScreenContentLambda implements Function4 {
    public final Function1 content;
    public final int kind;

    public ScreenContentLambda(Function1 content, int kind) {
        this.content = content;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object entry, Object composer, Object changed) {
        switch (kind) {
            case 0: {
                // calculator: its settings way is the billing request, which the shell answers
                // with the settings route.
                Function1 request = this.content;
                DividerKt.calculatorScreen(() -> { request.invoke(PaywallLaunchContext.STANDARD); return Unit.INSTANCE; }, null, (Composer) composer, 0);
                break;
            }
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
