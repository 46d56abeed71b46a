/*
 * Converts each value from an upstream flow into the shape a downstream collector expects, using
 * an integer mode fixed at construction to pick the conversion. Mode 0 unwraps a DataStore state.
 * Modes 2 to 5 reshape item, billing and refresh values, and the rest read one or more keys from a
 * Preferences snapshot, filling in a default when a key is absent. Each emit does one unchecked
 * cast, one conversion and at most one downstream emit, so pairing a mode with the wrong upstream
 * type fails with a ClassCastException. The two private decoders apply the
 * enum-name-with-AUTO-fallback rule used by modes 10, 16 and 21.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.datastore.preferences.core.Preferences
import com.selvirix.rateglance.domain.model.AlacarteCatalog
import com.selvirix.rateglance.domain.model.AppTheme
import com.selvirix.rateglance.domain.model.BillingEntitlementState
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.PaidPlanKind
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import com.selvirix.rateglance.domain.model.VerifiedBillingAccessSnapshot
import com.selvirix.rateglance.domain.model.WidgetBgColor
import com.selvirix.rateglance.shared.domain.model.PremiumState
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.State as DataStoreState
import androidx.datastore.core.UnInitialized
import com.selvirix.rateglance.domain.model.RefreshState
import kotlinx.coroutines.flow.Flow
import unnamed.LayoutUtilsKeys
/**
 * Collector that maps each incoming value according to [mode] and forwards
 * the result to [downstream].
 */
