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

    /** AppTheme name of the app's colour theme. */
    val APP_THEME = stringPreferencesKey("app_theme")

    /** ThousandsSeparator and DecimalSeparator names of the number format. */
    val THOUSANDS_SEPARATOR = stringPreferencesKey("thousands_separator")
    val DECIMAL_SEPARATOR = stringPreferencesKey("decimal_separator")

    /** Currency codes of the default conversion pair. */
    val CONVERSION_FROM = stringPreferencesKey("conversion_from")
    val CONVERSION_TO = stringPreferencesKey("conversion_to")

    /** Index of the calculator's base currency in POPULAR_CODES. */
    val CURRENCY_INDEX = intPreferencesKey("currency_index")

    /** Whether first-run onboarding has been finished or skipped. */
    val SETUP_DONE = booleanPreferencesKey("setup_done")

    /** JSON list of the user's AlertRules. */
    val ALERT_RULES = stringPreferencesKey("alert_rules")

    /** Whether the app has asked for POST_NOTIFICATIONS once. */
    val NOTIFICATION_PERMISSION_REQUESTED = booleanPreferencesKey("notification_permission_requested")

    /** Whether the ongoing rate bar notification is on. */
    val RATE_BAR_ENABLED = booleanPreferencesKey("rate_bar_enabled")

    /** JSON CurrencyPair the rate bar shows. */
    val RATE_BAR_PAIR = stringPreferencesKey("rate_bar_pair")

    /** JSON CurrencyPair the quick-settings tile shows. */
    val TILE_PAIR = stringPreferencesKey("tile_pair")
    /** Whether the 7-day trial was claimed on this install; it can be claimed once. */
    val TRIAL_CLAIMED = booleanPreferencesKey("trial_claimed")

    /** Epoch ms at which the claimed trial ends. */
    val TRIAL_EXPIRY_MS = longPreferencesKey("trial_expiry_ms")

    /** Epoch ms of the app's last start. */
    val LAUNCH_TIME_MS = longPreferencesKey("launch_time_ms")

    /** App starts counted with the launch time (RateDataStore.saveLaunchTime); the review check reads it. */
    val LAUNCH_COUNT = intPreferencesKey("launch_count")

    /**
     * Whether the review check may ask for a review (the first commit's merged flow kind 9, `== true`).
     * No first-commit code writes it, so it reads false.
     */
    val PROMPTS_ENABLED = booleanPreferencesKey("prompts_enabled")

    /** Epoch ms of the last in-app review request. */
    val REVIEW_PROMPTED_AT_MS = longPreferencesKey("review_prompted_at_ms")

    /** JSON list of the CurrencyPairs that the placed rate list widgets show, all widgets together. */
    val RATE_LIST_WIDGET_PAIRS = stringPreferencesKey("rate_list_widget_pairs")
    /** JSON list of the CurrencyPairs the widgets asked for (see RefreshAction). */
    val CURRENCY_PAIRS = stringPreferencesKey("currency_pairs")

    /** JSON list of the EUR pairs the placed calculator widgets show. */
    val CALC_WIDGET_PAIRS = stringPreferencesKey("calc_widget_pairs")

    /** Fraction digits the calculator shows; 0 when unset. */
    val PRECISION = intPreferencesKey("precision")

    /** Whether the calculator shows the conversion pair; shown when unset. */
    val SHOW_PAIR = booleanPreferencesKey("show_pair")

    /** Whether the calculator shows each rate's change. */
    val RATE_CHANGE_ENABLED = booleanPreferencesKey("rate_change_enabled")

    /** Pair lists the rate cache reads (CurrencyPairCollector); SAVED_PAIRS holds the pairs it saves. */
    val WATCHED_PAIRS = stringPreferencesKey("watched_pairs")
    val FAVORITE_PAIRS = stringPreferencesKey("favorite_pairs")
    val RECENT_PAIRS = stringPreferencesKey("recent_pairs")
    val HISTORY_PAIRS = stringPreferencesKey("history_pairs")
    val SAVED_PAIRS = stringPreferencesKey("saved_pairs")
    val DEFAULT_PAIRS = stringPreferencesKey("default_pairs")

    /** Single pairs the rate cache's collector reads. */
    val PRIMARY_PAIR = stringPreferencesKey("primary_pair")
    val SECONDARY_PAIR = stringPreferencesKey("secondary_pair")
    val CURRENT_PAIR = stringPreferencesKey("current_pair")
}
