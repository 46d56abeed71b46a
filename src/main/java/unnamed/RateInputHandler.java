/*
 * Handles a currency picked for an alert: mode 0 treats the pick as the source currency, and every
 * other mode treats it as the target currency. When the pick differs from the value in the view
 * model's state flow, a compare-and-set retry loop replaces the state with a copy carrying the new
 * currency. Only after that write succeeds does the view model restart its evaluation job. In
 * every case, the MutableState given at construction is then set to false.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.selvirix.rateglance.phone.presentation.alert.AlertEditViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class RateInputHandler implements Function1<Object, Object> {

    /**
     * 0 writes the from currency. Every other value writes the to currency.
     */
    public final int mode;
    public final AlertEditViewModel viewModel;
    public final MutableState state;

    public RateInputHandler(AlertEditViewModel viewModel, MutableState state, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke(Object newValue) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        MutableState state = this.state;
        AlertEditViewModel alertEditViewModel = this.viewModel;
        switch (mode) {
            case 0:
                {
                    String currency = (String) newValue;
                    MutableStateFlow mutableRefreshState = alertEditViewModel.stateFlow;
                    // Picking the currency that is already stored writes nothing and leaves the
                    // rate job alone.
                    if (!currency.equals(((AlertEditUiState) mutableRefreshState.getValue()).from)) {
                        // Retries until the new source currency is stored atomically.
                        Object refreshState;
                        while (!mutableRefreshState.compareAndSet(refreshState = mutableRefreshState.getValue(),
                                AlertEditUiState.copy((AlertEditUiState) refreshState, null, currency, null, null, null, null,
                                        null, null, false, null, 0, 3835))) {}
                        // The rate job restarts only after the new state has been stored.
                        alertEditViewModel.restartEvaluationJob();
                    }
                    // This runs even when the pick matched the stored value. For example, with
                    // from set to EUR, picking EUR skips both the write and the restart but still
                    // sets the state to false.
                    state.setValue(Boolean.FALSE);
                    return unit;
                }
            default:
                {
                    String currency2 = (String) newValue;
                    MutableStateFlow mutableRefreshState2 = alertEditViewModel.stateFlow;
                    // Same flow as mode 0, but the pick is compared with and written to the target
                    // currency.
                    if (!currency2.equals(((AlertEditUiState) mutableRefreshState2.getValue()).to)) {
                        // Retries until the new target currency is stored atomically.
                        Object refreshState2;
                        AlertEditUiState state2;
                        // Every pass reads a fresh value before copying it, so an update made to
                        // other fields between the read and the compare-and-set is kept rather
                        // than overwritten.
                        do {
                            refreshState2 = mutableRefreshState2.getValue();
                            state2 = (AlertEditUiState) refreshState2;
                        } while (!mutableRefreshState2.compareAndSet(refreshState2, AlertEditUiState.copy(state2, null, null,
                                currency2, null, null, null, null, null, false, null, 0, 3831)));
                        alertEditViewModel.restartEvaluationJob();
                    }
                    state.setValue(Boolean.FALSE);
                    return unit;
                }
        }
    }
}
