/*
 * An action that holds a scheduler host, an event context and an attempt number, and hands the
 * context back to the host's scheduler when executed.
 */
package unnamed;

public final class ReplayTask implements ExecutableAction {
    public final SchedulerHost host;
    public final EventContext context;
    public final int attempt;

    public ReplayTask(SchedulerHost host, EventContext context, int attempt) {
        this.host = host;
        this.context = context;
        this.attempt = attempt;
    }

    // Schedules the context again for the following attempt.
    @Override
    public final Object execute() {
        TaskScheduler scheduler = this.host.scheduler;
        int currentAttempt = this.attempt;
        ((ContextJobScheduler) scheduler).schedule(this.context, currentAttempt + 1, false);
        return null;
    }
}
