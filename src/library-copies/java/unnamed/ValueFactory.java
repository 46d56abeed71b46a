/*
 * A no-argument function whose invoke wraps the stored long in a new BoxedLong on every call.
 */
package unnamed;

public final class ValueFactory extends LambdaBase implements NoArgFunction {
    public final long value;

    public ValueFactory(long value) {
        super(0);
        this.value = value;
    }

    @Override
    public final Object invoke() {
        return new BoxedLong(this.value);
    }
}
