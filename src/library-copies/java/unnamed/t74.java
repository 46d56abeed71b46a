/*
 * Holds a shared y64 built with 0, and creates profile and email Scopes at class load.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public abstract class t74 {
    public static final y64 a = new y64(0);

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
