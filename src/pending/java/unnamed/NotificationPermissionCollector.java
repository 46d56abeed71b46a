package unnamed;

import java.util.Arrays;

/**
 * Turns each PermissionResult into a callback, a permission request or a message passed to the
 * scheduler.
 */
public final class NotificationPermissionCollector implements fu0 {

    public final AlertEditViewModel viewModel;
    public final sq1 permissionLauncher;
    public final h01 onGranted;
    public final h01 onDenied;
    public final String titleText;
    public final String bodyText;
    public final String channelText;
    public final String actionText;
    public final String reminderText;
    public final String formatPattern;
    public final NumberFormatter formatter;
    public final String emptyText;
    public final zc3 scheduler;

    public NotificationPermissionCollector(AlertEditViewModel viewModel, sq1 permissionLauncher, h01 onGranted, h01 onDenied, String titleText, String bodyText, String channelText, String actionText, String reminderText
                                    , String formatPattern, NumberFormatter formatter, String emptyText, zc3 scheduler) {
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
    public Object emit(Object o, a90 continuation) {
        PermissionResult result = (PermissionResult) o;
        // Only a Granted result whose flag is true starts the job and requests the permission; a
        // false flag runs onGranted.
        if((result instanceof Granted)) {
            if(((Granted) result).granted) {
                AlertEditViewModel model = this.viewModel;
                nr1.w(k10.R(model), null, null, new ResetRequestJob(model, null, 2), 3);
                this.permissionLauncher.a("android.permission.POST_NOTIFICATIONS");
            }
            else {
                this.onGranted.invoke();
            }
        }
        else if(k10.n(result, Dismissed.INSTANCE)) {
            this.onDenied.invoke();
        }
        else {
            // Any result type not handled above ends in d.q() and returns null.
            if(!(result instanceof MessageEvent)) {
                d.q();
                return null;
            }


            Kind kind = ((MessageEvent) result).kind;
            // Kinds are checked in order title, body, channel, action, reminder, formatted, empty;
            // any other kind returns null.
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
                                    Object s = this.formatter.format(((FormattedKind) kind).text);
                                    // formatPattern must take exactly one argument, the formatted
                                    // text.
                                    String s1 = String.format(this.formatPattern, Arrays.copyOf(new Object[] {s}, 1));
                                    field = s1;
                                }
                                else {
                                    if(!kind.equals(EmptyKind.INSTANCE)) {
                                        d.q();
                                        return null;
                                    }

                                    field = this.emptyText;
                                }
                            }
                        }
                    }
                }
            }

            Object object0 = zc3.b(this.scheduler, field, 0, continuation, 14);
            // The suspension marker is passed up when zc3.b suspends; otherwise the call completes
            // with nv3.a.
            return object0 == qa0.COROUTINE_SUSPENDED ? object0 : nv3.a;
        }

        return nv3.a;
    }
}
