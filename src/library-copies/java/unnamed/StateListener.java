package unnamed;

/**
 * Callbacks for state lifecycle events. Each one defaults to doing nothing, so implementers
 * override only the events they need.
 */
public interface StateListener extends BaseListener {
    default void onEnter(State state) {}

    default void onExit(State state) {}

    default void onPause(State state) {}

    default void onReset(State state) {}

    default void onStop(State state) {}

    default void onUpdate(State state) {}
}
