package unnamed;

import com.selvirix.rateglance.domain.model.DecimalSeparator;
import com.selvirix.rateglance.domain.model.ThousandsSeparator;

public final class SeparatorSyncAction implements Function0 {
    public final int kind;
    public final ParameterPair state;
    public final MutableState thousandsState;
    public final MutableState decimalState;

    public SeparatorSyncAction(final ParameterPair state,
                               final MutableState thousandsState, final MutableState decimalState, int kind) {
        this.kind = kind;
        this.state = state;
        this.thousandsState = thousandsState;
        this.decimalState = decimalState;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        MutableState decimalState = this.decimalState;
        MutableState thousandsState = this.thousandsState;
        ParameterPair state = this.state;
        // Both kinds do the same work.
        switch (kind) {
            case 0:
                // state.first must be a ThousandsSeparator and state.second a DecimalSeparator, or
                // the casts throw. Enum names are stored, thousands first.
                thousandsState.setValue(((ThousandsSeparator) state.first).name());
                decimalState.setValue(((DecimalSeparator) state.second).name());
                return unit;
            default:
                thousandsState.setValue(((ThousandsSeparator) state.first).name());
                decimalState.setValue(((DecimalSeparator) state.second).name());
                return unit;
        }
    }
}
