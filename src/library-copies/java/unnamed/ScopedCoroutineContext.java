/*
 * Snapshot that places its own read observer over a delegate. The delegate is the parent, or the
 * current global snapshot when there is no parent. It forwards id, invalid set, read-only state,
 * commit, modification records and nesting to that delegate. Its read observer merges the given
 * one with the parent's, or with the global holder's when the parent has none, and it has no write
 * observer. apply marks it active and, when propagateCancel is set, applies the parent too. close
 * and cancel are unsupported.
 */
package unnamed;

public final class ScopedCoroutineContext extends AbstractSnapshot {

    public final AbstractSnapshot parent;
    public final boolean propagateCancel;
    public final long snapshotId;
    public ComposeFunction readObserver;

    public ScopedCoroutineContext(AbstractSnapshot parent, ComposeFunction readObserver,
            boolean propagateCancel) {
        super(0, SnapshotIdSet.EMPTY);
        this.parent = parent;
        this.propagateCancel = propagateCancel;
        ComposeFunction parentObserver;
        if (parent != null && (parentObserver = parent.getReadObserver()) != null) {
        } else {
            parentObserver = ((GlobalHolder) SnapshotKt.CURRENT.get()).readObserver;
        }
        this.readObserver = SnapshotKt.mergeObservers(readObserver, parentObserver, false);
        // This separate id comes from DelayHelper.nextId; getId still reports the delegate's id.
        this.snapshotId = DelayHelper.nextId();
    }

    @Override
    public final void apply() {
        active = true;
        if (propagateCancel) {
            AbstractSnapshot parent = this.parent;
            if (parent != null) {
                parent.apply();
            }
        }
    }

    @Override
    public final int getId() {
        return getDelegate().getId();
    }

    @Override
    public final SnapshotIdSet getInvalid() {
        return getDelegate().getInvalid();
    }

    @Override
    public final ComposeFunction getReadObserver() {
        return readObserver;
    }

    @Override
    public final boolean isReadOnly() {
        return getDelegate().isReadOnly();
    }

    @Override
    public final ComposeFunction getWriteObserver() {
        return null;
    }

    @Override
    public final void close() {
        SnapshotErrors.throwUnsupported();
        throw null;
    }

    @Override
    public final void cancel() {
        SnapshotErrors.throwUnsupported();
        throw null;
    }

    @Override
    public final void commit() {
        getDelegate().commit();
    }

    @Override
    public final void recordModified(ModificationRecord modified) {
        getDelegate().recordModified(modified);
    }

    @Override
    public final AbstractSnapshot takeNestedSnapshot(ComposeFunction readObserver) {
        // The new observer goes first in the merge. The delegate's nested snapshot is taken
        // without an observer and then passed to SnapshotKt.nestedSnapshot along with the merged
        // one.
        ComposeFunction merged = SnapshotKt.mergeObservers(readObserver, this.readObserver, true);
        return SnapshotKt.nestedSnapshot(getDelegate().takeNestedSnapshot(null),
                merged, true);
    }

    /**
     * Resolved again on every call, so a wrapper without a parent follows whichever snapshot is
     * current at that moment.
     */
    public final AbstractSnapshot getDelegate() {
        AbstractSnapshot parent = this.parent;
        return parent == null ? (AbstractSnapshot) SnapshotKt.CURRENT.get() : parent;
    }
}
