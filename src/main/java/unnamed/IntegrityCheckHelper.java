/*
 * Holds an integrity API service after confirming that the context, service and data store passed
 * in are all non-null.
 */
package unnamed;

import android.content.Context;

import com.selvirix.rateglance.data.api.IntegrityApiService;
import com.selvirix.rateglance.data.local.RateDataStore;

public final class IntegrityCheckHelper {
    public static final IntegrityCheckHelperCompanion Companion = new IntegrityCheckHelperCompanion();
    public final IntegrityApiService apiService;

    public IntegrityCheckHelper(Context context, IntegrityApiService apiService, RateDataStore repository) {
        // Each getClass call throws NullPointerException on a null argument, so construction fails
        // before the field is assigned.
        context.getClass();
        apiService.getClass();
        repository.getClass();
        this.apiService = apiService;
    }
}
