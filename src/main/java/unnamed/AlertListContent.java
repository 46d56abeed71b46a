/*
 * Renders the alert list's scaffold body. Compose calls invoke with the scaffold's padding, a
 * Composer and change flags. invoke then hands the padding, together with the stored view model,
 * launcher, states, context and edit callback, to AlertListParts.content, unless Compose lets it
 * skip.
 */
package unnamed;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.selvirix.rateglance.phone.presentation.alert.AlertListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * The alert list's scaffold content (the first commit's ScreenContentLambda of AlertComposables.d,
 * renamed here as the shell's ScreenContentLambda is another class).
 */
public final class AlertListContent implements Function3 {
    public final AlertListViewModel viewModel;
    public final ManagedActivityResultLauncher launcher;
    public final MutableState status;
    public final Context context;
    public final State uiState;
    public final MutableState deleteMode;
    public final Function1 onEdit;
    public final Function0 onOpenPaywall;
    public final MutableState pendingDelete;

    public AlertListContent(AlertListViewModel viewModel, ManagedActivityResultLauncher launcher, MutableState status, Context context,
            State uiState, MutableState deleteMode, Function1 onEdit, Function0 onOpenPaywall, MutableState pendingDelete) {
        this.viewModel = viewModel;
        this.launcher = launcher;
        this.status = status;
        this.context = context;
        this.uiState = uiState;
        this.deleteMode = deleteMode;
        this.onEdit = onEdit;
        this.onOpenPaywall = onOpenPaywall;
        this.pendingDelete = pendingDelete;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        PaddingValues padding = (PaddingValues) p0;
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        // Skips only when the flags masked with 0x13 equal 18 and the composer is skipping. For
        // example, changed 18 or 50 skips, while 19 or 2 runs the body.
        if ((changed & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Flags 0 leave the change state of every argument unknown to content. Only the padding
        // comes from this call; the other arguments are the stored ones.
        AlertListParts.content(this.viewModel, this.launcher, this.status, this.context, this.uiState, this.deleteMode, this.onEdit,
                padding, this.pendingDelete, composer, 0);
        return Unit.INSTANCE;
    }
}
