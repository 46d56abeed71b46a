/*
 * Function reference to DefaultModel's no-argument constructor; the shared INSTANCE creates a new
 * DefaultModel on every invoke.
 */
package unnamed;

public final class DefaultModelConstructor extends FunctionReference implements Function0 {
    public static final DefaultModelConstructor INSTANCE = new DefaultModelConstructor(0, DefaultModel.class, "<init>", "<init>()V", 0);

    public DefaultModelConstructor(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        return new DefaultModel();
    }
}
