/*
 * No-argument function that, when invoked, passes the widget manager and mutation token to one of
 * two notifiers chosen by kind. 0 picks CalcMathActivity.notifyListChanged, and any other value
 * picks CalculatorWidgetActionReceiver.notifyAppWidgetDataChanged. The chosen notifier's return
 * value becomes the result.
 */
package unnamed;

import android.appwidget.AppWidgetManager;

import com.selvirix.rateglance.phone.widget.CalcMathActivity;
import com.selvirix.rateglance.phone.widget.CalcWidgetMutationToken;
import com.selvirix.rateglance.phone.widget.CalculatorWidgetActionReceiver;

public final class CalcWidgetInvoker implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final AppWidgetManager appWidgetManager;
    public final CalcWidgetMutationToken token;

    public CalcWidgetInvoker(AppWidgetManager appWidgetManager, CalcWidgetMutationToken token,
            int kind) {
        this.kind = kind;
        this.appWidgetManager = appWidgetManager;
        this.token = token;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return CalcMathActivity.notifyListChanged(appWidgetManager, token);
            default:
                return CalculatorWidgetActionReceiver.notifyAppWidgetDataChanged(appWidgetManager,
                        token);
        }
    }
}
