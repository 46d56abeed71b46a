/*
 * Action that writes a captured separator pair into two Compose states, as enum name strings, each
 * time it is invoked.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.selvirix.rateglance.domain.model.DecimalSeparator;
import com.selvirix.rateglance.domain.model.ThousandsSeparator;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SeparatorSyncAction implements Function0 {
    public final int kind;
    public final Pair state;
    public final MutableState thousandsState;
    public final MutableState decimalState;

    public SeparatorSyncAction(final Pair state,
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
        Pair state = this.state;
        // Kind 0 and every other kind run the same writes, so kind does not change the outcome.
        // The pair captured at construction is read on each invoke, so repeated calls write the
        // same names. A null first element throws before any write; a null second element throws
        // after the thousands state is already written.
        switch (kind) {
            case 0:
                // state.getFirst() must be a ThousandsSeparator and state.getSecond() a DecimalSeparator, or
                // the casts throw. Enum names are stored, thousands first.
                thousandsState.setValue(((ThousandsSeparator) state.getFirst()).name());
                decimalState.setValue(((DecimalSeparator) state.getSecond()).name());
                return unit;
            default:
                thousandsState.setValue(((ThousandsSeparator) state.getFirst()).name());
                decimalState.setValue(((DecimalSeparator) state.getSecond()).name());
                return unit;
        }
    }
}
