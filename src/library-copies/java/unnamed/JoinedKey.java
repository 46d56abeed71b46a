/*
 * Immutable two-part key. Equality checks both parts through KotlinUtils.areEqual, and toString
 * prints both parts.
 */
package unnamed;

public final class JoinedKey {
    public final Object left;
    public final Object right;

    public JoinedKey(Object left, Object right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof JoinedKey)) {
            return false;
        }
        JoinedKey joinedKey = (JoinedKey) object;
        if (!KotlinUtils.areEqual(this.left, joinedKey.left)) {
            return false;
        }
        if (!KotlinUtils.areEqual(this.right, joinedKey.right)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.left;
        // An Enum part hashes by its ordinal and a null part hashes to 0. Example: a left enum
        // with ordinal 2 and a right part whose hashCode is 5 give 2*31 + 5 = 67.
        int ordinal = obj instanceof Enum ? ((Enum) obj).ordinal() : obj != null ? obj.hashCode() : 0;
        int i = ordinal * 31;
        Object obj2 = this.right;
        return i + (obj2 instanceof Enum ? ((Enum) obj2).ordinal() : obj2 != null ? obj2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "JoinedKey(left=" + this.left + ", right=" + this.right + ")";
    }
}
