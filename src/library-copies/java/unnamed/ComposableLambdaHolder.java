/*
 * Wraps a ComposableLambda3 as a SuspendCallable and keeps the lambda it was built from in one
 * field.
 */
package unnamed;

/** @noinspection ALL*/
public final class ComposableLambdaHolder extends EmptySerializers implements SuspendCallable {
    public final ComposableLambda3 source;

    public ComposableLambdaHolder(ComposableLambda3 source) {
        this.source = source;
    }
}
