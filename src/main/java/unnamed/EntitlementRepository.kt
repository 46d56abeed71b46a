package unnamed

import com.selvirix.rateglance.data.local.RateDataStore
import com.selvirix.rateglance.domain.model.RefreshOutcome

/** The app-wide repository of rates and their refresh, injected into workers and view models. */
interface EntitlementRepository {
    /** Where rates and refresh state are stored. */
    val settingsStore: RateDataStore

    /** Fetches the latest rates now, unless [mode] is throttled. */
    suspend fun refreshRates(mode: RefreshRequest): RefreshOutcome
}
