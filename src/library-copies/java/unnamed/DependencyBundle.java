/*
 * Groups a text style holder, preference state, scheduler and logger into one holder; the
 * constructor assigns each final field once, with no checks.
 */
package unnamed;

public final class DependencyBundle {
    public final TextStyleHolder dataStore;
    public final Logger2 logger;
    public final PreferenceState preferences;
    public final Scheduler scheduler;

    public DependencyBundle(TextStyleHolder textStyleHolder, PreferenceState preferenceState, Scheduler scheduler, Logger2 logger2) {
        this.dataStore = textStyleHolder;
        this.preferences = preferenceState;
        this.scheduler = scheduler;
        this.logger = logger2;
    }
}
