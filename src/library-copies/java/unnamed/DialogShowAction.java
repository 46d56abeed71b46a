/*
 * One function object with two behaviours chosen by kind: kind 0 shows the dialog and returns a
 * DialogAction(2, dialog), while any other kind calls onDismiss only while the dialog's visibility
 * is visible and then returns Unit.
 */
package unnamed;

public final class DialogShowAction extends Lambda implements ComposeFunction {
    public final int kind;
    public final DialogHolder dialog;

    public DialogShowAction(DialogHolder dialogHolder, int i) {
        super(1);
        this.kind = i;
        this.dialog = dialogHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        DialogHolder dialogHolder = this.dialog;
        switch (i) {
            case 0:
                DialogEvent dialogEvent = (DialogEvent) obj;
                dialogHolder.show();
                return new DialogAction(2, dialogHolder);
            default:
                DismissEvent dismissEvent = (DismissEvent) obj;
                if (dialogHolder.visibility.visible) {
                    dialogHolder.onDismiss.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
