package unnamed;

/** @noinspection ALL*/
public final class BooleanSetterAction implements ComposeFunction {
    public final rw1 state;
    public final boolean initialValue;
    public final HistoryViewModel factory;

    public BooleanSetterAction(rw1 state, boolean initialValue, HistoryViewModel factory) {
        this.state = state;
        this.initialValue = initialValue;
        this.factory = factory;
    }

    @Override
    public final Object invoke(Object o) {
        // A null or non-EffectScope argument fails here, before the state changes.
        EffectScope effectScope = (EffectScope) o;
        effectScope.getClass();
        rw1 state = this.state;
        boolean z = this.initialValue;
        // The state is written first, so it is already updated when the history task starts.
        state.setValue(Boolean.valueOf(z));
        if (z) {
            HistoryViewModel historyViewModel = this.factory;
            // The task is launched only when the value is true. The DisposeAction below is
            // returned in both cases.
            nr1.w(k10.R(historyViewModel), null, null, new HistoryTask(historyViewModel, null, 0), 3);
        }
        return new DisposeAction(7, state);
    }
}
