/*
 * Converts freeform layout configs to and from JSON. It accepts only version 3 and sanitizes the
 * config in both directions, so stored and loaded layouts both stay clamped and normalized.
 */
package com.selvirix.rateglance.phone.widget.freeform

import com.selvirix.rateglance.domain.model.appJson
import kotlinx.serialization.encodeToString

object FreeformLayoutCodec {
    fun decode(raw: String?): FreeformLayoutConfig? {
        // Null or blank input returns null, and so does a parse failure or any version other than
        // 3.
        if (raw.isNullOrBlank()) return null
        return runCatching {
            appJson.decodeFromString<FreeformLayoutConfig>(raw)
        }.getOrNull()?.takeIf { it.version == 3 }?.sanitize()
    }

    fun encode(config: FreeformLayoutConfig): String {
        val encodable = config.sanitize().copy(version = 3)
        return appJson.encodeToString(encodable)
    }

    fun FreeformLayoutConfig.sanitize(): FreeformLayoutConfig {
        val sanitizedElements = elements
            .mapValues { (_, state) -> sanitizeElement(state) }
            // Drop fully-default entries.
            .filterValues { !it.isDefault() }
        // Chart share is snapped only when it is present.
        return copy(
            version = 3,
            chartShare = chartShare?.let(FreeformLayoutEdits::snapChartShare),
            elements = sanitizedElements,
            backgroundColor = FreeformColor.normalize(backgroundColor)
        )
    }

    /**
     * Non-finite coordinates become null and finite ones are clamped to -4..6. Size is clamped to
     * 20..600, so 700 becomes 600.
     */
    fun sanitizeElement(state: FreeformElementState): FreeformElementState =
        state.copy(
            x = state.x?.takeIf { it.isFinite() }?.coerceIn(-4f, 6f),
            y = state.y?.takeIf { it.isFinite() }?.coerceIn(-4f, 6f),
            size = state.size?.coerceIn(20, 600),
            color = FreeformColor.normalize(state.color)
        )
}
