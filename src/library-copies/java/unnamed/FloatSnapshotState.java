/*
 * Snapshot record holding one float. create returns a new record with the current value, and
 * copyFrom overwrites this value from another record, which must also be a FloatSnapshotState or
 * the cast fails.
 */
package unnamed;

public final class FloatSnapshotState extends SnapshotRecord {
    public float value;

    public FloatSnapshotState(float value) {
        this.value = value;
    }

    @Override
    public final void copyFrom(SnapshotRecord source) {
        this.value = ((FloatSnapshotState) source).value;
    }

    @Override
    public final SnapshotRecord create() {
        return new FloatSnapshotState(this.value);
    }
}
