package unnamed

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/** Keys of the app's Preferences DataStore (see RateDataStore). */
object PreferenceKeys {
    /** Legacy UI language, moved to SharedPreferences by LocaleMigrator. */
    val language = stringPreferencesKey("language")

    /** JSON map of pair id to CachedRateEntry. */
    val CACHED_RATES = stringPreferencesKey("cached_rates")

    /** JSON CachedUsdTable: every rate per USD from the last successful fetch. */
    val CACHED_USD_TABLE = stringPreferencesKey("cached_usd_table")

    /** JSON list of the calculator's currency codes. */
    val POPULAR_CODES = stringPreferencesKey("popular_codes")

    /** Epoch ms of the last refresh that reached a server. */
    val FETCH_TIME_MS = longPreferencesKey("fetch_time_ms")

    /** Message of the last failed refresh; absent after a success. */
    val FETCH_ERROR = stringPreferencesKey("fetch_error")

    /** Whether version.json asks for an update prompt. */
    val ADS_ENABLED = booleanPreferencesKey("ads_enabled")

    /** JSON BillingEntitlementState of the last verified purchases. */
    val BILLING_ENTITLEMENT = stringPreferencesKey("billing_entitlement")

    val VERSION_CACHE_JSON = stringPreferencesKey("version_cache_json")
    val VERSION_CACHE_TIMESTAMP = longPreferencesKey("version_cache_timestamp")

    /** Whether the 7-day trial was claimed on this install; it can be claimed once. */
    val TRIAL_CLAIMED = booleanPreferencesKey("trial_claimed")

    /** Epoch ms at which the claimed trial ends. */
    val TRIAL_EXPIRY_MS = longPreferencesKey("trial_expiry_ms")

    /** Foreground sessions counted by the in-app review check. */
    val REVIEW_SESSION_COUNT = intPreferencesKey("review_session_count")

    /** Epoch ms of the last in-app review request. */
    val REVIEW_PROMPTED_AT_MS = longPreferencesKey("review_prompted_at_ms")
}
