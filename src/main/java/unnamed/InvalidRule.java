/*
 * An AlertOperationResult that carries a RuleError; equals, hashCode and toString all derive from
 * that error, so two instances with equal errors are equal.
 */
package unnamed;

public final class InvalidRule implements AlertOperationResult {
    public final RuleError error;

    public InvalidRule(RuleError error) {
        this.error = error;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof InvalidRule && this.error.equals(((InvalidRule) other).error);
    }

    @Override
    public final int hashCode() {
        return this.error.hashCode();
    }

    @Override
    public final String toString() {
        return "InvalidRule(error=" + this.error + ")";
    }
}
