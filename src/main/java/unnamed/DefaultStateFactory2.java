/*
 * Builds an EditableState with source NONE and StateValue.DEFAULT in three slots, passing flag
 * second, timestamp ninth, and false or zero elsewhere.
 */
package unnamed;

import com.selvirix.rateglance.shared.domain.model.RateDataSource;

public final class DefaultStateFactory2 {
    public static final EditableState newState(long timestamp, boolean flag) {
        RateDataSource rateSourceType = RateDataSource.NONE;
        StateValue defaultValue = StateValue.DEFAULT;
        return new EditableState(rateSourceType, flag, false, false, defaultValue, defaultValue, defaultValue, 0L, timestamp, false);
    }

}
