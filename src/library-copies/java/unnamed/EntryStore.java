/*
 * Operations an implementation supplies to create, merge, seal, check, serialize, hash, size and
 * compare f11 entries; targets are untyped Object.
 */
package unnamed;

public interface EntryStore {
    void combine(Object target, Object other);

    void seal(Object target);

    boolean isComplete(Object target);

    f11 create();

    void write(Object target, g03 output);

    int hashOf(f11 entry);

    void read(Object target, c10 input, gr0 context);

    int sizeOf(f11 entry);

    boolean sameContent(f11 first, f11 second);
}