class PreferenceMappingFlow(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val mode: Int,
) : FlowCollector<Any?> {

    // The source argument is accepted but not used.
    constructor(downstream: FlowCollector<Any?>, source: Flow<*>, mode: Int) : this(downstream, mode)

    /**
     * Mode 0 casts to a DataStore State, 2 to ItemState, 3 and 5 to VerifiedBillingAccessSnapshot
     * and 4 to RefreshState; modes 6 and up cast to Preferences. The else branch handles mode 29,
     * any mode above 28 and any negative mode.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            // Unwraps the DataStore state, rethrowing read failures.
            0 -> when (val state = value as DataStoreState<*>) {
                is ReadException<*> -> throw state.readException
                is Data<*> -> downstream.emit(state.value)
                is Final<*>, is UnInitialized -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }

            // Drops null values.
            1 -> if (value != null) {
                // A null input produces no emission at all, so downstream can see fewer values
                // than upstream sent.
                downstream.emit(value)
            }

            // The second element is always false here, so every item arrives as Pair(item, false).
            2 -> downstream.emit(Pair(value as ItemState, false))

            // The snapshot is passed on unchanged; the cast makes a mismatched upstream type fail
            // at this point.
            3 -> downstream.emit(value as VerifiedBillingAccessSnapshot)

            // Only Refreshing maps to true; every other RefreshState maps to false.
            4 -> downstream.emit((value as RefreshState) == RefreshState.Refreshing)

            5 -> {
                val snapshot = value as VerifiedBillingAccessSnapshot
                val entitlement: BillingEntitlementState = snapshot.entitlement
                // The lifetime flag is true only for PaidPlanKind.LIFETIME. The current wall-clock
                // time is read at emission, so the same snapshot emitted twice can produce two
                // unequal states.
                val state = PremiumState(
                    snapshot.isPremium,
                    entitlement.paidPlanKind == PaidPlanKind.LIFETIME,
                    entitlement.subscriptionExpiryMs,
                    System.currentTimeMillis(),
                    snapshot.trialExpiryMs,
                    ownsWatchUnlock = AlacarteCatalog.ownsWatchUnlock(entitlement.ownedUnlocks),
                    trialClaimable = snapshot.trialClaimable,
                )
                downstream.emit(state)
            }

            6 -> downstream.emit((value as Preferences)[LayoutUtilsKeys.SELECTED_MILESTONES] ?: 0)

            // Comparing with == true maps both an absent key and a stored false to false; the
            // other boolean modes use the same rule.
            7 -> downstream.emit((value as Preferences)[LayoutUtilsKeys.NOTIFICATIONS_ENABLED] == true)

            8 -> downstream.emit((value as Preferences)[LayoutUtilsKeys.DARK_THEME] == true)

            9 -> downstream.emit((value as Preferences)[LayoutUtilsKeys.AMOLED_BLACK] == true)

            10 -> downstream.emit(decodeDecimalSeparator(value as Preferences))

            11 -> downstream.emit((value as Preferences)[LayoutUtilsKeys.COMPACT_LAYOUT] == true)

            12 -> {
                val prefs = value as Preferences
                // Each currency code falls back on its own. For example, if only CONVERSION_TO is
                // stored as "GBP", the emitted pair is ("USD", "GBP").
                val from = prefs[LayoutUtilsKeys.CONVERSION_FROM] ?: "USD"
                val to = prefs[LayoutUtilsKeys.CONVERSION_TO] ?: "EUR"
                downstream.emit(Pair(from, to))
            }

            // A timestamp that was never written becomes 0L, as in modes 18, 19 and 25.
            13 -> downstream.emit((value as Preferences)[LayoutUtilsKeys.RATES_UPDATED_AT] ?: 0L)

            14 -> downstream.emit((value as Preferences)[LayoutUtilsKeys.DASHBOARD_MODE_ENABLED] == true)

            15 -> downstream.emit((value as Preferences)[LayoutUtilsKeys.SHOW_FRACTION_DIGITS] == true)

            16 -> {
                val prefs = value as Preferences
                // The pair puts the thousands separator first and the decimal separator second.
                downstream.emit(Pair(decodeThousandsSeparator(prefs), decodeDecimalSeparator(prefs)))
            }

            17 -> downstream.emit((value as Preferences)[LayoutUtilsKeys.WIDGET_TRANSPARENT_BACKGROUND] ?: false)

            18 -> downstream.emit((value as Preferences)[LayoutUtilsKeys.LAST_SYNC_AT] ?: 0L)

            19 -> downstream.emit((value as Preferences)[LayoutUtilsKeys.LAST_NOTIFICATION_AT] ?: 0L)

            20 -> {
                val raw = (value as Preferences)[LayoutUtilsKeys.APP_THEME]
                val theme = if (raw != null) {
                    // valueOf throws for a stored name that matches no AppTheme constant.
                    // runCatching turns that into null, so an unknown name falls back to NAVY_GOLD
                    // just as a missing key does.
                    runCatching { AppTheme.valueOf(raw) }.getOrNull() ?: AppTheme.NAVY_GOLD
                } else {
                    AppTheme.NAVY_GOLD
                }
                downstream.emit(theme)
            }

            21 -> downstream.emit(decodeThousandsSeparator(value as Preferences))

            22 -> {
                val prefs = value as Preferences
                // Start and end are passed through as stored, possibly null; only the enabled flag
                // gets a default.
                val settings = TimeWindowSettings(
                    prefs[LayoutUtilsKeys.TIME_WINDOW_START],
                    prefs[LayoutUtilsKeys.TIME_WINDOW_END],
                    prefs[LayoutUtilsKeys.TIME_WINDOW_ENABLED] == true,
                )
                downstream.emit(settings)
            }

            23 -> {
                val prefs = value as Preferences
                // Each field defaults to zero on its own, so a stored count with no timestamps
                // gives a counter with both times at 0L.
                val counter = UsageCounter(
                    prefs[LayoutUtilsKeys.USAGE_COUNT] ?: 0,
                    prefs[LayoutUtilsKeys.USAGE_FIRST_AT] ?: 0L,
                    prefs[LayoutUtilsKeys.USAGE_LAST_AT] ?: 0L,
                )
                downstream.emit(counter)
            }

            // An absent message becomes the empty string rather than null.
            24 -> downstream.emit((value as Preferences)[LayoutUtilsKeys.STATUS_MESSAGE] ?: "")

            25 -> downstream.emit((value as Preferences)[LayoutUtilsKeys.WIDGET_UPDATED_AT] ?: 0L)

            26 -> downstream.emit((value as Preferences)[LayoutUtilsKeys.WIDGET_CRYPTO_TINT] ?: false)

            27 -> {
                val raw = (value as Preferences)[LayoutUtilsKeys.WIDGET_BG_COLOR]
                val color = if (raw != null) {
                    // An unknown or missing stored name resolves to AUTO.
                    runCatching { WidgetBgColor.valueOf(raw) }.getOrNull() ?: WidgetBgColor.AUTO
                } else {
                    WidgetBgColor.AUTO
                }
                downstream.emit(color)
            }

            // An unset opacity is reported as 100.
            28 -> downstream.emit((value as Preferences)[LayoutUtilsKeys.WIDGET_OPACITY] ?: 100)

            else -> downstream.emit((value as Preferences)[LayoutUtilsKeys.WIDGET_HIDE_WHEN_STALE] ?: false)
        }
    }

    /**
     * Returns AUTO when the key is absent, or when valueOf rejects the stored name.
     */
    private fun decodeThousandsSeparator(prefs: Preferences): ThousandsSeparator {
        val raw = prefs[LayoutUtilsKeys.THOUSANDS_SEPARATOR] ?: return ThousandsSeparator.AUTO
        return runCatching { ThousandsSeparator.valueOf(raw) }.getOrNull() ?: ThousandsSeparator.AUTO
    }

    /**
     * Uses the same fallback rule as the thousands decoder, keyed on DECIMAL_SEPARATOR.
     */
    private fun decodeDecimalSeparator(prefs: Preferences): DecimalSeparator {
        val raw = prefs[LayoutUtilsKeys.DECIMAL_SEPARATOR] ?: return DecimalSeparator.AUTO
        return runCatching { DecimalSeparator.valueOf(raw) }.getOrNull() ?: DecimalSeparator.AUTO
    }
}
