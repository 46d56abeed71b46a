package unnamed

import com.selvirix.rateglance.data.local.RateDataStore
import com.selvirix.rateglance.domain.model.BillingEntitlementState
import com.selvirix.rateglance.domain.model.PremiumFeature
import com.selvirix.rateglance.domain.model.RefreshOutcome
import com.selvirix.rateglance.domain.model.VerifiedBillingAccessSnapshot
import kotlinx.coroutines.flow.Flow

/**
 * The app-wide repository of rates and their refresh, and of what the verified purchases unlock;
 * injected into workers, view models and the premium gates.
 */
interface EntitlementRepository {
    /** Where rates and refresh state are stored. */
    val settingsStore: RateDataStore

    /** Fetches the latest rates now, unless [mode] is throttled. */
    suspend fun refreshRates(mode: RefreshRequest): RefreshOutcome

    /** The stored entitlement; free until billing has verified a purchase. */
    suspend fun read(): BillingEntitlementState

    /** Stores what billing verified. */
    suspend fun save(state: BillingEntitlementState)

    /** Whether [feature] is open now: premium, or its single-feature unlock. */
    fun observeFeatureAccess(feature: PremiumFeature): Flow<Boolean>

    /** Run once at app start, before anything else reads the repository. */
    suspend fun initialize()

    /** What the user may use now (verified purchases and the trial), on every change. */
    val premiumStore: Flow<VerifiedBillingAccessSnapshot>

    /** Starts the one 7-day trial; false when it was already claimed. */
    suspend fun claimTrial(): Boolean
}
