/*
 * Flow collector that drops every emitted value and returns Unit at once, without suspending.
 */
package unnamed;

public final class DiscardingCollector implements FlowCollector {
    public static final DiscardingCollector instance = new DiscardingCollector();

    @Override
    public final Object emit(Object obj, ResumableContinuation resumableContinuation) {
        return Unit.INSTANCE;
    }
}
