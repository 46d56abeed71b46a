/*
 * Function reference that, when invoked with an IteratorProvider, null-checks it through getClass
 * and returns its iterator(). ITERATOR_REFERENCE is the one shared instance describing this
 * one-argument reference.
 */
package unnamed;

public final class IteratorReference extends FunctionReferenceBase implements ComposeFunction {
    public static final IteratorReference ITERATOR_REFERENCE = new IteratorReference(1, IteratorProvider.class, "iterator", "iterator()Ljava/util/Iterator;", 0);

    @Override
    public final Object invoke(Object iteratorProvider) {
        IteratorProvider p0 = (IteratorProvider) iteratorProvider;
        p0.getClass();
        return p0.iterator();
    }

    public IteratorReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
