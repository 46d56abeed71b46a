/*
 * Two-argument function that captures a flag, a block, change flags and a key, and on invocation
 * passes them with the given Composer to SharedUtils.renderBlock, returning Unit.
 */
package unnamed;

public final class ScopeLambda extends Lambda implements Function2 {

    public final boolean force;
    public final Function0 block;
    public final int changed;
    public final int key;

    public ScopeLambda(boolean force, Function0 block, int changed, int key) {
        super(2);
        this.force = force;
        this.block = block;
        this.changed = changed;
        this.key = key;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        Composer comp = (Composer) composer;
        ((Number) ignored).intValue();
        // Sets the lowest bit before the update; for example, changed 6 becomes 7 and is then
        // passed through updateChangedFlags.
        int updated = ComposeResources.updateChangedFlags(changed | 1);
        Composer composer2 = comp;
        int key = this.key;
        SharedUtils.renderBlock(force, block, updated, composer2, key);
        return Unit.INSTANCE;
    }
}
