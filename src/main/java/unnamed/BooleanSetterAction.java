/*
 * Disposable-effect body: it writes the stored boolean into the MutableState. When that boolean is
 * true, it also launches a HistoryTask in the view model's scope. It returns a DisposeAction built
 * with kind 7 around the same state.
 */
package unnamed;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;
import com.selvirix.rateglance.phone.presentation.history.HistoryChartViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/** @noinspection ALL*/
public final class BooleanSetterAction implements Function1 {
    public final MutableState state;
    public final boolean initialValue;
    public final HistoryChartViewModel factory;

    public BooleanSetterAction(MutableState state, boolean initialValue, HistoryChartViewModel factory) {
        this.state = state;
        this.initialValue = initialValue;
        this.factory = factory;
    }

    @Override
    public final Object invoke(Object o) {
        DisposableEffectScope effectScope = (DisposableEffectScope) o;
        // getClass throws on a null scope, before the state is written.
        effectScope.getClass();
        MutableState state = this.state;
        boolean z = this.initialValue;
        // The state is written before any launch, so the task starts after the new value is
        // visible.
        state.setValue(Boolean.valueOf(z));
        if (z) {
            HistoryChartViewModel historyViewModel = this.factory;
            // Because it is launched in the view model's scope rather than the effect's, the task
            // is not tied to this effect and runs until that scope is cancelled.
            BuildersKt.launch(ViewModelKt.getViewModelScope(historyViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HistoryTask(historyViewModel, null, 0));
        }
        return new DisposeAction(7, state);
    }
}
