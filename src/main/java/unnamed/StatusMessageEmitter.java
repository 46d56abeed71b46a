/*
 * Flow collector that maps each LoadState to a message and shows it through a SnackbarHostState:
 * idle, loading, success and error states use the four stored texts, while empty and none states
 * show nothing.
 */
package unnamed;

import androidx.compose.material3.SnackbarHostState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

public final class StatusMessageEmitter implements FlowCollector {
    public final String idleText;
    public final String loadingText;
    public final String successText;
    public final String errorText;
    public final SnackbarHostState notifier;

    public StatusMessageEmitter(String idleText, String loadingText, String successText, String errorText, SnackbarHostState notifier) {
        this.idleText = idleText;
        this.loadingText = loadingText;
        this.successText = successText;
        this.errorText = errorText;
        this.notifier = notifier;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        LoadState state = (LoadState) obj;
        String text;
        // LoadingState is matched by type, so any instance counts; the other states are matched by
        // equality with their single INSTANCE.
        if (Intrinsics.areEqual(state, IdleState.INSTANCE)) {
            text = this.idleText;
        } else if (state instanceof LoadingState) {
            text = this.loadingText;
        } else if (Intrinsics.areEqual(state, SuccessState.INSTANCE)) {
            text = this.successText;
        } else if (!Intrinsics.areEqual(state, ErrorState.INSTANCE)) {
            if (!Intrinsics.areEqual(state, EmptyState.INSTANCE)) {
                if (Intrinsics.areEqual(state, NoneState.INSTANCE)) {
                    text = null;
                } else {
                    // A state outside the six handled ones goes to ErrorLog.unreachable, and emit
                    // returns null.
                    ErrorLog.unreachable();
                    return null;
                }
            }
            // EmptyState reaches this line too, so it shows nothing just like NoneState.
            text = null;
        } else {
            text = this.errorText;
        }
        if (text == null) {
            return Unit.INSTANCE;
        }
        Object shown = SchedulerState.show(this.notifier, text, 0, continuation, 14);
        // If show suspends, its marker is returned so the caller suspends too; otherwise emit
        // finishes with Unit.
        return shown == CoroutineSingletons.COROUTINE_SUSPENDED ? shown : Unit.INSTANCE;
    }
}
