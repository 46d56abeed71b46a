/*
 * Suspend-callable entry that exposes a typed key and an untyped value.
 */
package unnamed;

public interface KeyValueEntry extends SuspendCallable {
    EntryKey getKey();

    Object getValue();
}
