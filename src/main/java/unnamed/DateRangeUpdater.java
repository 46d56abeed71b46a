/*
 * Callback that receives a selected number and rebuilds a date from it. The mode decides which of
 * the first three buildDate arguments the selection fills; the two stored ints fill the remaining
 * two positions in their stored order, and the two stored dates are passed along unchanged. Each
 * call sets the first state to true and the second state to the built date.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DateRangeUpdater implements Function1 {
    /**
     * 0 puts the selection first, 1 puts it second, and any other value puts it third.
     */
    public final int mode;
    public final int startYear;
    public final int startMonth;
    public final LocalDate startDate;
    public final LocalDate endDate;
    public final MutableState startState;
    public final MutableState endState;

    public DateRangeUpdater(int startYear, int startMonth, LocalDate startDate, LocalDate endDate, MutableState startState, MutableState endState, int mode) {
        this.mode = mode;
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startDate = startDate;
        this.endDate = endDate;
        this.startState = startState;
        this.endState = endState;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        MutableState endState = this.endState;
        MutableState startState = this.startState;
        LocalDate endDate = this.endDate;
        LocalDate startDate = this.startDate;
        int startMonth = this.startMonth;
        int startYear = this.startYear;
        // The argument must be an Integer: null fails on unboxing, and any other type fails the
        // cast.
        int selected = (Integer) obj;
        // Example with stored ints 5 and 7 and selection 3: mode 0 calls buildDate(3, 5, 7, ...),
        // mode 1 calls buildDate(5, 3, 7, ...), and mode 2 calls buildDate(5, 7, 3, ...).
        switch (mode) {
            case 0:
                startState.setValue(Boolean.TRUE);
                endState.setValue(CommonHelpers.buildDate(selected, startYear, startMonth, startDate, endDate));
                return unit;
            case 1:
                startState.setValue(Boolean.TRUE);
                endState.setValue(CommonHelpers.buildDate(startYear, selected, startMonth, startDate, endDate));
                return unit;
            default:
                startState.setValue(Boolean.TRUE);
                endState.setValue(CommonHelpers.buildDate(startYear, startMonth, selected, startDate, endDate));
                return unit;
        }
    }
}
