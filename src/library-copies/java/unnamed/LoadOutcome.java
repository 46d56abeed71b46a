/*
 * Pairs a failure flag with an optional cause, plus two shared cause-free instances built at class
 * load: ENABLED with failed false and DISABLED with failed true.
 */
package unnamed;

public final class LoadOutcome {

    public static LoadOutcome ENABLED;
    public static LoadOutcome DISABLED;

    public final boolean failed;

    public final Throwable cause;

    static {
        // When FeatureFlags.disabled is set at class load, both shared instances stay null, so
        // readers get null.
        if (FeatureFlags.disabled) {
            ENABLED = null;
            DISABLED = null;
        } else {
            ENABLED = new LoadOutcome((Throwable) null, false);
            DISABLED = new LoadOutcome((Throwable) null, true);
        }
    }

    public LoadOutcome(Throwable th, boolean z) {
        this.failed = z;
        this.cause = th;
    }
}
