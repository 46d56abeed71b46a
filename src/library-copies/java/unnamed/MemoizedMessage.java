/*
 * Base for messages that can hash against a field schema and write themselves.
 */
package unnamed;

public abstract class MemoizedMessage {
    protected int memoizedHashCode;

    public abstract int hashCodeFor(FieldSchema schema);

    public abstract void writeTo(OutputWriter writer);
}
