/*
 * Wraps one layout id as a value object. Two instances are equal exactly when their layoutId
 * values match, hashCode uses the int hash of that id, and toString prints it, for example
 * ContainerInfo(layoutId=7).
 */
package unnamed;

public final class ContainerInfo {
    public final int layoutId;

    public ContainerInfo(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ContainerInfo)) return false;
        ContainerInfo that = (ContainerInfo) other;
        return this.layoutId == that.layoutId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.layoutId);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ContainerInfo(layoutId=");
        builder.append(this.layoutId);
        builder.append(')');
        return builder.toString();
    }
}
