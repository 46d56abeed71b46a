/*
 * A value object that pairs a refresh mode with the requesting trend widget mode and compares by
 * both.
 */
package unnamed;

public final class RateRefreshRequest {
    public final RefreshRequest mode;
    public final TrendWidgetMode requester;

    public RateRefreshRequest(RefreshRequest mode, TrendWidgetMode requester) {
        // getClass throws NullPointerException for a null argument, before any field is set.
        mode.getClass();
        requester.getClass();
        this.mode = mode;
        this.requester = requester;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RateRefreshRequest)) {
            return false;
        }
        RateRefreshRequest rateRefreshRequest = (RateRefreshRequest) other;
        // Both fields are compared by reference, so equal requests must hold the same instances.
        if (this.mode != rateRefreshRequest.mode) {
            return false;
        }
        return this.requester == rateRefreshRequest.requester;
    }

    public final int hashCode() {
        // A mode hash of 2 and a requester hash of 5 give 2 * 31 + 5 = 67.
        return this.requester.hashCode() + (this.mode.hashCode() * 31);
    }

    public final String toString() {
        return "RateRefreshRequestContext(mode=" + this.mode + ", requester=" + this.requester + ")";
    }
}
