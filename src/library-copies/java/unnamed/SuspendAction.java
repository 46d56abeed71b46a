/*
 * Context element whose key is always SUSPEND_ACTION_KEY. Its one handler takes a function and a
 * continuation.
 */
package unnamed;

public interface SuspendAction extends ContextElement {

    Object handleAction(ComposeFunction composeFunction, ResumableContinuation resumableContinuation);

    @Override
    default ContextKey getKey() {
        return JobKey.SUSPEND_ACTION_KEY;
    }
}
