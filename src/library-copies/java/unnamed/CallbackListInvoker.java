/*
 * Turns a ListenerList into a one-argument callback chosen by kind: kind 0 disposes each of the
 * first size items and returns Unit, and any other kind appends the argument as a ListenerEntry
 * and returns Boolean.TRUE.
 */
package unnamed;

public final class CallbackListInvoker extends LambdaBase implements ComposeFunction {
    public final int kind;
    public final ListenerList target;

    public CallbackListInvoker(int kind, ListenerList listenerList) {
        super(1);
        this.kind = kind;
        this.target = listenerList;
    }

    @Override // unnamed.ComposeFunction
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                ScopeHolder scopeHolder = (ScopeHolder) arg;
                ListenerList listenerList = this.target;
                int size = listenerList.size;
                // The size check lets the do-while below assume at least one item, so an empty
                // list returns before content is read.
                if (size <= 0) {
                    return Unit.INSTANCE;
                }
                Object[] items = listenerList.content;
                int index = 0;
                do {
                    ((Disposable) items[index]).dispose();
                    index++;
                } while (index < size);
                return Unit.INSTANCE;
            default:
                this.target.add((ListenerEntry) arg);
                return Boolean.TRUE;
        }
    }
}
