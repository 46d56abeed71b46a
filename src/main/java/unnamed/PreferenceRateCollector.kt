/*
 * Turns each Preferences snapshot passed to emit into one typed value, chosen by the fixed kind,
 * and forwards it to the downstream collector. Each instance therefore serves as the mapping step
 * for a single preference-derived value. Kinds 0 and 1 delegate to RateDataStore methods. The
 * other kinds read one PreferenceKeys entry and decode its JSON string with settingsMapper.json.
 * Any kind outside 0 to 13 falls through to the DEFAULT_PAIRS branch. Branches differ on bad data:
 * some catch decode failures and fall back, while others let the exception escape from emit.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import com.selvirix.rateglance.shared.data.local.CachedRateEntry
import com.selvirix.rateglance.shared.domain.model.CurrencyPair
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import com.selvirix.rateglance.data.local.RateDataStore
/**
 * Preferences の各スナップショットを [kind] に応じた値へ変換して
 * downstream に流す collector。
 */
class PreferenceRateCollector(
    private val downstream: FlowCollector<Any?>,
    private val settingsMapper: RateDataStore,
    private val kind: Int,
) : FlowCollector<Any?> {

    /**
     * Every branch casts value to Preferences, so the upstream flow must emit only Preferences
     * snapshots; anything else fails with ClassCastException before downstream sees it. Each
     * snapshot produces exactly one downstream emission.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // A missing ALERT_RULES key passes null straight to parseAlertRules, so that method
            // decides how null and empty input are handled.
            0 -> downstream.emit(settingsMapper.parseAlertRules((value as Preferences)[PreferenceKeys.ALERT_RULES]))
            // Unlike the other branches, this one hands over the whole snapshot rather than a
            // single key.
            1 -> downstream.emit(settingsMapper.readEntitlement(value as Preferences))
            2 -> {
                val decoded = value as Preferences
                // A missing key and an empty string both yield an empty map; any other text is
                // decoded as a String-to-CachedRateEntry map, and malformed JSON throws out of
                // emit because nothing here catches it.
                val map: Map<String, CachedRateEntry> =
                    decoded[PreferenceKeys.CACHED_RATES]
                        ?.let { raw ->
                            if (raw.isEmpty()) emptyMap()
                            else settingsMapper.json.decodeFromString(
                                MapSerializer(
                                    String.serializer(),
                                    CachedRateEntry.serializer(),
                                ),
                                raw,
                            )
                        } ?: emptyMap()
                downstream.emit(map)
            }
            3 -> {
                val decoded = value as Preferences
                // The empty string is mapped to null so that it reaches the elvis and falls back
                // to Currencies.popularCodes, the same as a missing key; a stored "[]" still
                // decodes to an empty list and is kept rather than replaced.
                val codes: List<String> =
                    decoded[PreferenceKeys.POPULAR_CODES]
                        ?.let { raw ->
                            if (raw.isEmpty()) null
                            else settingsMapper.json.decodeFromString(
                                ListSerializer(
                                    String.serializer(),
                                ),
                                raw,
                            )
                        } ?: Currencies.popularCodes
                downstream.emit(codes)
            }
            4 -> {
                val decoded = value as Preferences
                downstream.emit(
                    decoded[PreferenceKeys.CURRENCY_PAIRS]
                        ?.takeIf { it.isNotEmpty() }
                        ?.let {
                            // Decode errors are caught and turned into null, so a corrupt value
                            // yields an empty list instead of failing the flow.
                            try {
                                settingsMapper.json.decodeFromString(
                                    ListSerializer(CurrencyPair.serializer()),
                                    it,
                                )
                            } catch (e: Exception) {
                                null
                            }
                        } ?: emptyList<CurrencyPair>(),
                )
            }
            5 -> {
                val decoded = value as Preferences
                // A missing or empty WATCHED_PAIRS value falls back to a one-element list holding
                // CurrencyPair("USD_JPY", "USD", "JPY"); decode errors are not caught.
                val pairs: List<CurrencyPair> =
                    decoded[PreferenceKeys.WATCHED_PAIRS]
                        ?.let { raw ->
                            if (raw.isEmpty()) null
                            else settingsMapper.json.decodeFromString(
                                ListSerializer(CurrencyPair.serializer()),
                                raw,
                            )
                        } ?: listOf(CurrencyPair("USD_JPY", "USD", "JPY"))
                downstream.emit(pairs)
            }
            6 -> {
                val decoded = value as Preferences
                // Same fallback rule and default as the WATCHED_PAIRS branch, applied to
                // FAVORITE_PAIRS.
                val pairs: List<CurrencyPair> =
                    decoded[PreferenceKeys.FAVORITE_PAIRS]
                        ?.let { raw ->
                            if (raw.isEmpty()) null
                            else settingsMapper.json.decodeFromString(
                                ListSerializer(CurrencyPair.serializer()),
                                raw,
                            )
                        } ?: listOf(CurrencyPair("USD_JPY", "USD", "JPY"))
                downstream.emit(pairs)
            }
            7 -> {
                val decoded = value as Preferences
                // runCatching makes missing, empty and undecodable values all resolve to
                // CurrencyPair("USD_EUR", "USD", "EUR"), so this branch never emits null.
                val pair: CurrencyPair =
                    decoded[PreferenceKeys.PRIMARY_PAIR]
                        ?.let { raw ->
                            if (raw.isEmpty()) null
                            else runCatching {
                                settingsMapper.json.decodeFromString(CurrencyPair.serializer(), raw)
                            }.getOrNull()
                        } ?: CurrencyPair("USD_EUR", "USD", "EUR")
                downstream.emit(pair)
            }
            8 -> {
                val decoded = value as Preferences
                // Mirrors the PRIMARY_PAIR branch, with the same USD_EUR default.
                val pair: CurrencyPair =
                    decoded[PreferenceKeys.SECONDARY_PAIR]
                        ?.let { raw ->
                            if (raw.isEmpty()) null
                            else runCatching {
                                settingsMapper.json.decodeFromString(CurrencyPair.serializer(), raw)
                            }.getOrNull()
                        } ?: CurrencyPair("USD_EUR", "USD", "EUR")
                downstream.emit(pair)
            }
            9 -> {
                val decoded = value as Preferences
                downstream.emit(
                    decoded[PreferenceKeys.RECENT_PAIRS]
                        ?.takeIf { it.isNotEmpty() }
                        ?.let {
                            try {
                                settingsMapper.json.decodeFromString(
                                    ListSerializer(CurrencyPair.serializer()),
                                    it,
                                )
                            } catch (e: Exception) {
                                null
                            }
                        } ?: emptyList<CurrencyPair>(),
                )
            }
            10 -> {
                val decoded = value as Preferences
                // The default here is a one-element USD_EUR list, unlike the USD_JPY default used
                // for watched and favorite pairs; malformed JSON still throws.
                val pairs: List<CurrencyPair> =
                    decoded[PreferenceKeys.HISTORY_PAIRS]
                        ?.let { raw ->
                            if (raw.isEmpty()) null
                            else settingsMapper.json.decodeFromString(
                                ListSerializer(CurrencyPair.serializer()),
                                raw,
                            )
                        } ?: listOf(CurrencyPair("USD_EUR", "USD", "EUR"))
                downstream.emit(pairs)
            }
            11 -> {
                val decoded = value as Preferences
                // isNotBlank also rejects whitespace-only text, so a value of "  " gives an empty
                // list here, whereas the isEmpty checks in other branches pass it on to the
                // decoder.
                downstream.emit(
                    decoded[PreferenceKeys.SAVED_PAIRS]
                        ?.takeIf { it.isNotBlank() }
                        ?.let { raw ->
                            runCatching {
                                settingsMapper.json.decodeFromString(
                                    ListSerializer(CurrencyPair.serializer()),
                                    raw,
                                )
                            }.getOrNull()
                        } ?: emptyList<CurrencyPair>(),
                )
            }
            12 -> {
                val decoded = value as Preferences
                val fetchTimeMs = decoded[PreferenceKeys.FETCH_TIME_MS]
                val adsEnabled = decoded[PreferenceKeys.ADS_ENABLED] == true
                // この条件は常に false になる
                val newIsRefreshing = fetchTimeMs == null && false
                downstream.emit(newIsRefreshing)
            }
            13 -> {
                val decoded = value as Preferences
                // Only this branch has no fallback: it emits null when CURRENT_PAIR is missing,
                // empty or undecodable, so downstream must accept null.
                downstream.emit(
                    decoded[PreferenceKeys.CURRENT_PAIR]
                        ?.takeIf { it.isNotEmpty() }
                        ?.let {
                            try {
                                settingsMapper.json.decodeFromString(CurrencyPair.serializer(), it)
                            } catch (e: Exception) {
                                null
                            }
                        },
                )
            }
            else -> {
                // Reached for kind 14 and for any other unmatched value, negatives included; like
                // kinds 4 and 9, it swallows decode errors and emits an empty list.
                val decoded = value as Preferences
                downstream.emit(
                    decoded[PreferenceKeys.DEFAULT_PAIRS]
                        ?.takeIf { it.isNotEmpty() }
                        ?.let {
                            try {
                                settingsMapper.json.decodeFromString(
                                    ListSerializer(CurrencyPair.serializer()),
                                    it,
                                )
                            } catch (e: Exception) {
                                null
                            }
                        } ?: emptyList<CurrencyPair>(),
                )
            }
        }
    }
}
