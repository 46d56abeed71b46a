/*
 * Immutable value holding one int reason; two instances are equal exactly when their reasons
 * match, and the hash follows the reason.
 */
package unnamed;

public final class ConstraintsNotMet extends u70 {
    /**
     * Any int is accepted; no range is checked.
     */
    public final int reason;

    public ConstraintsNotMet(int reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ConstraintsNotMet) && this.reason == ((ConstraintsNotMet) obj).reason;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.reason);
    }

    @Override
    public final String toString() {
        return uh.p(new StringBuilder("ConstraintsNotMet(reason="), this.reason, ')');
    }
}
