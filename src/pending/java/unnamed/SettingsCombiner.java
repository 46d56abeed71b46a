package unnamed;

import com.selvirix.rateglance.domain.model.DecimalSeparator;
import com.selvirix.rateglance.domain.model.ThousandsSeparator;

import java.io.Serializable;
import java.util.List;

/**
 * Combines the list and format flags into one AlertListUiState.
 */
public final class SettingsCombiner extends si3 implements o01 {

    public List items;

    public boolean useGrouping;

    public boolean showDecimals;

    public x72 formatState;

    public SettingsCombiner(int arity, a90 completion) {
        super(arity, completion);
    }

    @Override
    public final Object a(Object obj, Object obj2, Object obj3, Object obj4, Serializable serializable) {
        List list = (List) obj;
        boolean useGrouping = ((Boolean) obj2).booleanValue();
        boolean showDecimals = ((Boolean) obj3).booleanValue();
        x72 formatState = (x72) obj4;
        // A fresh instance per call keeps each combination's values out of shared fields.
        SettingsCombiner settingsCombiner = new SettingsCombiner(5, (a90) serializable);
        settingsCombiner.items = list;
        settingsCombiner.useGrouping = useGrouping;
        settingsCombiner.showDecimals = showDecimals;
        settingsCombiner.formatState = formatState;
        return settingsCombiner.invokeSuspend(nv3.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List list = this.items;
        boolean useGrouping = this.useGrouping;
        boolean showDecimals = this.showDecimals;
        x72 formatState = this.formatState;
        v32.J(obj);
        // The casts throw ClassCastException unless formatState.e and formatState.f hold the
        // separator types.
        return new AlertListUiState(list, useGrouping, (ThousandsSeparator) formatState.e, (DecimalSeparator) formatState.f, showDecimals);
    }
}
