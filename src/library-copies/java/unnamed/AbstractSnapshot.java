/*
 * Base for snapshots that hold an id, a set of invalid ids and a pin slot, with the shared
 * bookkeeping kept in SnapshotKt and guarded by SnapshotKt.lock. The constructor takes a pin
 * derived from the invalid set. Later, dispose hands back both the global id and that pin under
 * the same lock. Subclasses supply apply, commit, the observers and nesting.
 */
package unnamed;

public abstract class AbstractSnapshot {
    public boolean active;
    public SnapshotIdSet invalidation;
    public int id;
    /**
     * Index of this snapshot's pin in SnapshotKt.idTracker, or -1 when it holds none (id 0, or
     * after releasePin).
     */
    public int pinIndex;

    public AbstractSnapshot(int i, SnapshotIdSet snapshotIdSet) {
        this.invalidation = snapshotIdSet;
        this.id = i;
        int i2 = -1;
        // Id 0 takes no pin and leaves pinIndex at -1. Otherwise the pin goes on the first invalid
        // id found: overflow[0] if an overflow array exists, else the lowest set bit of lowWord
        // plus lowerBound, else that of highWord plus 64 plus lowerBound. For example, lowerBound
        // 128 with only bit 3 of lowWord set pins 131. If all three are empty, the snapshot's own
        // id is used.
        if (i != 0) {
            SnapshotIdSet invalid = getInvalid();
            ChartViewModel chartViewModel = SnapshotKt.pinnedSnapshots;
            int lowerBound = invalid.lowerBound;
            int[] iArr = invalid.overflow;
            if (iArr != null) {
                i = iArr[0];
            } else {
                long j = invalid.lowWord;
                if (j != 0) {
                    i = Long.numberOfTrailingZeros(j) + lowerBound;
                } else {
                    long j2 = invalid.highWord;
                    if (j2 != 0) {
                        i = Long.numberOfTrailingZeros(j2) + 64 + lowerBound;
                    }
                }
            }
            // takeNewPin runs under SnapshotKt.lock because idTracker is shared by every snapshot.
            synchronized (SnapshotKt.lock) {
                i2 = SnapshotKt.idTracker.takeNewPin(i);
            }
        }
        this.pinIndex = i2;
    }

    public static void unregisterSnapshot(AbstractSnapshot abstractSnapshot) {
        SnapshotKt.pinnedSnapshots.push(abstractSnapshot);
    }

    public abstract void apply();

    public abstract void cancel();

    public abstract void close();

    public abstract void commit();

    /**
     * The global id is released before the pin, and both happen within one hold of the lock.
     */
    public final void dispose() {
        synchronized (SnapshotKt.lock) {
            releaseGlobal();
            releasePin();
        }
    }

    public int getId() {
        return this.id;
    }

    public SnapshotIdSet getInvalid() {
        return this.invalidation;
    }

    public int getNestedCount() {
        return 0;
    }

    public abstract ComposeFunction getReadObserver();

    public abstract ComposeFunction getWriteObserver();

    public abstract boolean isReadOnly();

    public abstract void recordModified(StateRecord stateRecord);

    public void releaseGlobal() {
        // globalIds is replaced by the set returned from set(id), not changed in place.
        SnapshotKt.globalIds = SnapshotKt.globalIds.set(getId());
    }

    public void releasePin() {
        int i = this.pinIndex;
        // Resetting to -1 makes a repeat call do nothing, so a pin is released at most once.
        if (i >= 0) {
            SnapshotKt.releasePinnedSnapshot(i);
            this.pinIndex = -1;
        }
    }

    public final AbstractSnapshot reuse() {
        ChartViewModel chartViewModel = SnapshotKt.pinnedSnapshots;
        // Swaps: takes the top entry of pinnedSnapshots, pushes this snapshot in its place and
        // returns the entry taken.
        AbstractSnapshot abstractSnapshot = (AbstractSnapshot) chartViewModel.pop();
        chartViewModel.push(this);
        return abstractSnapshot;
    }

    public void setId(int i) {
        this.id = i;
    }

    public void setInvalid(SnapshotIdSet snapshotIdSet) {
        this.invalidation = snapshotIdSet;
    }

    public void setWriteCount(int i) {
        // By default write counts are refused; a subclass that tracks them must override this.
        throw new IllegalStateException("Updating write count is not supported for this snapshot");
    }

    public abstract AbstractSnapshot takeNestedSnapshot(ComposeFunction function1);
}
