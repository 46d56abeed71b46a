/*
 * Exposes single widget settings from a Preferences DataStore as flows. SettingsFlow and ValueFlow
 * are cold: every collect subscribes to the upstream preferences again. Depending on their kind
 * number, they either map a key inline or hand each Preferences value to a ConfigMappingCollector
 * case. The extension functions at the bottom open these flows from an ExchangeRateRepositoryImpl
 * by reaching through its RateDataStore to the underlying DataStore.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.selvirix.rateglance.data.local.RateDataStore
import com.selvirix.rateglance.data.repository.ExchangeRateRepositoryImpl
import com.selvirix.rateglance.domain.model.WidgetBgColor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/** Keys of the widget settings that WidgetSettingsViewModel reads (ConfigMappingCollector's PreferenceKeys). */
object WidgetSettingKeys {
    /**
     * The strings are the stored entry names: changing one makes reads look up a different entry,
     * so values saved under the old name stop being found.
     */
    val WIDGET_CONFIG = stringPreferencesKey("widget_config")
    val FEATURE_ENABLED = booleanPreferencesKey("widget_feature_enabled")
    val WIDGET_VISIBLE = booleanPreferencesKey("widget_visible")
    val TEXT_COLOR = stringPreferencesKey("widget_text_color")
    val TEXT_SIZE = stringPreferencesKey("widget_text_size")
    /**
     * Two separate int entries: ValueFlow's inline branch reads WIDGET_OPACITY, not this one.
     */
    val OPACITY_PERCENT = intPreferencesKey("widget_opacity_percent")
    val WIDGET_BG_COLOR = stringPreferencesKey("widget_bg_color")
    val WIDGET_OPACITY = intPreferencesKey("widget_opacity")
    val REMOVE_ADS_PURCHASED = booleanPreferencesKey("remove_ads_purchased")
    val MOCK_MS = longPreferencesKey("mock_ms")
}

/** One widget setting of [upstream], read by the ConfigMappingCollector case its [kind] names. */
class SettingsFlow<T>(
    private val upstream: Flow<Preferences>,
    private val repository: RateDataStore,
    private val kind: Int,
) : Flow<T> {
    /**
     * The element type depends on kind, known only at run time, so the caller must pick a T that
     * matches the kind or the downstream collector fails with a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<T>) {
        // Widened to Any? so that the Boolean, enum and number branches can all emit through one
        // collector.
        val downstream = collector as FlowCollector<Any?>
        when (kind) {
            // The background colour has no case in ConfigMappingCollector: read as its merged sibling does.
            16 -> upstream.collect { prefs ->
                val raw = prefs[WidgetSettingKeys.WIDGET_BG_COLOR]
                // A missing entry gives AUTO, and so does a stored name no WidgetBgColor constant
                // has, because valueOf's exception is swallowed by runCatching.
                downstream.emit(raw?.let { runCatching { WidgetBgColor.valueOf(it) }.getOrNull() } ?: WidgetBgColor.AUTO)
            }
            // Kinds 19 and 20 route to collector cases 2 and 4; every other kind falls to case 1
            // below.
            19 -> upstream.collect(ConfigMappingCollector(downstream, repository, 2))
            20 -> upstream.collect(ConfigMappingCollector(downstream, repository, 4))
            // 1: the widgets' feature switch.
            else -> upstream.collect(ConfigMappingCollector(downstream, repository, 1))
        }
    }
}

/** One widget percentage of [upstream]; kind 20 is ConfigMappingCollector's opacity, 17 the background's. */
class ValueFlow<T>(
    private val upstream: Flow<Preferences>,
    private val kind: Int,
) : Flow<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<T>) {
        val downstream = collector as FlowCollector<Any?>
        if (kind == 20) {
            // Uses the collector constructor without a repository, with case 3.
            upstream.collect(ConfigMappingCollector(downstream, 3))
        } else {
            // Any kind other than 20 reads WIDGET_OPACITY directly: unset emits 100 and a stored
            // 40 emits 40.
            upstream.collect { downstream.emit(it[WidgetSettingKeys.WIDGET_OPACITY] ?: 100) }
        }
    }
}

/** The widget settings' store. */
val ExchangeRateRepositoryImpl.preferences: RateDataStore get() = dataStore

/**
 * The raw preferences stream, with no mapping applied.
 */
fun DataStore<Preferences>.dataFlow(): Flow<Preferences> = data

/**
 * Kind 1 has no branch of its own, so it lands in SettingsFlow's else branch and collector case 1.
 */
fun ExchangeRateRepositoryImpl.enabledState(): Flow<Boolean> = SettingsFlow(dataStore.dataStore.data, dataStore, 1)

/**
 * Emits on every preferences update, even when the visibility value is unchanged, and false while
 * the entry is unset.
 */
fun ExchangeRateRepositoryImpl.visibleState(): Flow<Boolean> =
    dataStore.dataStore.data.map { it[WidgetSettingKeys.WIDGET_VISIBLE] ?: false }
