package unnamed

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * The Preferences keys of the first commit's R8-merged `LayoutUtils` holder, as
 * PreferenceMappingFlow reads them (it imports this object under that name; the Java holder
 * `LayoutUtils` keeps the members other files read). Keys the app already stores are
 * [PreferenceKeys]' own.
 */
object LayoutUtilsKeys {
    @JvmField val APP_THEME = PreferenceKeys.APP_THEME
    @JvmField val THOUSANDS_SEPARATOR = PreferenceKeys.THOUSANDS_SEPARATOR
    @JvmField val DECIMAL_SEPARATOR = PreferenceKeys.DECIMAL_SEPARATOR
    @JvmField val CONVERSION_FROM = PreferenceKeys.CONVERSION_FROM
    @JvmField val CONVERSION_TO = PreferenceKeys.CONVERSION_TO
    @JvmField val CACHED_USD_TABLE = PreferenceKeys.CACHED_USD_TABLE
    @JvmField val ALERT_RULES = PreferenceKeys.ALERT_RULES

    @JvmField val SELECTED_MILESTONES = intPreferencesKey("selected_milestones")
    @JvmField val NOTIFICATIONS_ENABLED = booleanPreferencesKey("notifications_enabled")
    @JvmField val DARK_THEME = booleanPreferencesKey("dark_theme")
    @JvmField val AMOLED_BLACK = booleanPreferencesKey("amoled_black")
    @JvmField val COMPACT_LAYOUT = booleanPreferencesKey("compact_layout")
    @JvmField val RATES_UPDATED_AT = longPreferencesKey("rates_updated_at")
    @JvmField val DASHBOARD_MODE_ENABLED = booleanPreferencesKey("dashboard_mode_enabled")
    @JvmField val SHOW_FRACTION_DIGITS = booleanPreferencesKey("show_fraction_digits")
    @JvmField val WIDGET_TRANSPARENT_BACKGROUND = booleanPreferencesKey("widget_transparent_background")
    @JvmField val LAST_SYNC_AT = longPreferencesKey("last_sync_at")
    @JvmField val LAST_NOTIFICATION_AT = longPreferencesKey("last_notification_at")
    @JvmField val TIME_WINDOW_START = intPreferencesKey("time_window_start")
    @JvmField val TIME_WINDOW_END = intPreferencesKey("time_window_end")
    @JvmField val TIME_WINDOW_ENABLED = booleanPreferencesKey("time_window_enabled")
    @JvmField val USAGE_COUNT = intPreferencesKey("usage_count")
    @JvmField val USAGE_FIRST_AT = longPreferencesKey("usage_first_at")
    @JvmField val USAGE_LAST_AT = longPreferencesKey("usage_last_at")
    @JvmField val STATUS_MESSAGE = stringPreferencesKey("status_message")
    @JvmField val WIDGET_UPDATED_AT = longPreferencesKey("widget_updated_at")
    @JvmField val WIDGET_CRYPTO_TINT = booleanPreferencesKey("widget_crypto_tint")
    @JvmField val WIDGET_BG_COLOR = stringPreferencesKey("widget_bg_color")
    @JvmField val WIDGET_OPACITY = intPreferencesKey("widget_opacity")
    @JvmField val WIDGET_HIDE_WHEN_STALE = booleanPreferencesKey("widget_hide_when_stale")
}

/** What PreferenceMappingFlow's mode 2 pairs with false; no file says more of it. */
interface ItemState

/** A time window as PreferenceMappingFlow's mode 22 reads it: start, end, whether it is on. */
data class TimeWindowSettings(val start: Int?, val end: Int?, val enabled: Boolean)

/** App use as PreferenceMappingFlow's mode 23 reads it: the count, the first and the last time. */
data class UsageCounter(val count: Int, val firstAtMs: Long, val lastAtMs: Long)
