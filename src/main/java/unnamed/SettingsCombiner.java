/*
 * Combines a list, two flags and a separator pair into one AlertListUiState. invoke makes a fresh
 * instance per call, stores the four inputs in its fields and runs invokeSuspend at once, so no
 * state carries over between calls.
 */
package unnamed;

import com.selvirix.rateglance.domain.model.DecimalSeparator;
import com.selvirix.rateglance.domain.model.ThousandsSeparator;

import java.io.Serializable;
import java.util.List;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;
import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;

public final class SettingsCombiner extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {

    public List items;

    public boolean useGrouping;

    public boolean showDecimals;

    public Pair formatState;

    public SettingsCombiner(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object serializable) {
        List list = (List) obj;
        boolean useGrouping = ((Boolean) obj2).booleanValue();
        boolean showDecimals = ((Boolean) obj3).booleanValue();
        Pair formatState = (Pair) obj4;
        // The fifth argument is the continuation; arity 5 goes to the superclass.
        SettingsCombiner settingsCombiner = new SettingsCombiner(5, (Continuation) serializable);
        settingsCombiner.items = list;
        settingsCombiner.useGrouping = useGrouping;
        settingsCombiner.showDecimals = showDecimals;
        settingsCombiner.formatState = formatState;
        return settingsCombiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List list = this.items;
        boolean useGrouping = this.useGrouping;
        boolean showDecimals = this.showDecimals;
        Pair formatState = this.formatState;
        // throwOnFailure rethrows only for a failure result; invoke always passes Unit, so it
        // never throws on that path.
        ResultKt.throwOnFailure(obj);
        // The pair's first element must be a ThousandsSeparator and its second a DecimalSeparator,
        // or a ClassCastException follows; showDecimals goes last although it was the third input.
        return new AlertListUiState(list, useGrouping, (ThousandsSeparator) formatState.getFirst(), (DecimalSeparator) formatState.getSecond(), showDecimals);
    }
}
