/*
 * Subclass of c11 that adds nothing and passes its g11 source to the parent constructor.
 */
package unnamed;

public final class ForwardingWrapper extends c11 {
    public ForwardingWrapper(g11 source) {
        super(source);
    }
}
