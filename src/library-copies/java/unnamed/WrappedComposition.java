/*
 * Binds a composition to a host view and its lifecycle. setContent registers a callback through
 * the view's owners-available hook rather than composing at once. After that, ON_DESTROY disposes
 * everything, and ON_CREATE reapplies the stored content as long as nothing has been disposed yet.
 */
package unnamed;

import com.selvirix.rateglance.R;

public final class WrappedComposition implements Composition, LifecycleEventObserver {
    public boolean disposed;
    public Lifecycle lifecycle;
    public final ComposeOwnerView view;
    public final OriginalComposition original;
    public ComposableFunction2 content;

    public WrappedComposition(ComposeOwnerView view, OriginalComposition original) {
        this.view = view;
        this.original = original;
        // Starts as the empty content, so an ON_CREATE that arrives before other content is stored
        // reapplies empty content.
        this.content = DefaultContent.EMPTY;
    }

    public final void setContent(ComposableFunction2 newContent) {
        IndexedCallback callback = new IndexedCallback(28, this, newContent);
        this.view.setOnViewTreeOwnersAvailable(callback);
    }

    @Override
    public final void dispose() {
        // The flag makes tag clearing and observer removal happen only once, but the wrapped
        // composition is disposed on every call.
        if (!this.disposed) {
            this.disposed = true;
            this.view.getView().setTag(R.id.wrapped_composition_tag, null);
            Lifecycle lifecycle = this.lifecycle;
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
        }
        this.original.dispose();
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_DESTROY) {
            dispose();
        } else if (event == LifecycleEvent.ON_CREATE && !this.disposed) {
            setContent(this.content);
        }
    }
}
