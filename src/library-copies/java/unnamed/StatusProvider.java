/*
 * Exposes a Google Play services Status object to its callers.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public interface StatusProvider {
   Status getStatus();
}
