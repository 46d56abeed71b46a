/*
 * Adapts a preferences flow: each emitted Preferences is reduced to the one setting chosen by
 * index, which is passed to upstream. Missing values get defaults: the feature flag becomes false
 * and opacity becomes 100. Text color and size default to AUTO and MEDIUM, and those defaults also
 * replace any stored name that valueOf rejects.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import com.selvirix.rateglance.domain.model.WidgetTextColor
import com.selvirix.rateglance.domain.model.WidgetTextSize
import kotlinx.coroutines.flow.FlowCollector
import com.selvirix.rateglance.data.local.RateDataStore
import unnamed.WidgetSettingKeys
/** Maps each preferences snapshot to a single extracted setting and emits it downstream. */
class ConfigMappingCollector(
    val upstream: FlowCollector<Any?>,
    val index: Int,
) : FlowCollector<Any?> {

    /**
     * The RateDataStore argument is dropped; only upstream and index are kept.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        upstream: FlowCollector<Any?>,
        repository: RateDataStore,
        index: Int,
    ) : this(upstream, index)

    override suspend fun emit(value: Any?) {
        when (index) {
            // The widget config passes through unchanged, or as null when the key is absent.
            0 -> { val p = value as Preferences; upstream.emit(p[WidgetSettingKeys.WIDGET_CONFIG]) }
            1 -> {
                val p = value as Preferences
                upstream.emit(p[WidgetSettingKeys.FEATURE_ENABLED] ?: false)
            }
            2 -> {  // textColor stored as enum name string
                val p = value as Preferences
                val colorName = p[WidgetSettingKeys.TEXT_COLOR]
                // Example: a stored name that matches no WidgetTextColor constant makes valueOf
                // throw IllegalArgumentException, which runCatching catches, so AUTO is emitted.
                val color = if (colorName != null) runCatching { WidgetTextColor.valueOf(colorName) }.getOrNull() ?: WidgetTextColor.AUTO else WidgetTextColor.AUTO
                upstream.emit(color)
            }
            3 -> {
                val p = value as Preferences
                upstream.emit(p[WidgetSettingKeys.OPACITY_PERCENT] ?: 100)
            }
            4 -> {  // textSize stored as enum name string
                val p = value as Preferences
                val sizeName = p[WidgetSettingKeys.TEXT_SIZE]
                val size = if (sizeName != null) runCatching { WidgetTextSize.valueOf(sizeName) }.getOrNull() ?: WidgetTextSize.MEDIUM else WidgetTextSize.MEDIUM
                upstream.emit(size)
            }
            else -> {
                val p = value as Preferences
                // Comparing with true treats a missing key the same as false.
                val removeAdsPurchased = p[WidgetSettingKeys.REMOVE_ADS_PURCHASED] == true
                val mockMs = p[WidgetSettingKeys.MOCK_MS]
                val nowMs = System.currentTimeMillis()
                // The expiry check is disabled, so nothing but null is ever emitted here.
                val effectiveMockMs = if (false && mockMs != null && nowMs < mockMs!!) mockMs else null
                upstream.emit(effectiveMockMs)
            }
        }
    }
}
