/*
 * Holds two static defaults, each wrapping a factory singleton in a LazyProvider; the retry
 * settings also receive the value 12.
 */
package unnamed;

/** @noinspection ALL*/
public abstract class SharedDefaults {
    public static final FlowSource metricsFlow = new FlowSource(new LazyProvider(MetricsFactory.INSTANCE));
    public static final RetrySettings retryPolicy = new RetrySettings(new LazyProvider(RetryFactory.INSTANCE), 12);
}
