/*
 * Registers itself in its owner's registry on start and removes itself on stop, so owner must be
 * set before onStart runs.
 */
package unnamed;

public final class LifecycleObserver extends BaseLifecycleService implements StateListener {
    public StateOwner owner;

    @Override // unnamed.BaseLifecycleService
    public final void onStart() {
        this.owner.registry.register(this);
    }

    @Override // unnamed.BaseLifecycleService
    public final void onStop() {
        this.owner.registry.unregister(this);
    }
}
