/*
 * n84 subclass whose h receives a Google Play services Status and does nothing with it.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class IgnoringStatusCallback extends n84 {
    @Override // unnamed.n84
    public final void h(Status status) {
    }
}
