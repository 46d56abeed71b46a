/*
 * Reacts to each AlertEditEvent from the alert editor's flow. A save either asks for the
 * notification permission or calls onGranted, a close calls onDenied, and a message shows one of
 * the stored texts in a snackbar. Because showing the snackbar suspends, emit returns the
 * coroutine suspension marker when it does.
 */
package unnamed;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.material3.SnackbarHostState;
import androidx.lifecycle.ViewModelKt;

import com.selvirix.rateglance.phone.presentation.alert.AlertEditViewModel;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;

public final class NotificationPermissionCollector implements FlowCollector {

    public final AlertEditViewModel viewModel;
    public final ManagedActivityResultLauncher permissionLauncher;
    public final Function0 onGranted;
    public final Function0 onDenied;
    /**
     * Each text field pairs with one message kind in emit, and formatPattern is used only for
     * FormattedKind messages.
     */
    public final String titleText;
    public final String bodyText;
    public final String channelText;
    public final String actionText;
    public final String reminderText;
    public final String formatPattern;
    public final NumberFormatter formatter;
    public final String emptyText;
    public final SnackbarHostState scheduler;

    public NotificationPermissionCollector(AlertEditViewModel viewModel, ManagedActivityResultLauncher permissionLauncher, Function0 onGranted, Function0 onDenied, String titleText, String bodyText, String channelText, String actionText, String reminderText
                                    , String formatPattern, NumberFormatter formatter, String emptyText, SnackbarHostState scheduler) {
        super();
        this.viewModel = viewModel;
        this.permissionLauncher = permissionLauncher;
        this.onGranted = onGranted;
        this.onDenied = onDenied;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.channelText = channelText;
        this.actionText = actionText;
        this.reminderText = reminderText;
        this.formatPattern = formatPattern;
        this.formatter = formatter;
        this.emptyText = emptyText;
        this.scheduler = scheduler;
    }

    @Override
    public Object emit(Object o, Continuation continuation) {
        AlertEditEvent result = (AlertEditEvent) o;
        if((result instanceof SavedEvent)) {
            if(((SavedEvent) result).getAskNotificationPermission()) {
                AlertEditViewModel model = this.viewModel;
                // The job starts in the view model's scope without being awaited, so it runs
                // alongside the permission request and emit does not wait for it.
                BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetRequestJob(model, null, 2));
                // The permission result is not read here, and this path returns Unit as soon as
                // the request is launched.
                this.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
            }
            else {
                this.onGranted.invoke();
            }
        }
        else if(Intrinsics.areEqual(result, CloseEvent.INSTANCE)) {
            this.onDenied.invoke();
        }
        else {
            // Any result type not handled above ends in ErrorLog.unreachable() and returns null.
            if(!(result instanceof MessageEvent)) {
                ErrorLog.unreachable();
                return null;
            }


            AlertEditMessage kind = ((MessageEvent) result).getMessage();
            // Each known kind selects its own text in turn, with title checked first, and the
            // first match stops the chain.
            String field = this.titleText;
            if(!kind.equals(TitleKind.INSTANCE)) {
                field = this.bodyText;
                if(!kind.equals(BodyKind.INSTANCE)) {
                    field = this.channelText;
                    if(!kind.equals(ChannelKind.INSTANCE)) {
                        field = this.actionText;
                        if(!kind.equals(ActionKind.INSTANCE)) {
                            field = this.reminderText;
                            if(!kind.equals(ReminderKind.INSTANCE)) {
                                if(kind instanceof FormattedKind) {
                                    // The message text is wrapped by the formatter and put into
                                    // formatPattern as its only argument, so a pattern of "Rate
                                    // %s" with a wrapped value of 1.25 gives "Rate 1.25".
                                    Object s = this.formatter.wrap(((FormattedKind) kind).text);
                                    String s1 = String.format(this.formatPattern, Arrays.copyOf(new Object[] {s}, 1));
                                    field = s1;
                                }
                                else {
                                    // An unknown kind shows no snackbar and returns null.
                                    if(!kind.equals(EmptyKind.INSTANCE)) {
                                        ErrorLog.unreachable();
                                        return null;
                                    }

                                    field = this.emptyText;
                                }
                            }
                        }
                    }
                }
            }

            // The continuation is passed on, so emit can suspend until the snackbar call finishes.
            Object object0 = SchedulerState.show(this.scheduler, field, 0, continuation, 14);
            // The suspension marker is passed up when the snackbar suspends; otherwise the call completes
            // with Unit.
            return object0 == CoroutineSingletons.COROUTINE_SUSPENDED ? object0 : Unit.INSTANCE;
        }

        // The save and close paths finish without suspending.
        return Unit.INSTANCE;
    }
}
