package com.selvirix.rateglance.phone.widget

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.selvirix.rateglance.R
import com.selvirix.rateglance.domain.model.ChangeColorMode
import com.selvirix.rateglance.domain.model.WidgetForegroundOverride
import com.selvirix.rateglance.domain.model.WidgetRateColor
import com.selvirix.rateglance.domain.model.WidgetThemeMode
import com.selvirix.rateglance.phone.widget.common.BrandColors
import kotlin.math.roundToInt
import unnamed.DateRangePart
import unnamed.StoredPreferenceKey
import unnamed.StoredPreferences

@Suppress("FunctionOnlyReturningConstant")
internal fun trendPairSwapActionEnabled(
    actionsDisabled: Boolean,
): Boolean = !actionsDisabled

/**
 * Caps the effective text scale at 1.15; non-finite or non-positive font scales
 * fall back to 1.
 */
internal fun trendWidgetTextScale(fontScale: Float): Float =
    if (!fontScale.isFinite() || fontScale <= 0f) {
        1f
    } else {
        // Returns a multiplier, not a scale. With fontScale 1.3 it gives 1.15 / 1.3 ≈ 0.885, so
        // text ends at 1.15x; at or below 1.15 it gives 1.
        fontScale.coerceAtMost(1.15f) / fontScale
    }

/** Reads a color stored as a decimal ARGB string, or [fallback] when absent or unparsable. */
internal fun StoredPreferences.color(key: StoredPreferenceKey<String>, fallback: Int): Int =
    get(key)?.toLongOrNull()?.toInt() ?: fallback

/**
 * Decodes the image at [path], subsampled and scaled down so that it does not exceed
 * the target size in pixels. Returns null for an empty path or a failed decode.
 */
internal fun decodeTrendBitmap(
    path: String,
    targetWidthDp: Float,
    targetHeightDp: Float,
    context: Context,
    kind: String,
): Bitmap? {
    if (path.isEmpty()) return null
    return try {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        val targetWidthPx =
            (targetWidthDp * context.resources.displayMetrics.density).toInt().coerceAtLeast(1)
        val targetHeightPx =
            (targetHeightDp * context.resources.displayMetrics.density).toInt().coerceAtLeast(1)
        // Largest power-of-two subsampling that keeps both sides at or above the target.
        var sampleSize = 1
        // Example: a 4000x3000 image for a 500x400 px target stops at sampleSize 4, since halving
        // again would give 375, below 400.
        while (bounds.outWidth / (sampleSize * 2) >= targetWidthPx &&
            bounds.outHeight / (sampleSize * 2) >= targetHeightPx
        ) {
            sampleSize *= 2
        }
        val decodeOptions = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        val decoded = BitmapFactory.decodeFile(path, decodeOptions)
        // decodeFile returns null rather than throwing for files it cannot decode.
        if (decoded == null) {
            Log.w("TrendWidget", "$kind decode returned null for $path")
            return null
        }
        // Capped at 1 so images are only ever shrunk. Continuing the example, min(500/1000,
        // 400/750) = 0.5 gives 500x375.
        val scale = minOf(
            1f,
            minOf(
                targetWidthPx.toFloat() / decoded.width.coerceAtLeast(1),
                targetHeightPx.toFloat() / decoded.height.coerceAtLeast(1),
            ),
        )
        if (scale >= 0.999f) return decoded
        val scaledWidth = (decoded.width * scale).roundToInt().coerceAtLeast(1)
        val scaledHeight = (decoded.height * scale).roundToInt().coerceAtLeast(1)
        val scaled = Bitmap.createScaledBitmap(decoded, scaledWidth, scaledHeight, true)
        // createScaledBitmap can return its input unchanged, and recycling it then would destroy
        // the result.
        if (scaled !== decoded) {
            decoded.recycle()
        }
        scaled
    } catch (e: Exception) {
        Log.w("TrendWidget", "$kind decode failed for $path", e)
        null
    }
}

/**
 * Label for a trend range, matched by declaration order: 7 days, 1 month, 1 year,
 * then Max, which the trend widget never offers.
 */
internal fun rangeLabelRes(range: DateRangePart): Int = when (range.ordinal) {
    // Matched by ordinal, so reordering DateRangePart's constants changes which label each range
    // gets.
    0 -> R.string.widget_trend_range_7d
    1 -> R.string.widget_trend_range_1m
    2 -> R.string.widget_trend_range_1y
    3 -> error("Max is never exposed by TrendWidget")
    else -> throw NoWhenBranchMatchedException()
}

internal fun resolveTrendAccentArgb(
    isDark: Boolean,
    foregroundOverride: WidgetForegroundOverride,
): Int = when (foregroundOverride) {
    WidgetForegroundOverride.WHITE -> 0xFFFFFFFF.toInt()
    WidgetForegroundOverride.BLACK -> 0xFF000000.toInt()
    WidgetForegroundOverride.AUTO -> BrandColors.resolveBrandAccent(isDark)
}

internal fun resolveTrendChangeColor(automaticArgb: Int, mode: ChangeColorMode): Int = when (mode) {
    ChangeColorMode.AUTO -> automaticArgb
    ChangeColorMode.BLACK -> 0xFF000000.toInt()
    ChangeColorMode.WHITE -> 0xFFFFFFFF.toInt()
}

/** Parses a flag scale percentage, defaulting to 100 and clamped to 50..150. */
@JvmOverloads
internal fun resolveTrendFlagScalePercent(
    raw: String?,
    migrateLegacySyntheticDefault: Boolean = false,
): Int {
    // When set, raw is ignored and 100 is returned without clamping.
    if (migrateLegacySyntheticDefault) return 100
    return (raw?.toIntOrNull() ?: 100).coerceIn(50, 150)
}

/**
 * Parses the plot's left and right fractions; falls back to the full width unless
 * both lie in 0..1 and right is greater than left.
 */
internal fun resolveTrendInspectionPlotFractions(
    leftRaw: String?,
    rightRaw: String?,
): TrendChartPlotFractions {
    // Each side falls back on its own: an unparsable or non-finite left becomes 0 and right
    // becomes 1. The pair is then validated together.
    val left = leftRaw?.toFloatOrNull()?.takeIf { it.isFinite() } ?: 0f
    val right = rightRaw?.toFloatOrNull()?.takeIf { it.isFinite() } ?: 1f
    return if (left in 0f..1f && right in 0f..1f && right > left) {
        TrendChartPlotFractions(left, right)
    } else {
        TrendChartPlotFractions.FULL_WIDTH
    }
}

/**
 * Resolves a stored rate color: "AUTO" keeps the fallback, a hexadecimal value is used
 * as ARGB, otherwise a non-AUTO [WidgetRateColor] name supplies its color.
 */
internal fun resolveTrendRateColor(raw: String, fallbackArgb: Int): Int {
    if (raw == "AUTO") return fallbackArgb
    // Hex parsing runs before the name lookup. toInt keeps the low 32 bits, so "FF00FF00" becomes
    // opaque green.
    raw.toLongOrNull(16)?.let { return it.toInt() }
    val named = runCatching { WidgetRateColor.valueOf(raw) }.getOrNull()
    return named
        ?.takeIf { it != WidgetRateColor.AUTO }
        ?.let { it.argb.toInt() }
        ?: fallbackArgb
}

internal fun resolveTrendWidgetDarkMode(context: Context, theme: WidgetThemeMode): Boolean = when (theme) {
    WidgetThemeMode.DARK -> true
    WidgetThemeMode.LIGHT -> false
    WidgetThemeMode.SYSTEM ->
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
}

/** Negative insets are clamped to zero; RTL swaps the two spacers. */
internal fun trendInspectionHitLayerEdgeSpacers(
    plotLeftDp: Float,
    plotRightInsetDp: Float,
    isRtl: Boolean,
): TrendInspectionHitLayerEdgeSpacers {
    val left = plotLeftDp.coerceAtLeast(0f)
    val rightInset = plotRightInsetDp.coerceAtLeast(0f)
    return if (isRtl) {
        TrendInspectionHitLayerEdgeSpacers(rightInset, left)
    } else {
        TrendInspectionHitLayerEdgeSpacers(left, rightInset)
    }
}

/** Leading spacer that keeps the marker inside the chart, mirrored for RTL. */
internal fun trendInspectionMarkerFirstSpacerDp(
    chartWidthDp: Float,
    markerLeftDp: Float,
    markerWidthDp: Float,
    isRtl: Boolean,
): Float {
    // Clamped to zero first because coerceIn throws when its upper bound is below the lower one,
    // which happens when the marker is wider than the chart.
    val maxLeft = (chartWidthDp - markerWidthDp).coerceAtLeast(0f)
    val clampedLeft = markerLeftDp.coerceIn(0f, maxLeft)
    // Example: chart 200, marker 20 and left 30 give a maxLeft of 180, so the RTL spacer is 150.
    return if (isRtl) maxLeft - clampedLeft else clampedLeft
}

internal fun trendInspectionNudgeActionDelta(displayDelta: Int, isRtl: Boolean): Int =
    if (isRtl) -displayDelta else displayDelta

/** Horizontal position of a sample in 0..1; a single sample sits in the middle. */
internal fun trendInspectionSampleFraction(sampleIndex: Int, sampleCount: Int): Float {
    if (sampleCount <= 1) return 0.5f
    val lastIndex = sampleCount - 1
    // Out-of-range indices are clamped to the ends. Index 3 of 5 samples gives 0.75.
    return sampleIndex.coerceIn(0, lastIndex).toFloat() / lastIndex
}

internal const val TREND_INSPECTION_ZONES_PER_GROUP = 8
internal const val MAX_TREND_INSPECTION_HIT_ZONES = 64

/**
 * Splits the hit zones into groups of [TREND_INSPECTION_ZONES_PER_GROUP]. For RTL both
 * the group order and the zones within each group are reversed.
 */
internal fun buildTrendInspectionHitZoneGroups(
    sampleCount: Int,
    isRtl: Boolean,
): List<List<TrendInspectionHitZone>> {
    val zones = buildTrendInspectionHitZones(sampleCount)
    // The last group can be shorter, and the 64-zone cap gives at most 8 groups.
    val groups = zones.chunked(TREND_INSPECTION_ZONES_PER_GROUP)
    return if (isRtl) {
        groups.asReversed().map { group -> group.asReversed() }
    } else {
        groups
    }
}

internal fun buildTrendInspectionHitZones(
    sampleCount: Int,
): List<TrendInspectionHitZone> {
    if (sampleCount <= 0) return emptyList()
    if (sampleCount == 1) return listOf(TrendInspectionHitZone(0, 0f, 1f))

    // At most MAX_TREND_INSPECTION_HIT_ZONES zones, each on an evenly spaced sample and
    // reaching halfway to the neighbouring samples' centers.
    val zoneCount = minOf(sampleCount, MAX_TREND_INSPECTION_HIT_ZONES)
    // Sample indices are spread evenly with both ends included. For example, 100 samples give 64
    // zones on samples 0, 2, 3 ... 99, since 99/63 ≈ 1.57 rounds to 2.
    val samples = List(zoneCount) { zoneIndex ->
        if (zoneCount == 1) {
            sampleCount / 2
        } else {
            val fraction = zoneIndex.toDouble() * (sampleCount - 1) /
                (zoneCount - 1).toDouble()
            fraction.roundToInt()
        }
    }
    val centers = samples.map { sample -> trendInspectionSampleFraction(sample, sampleCount) }
    return samples.mapIndexed { zoneIndex, sample ->
        val oldStart = if (zoneIndex == 0) {
            0f
        } else {
            (centers[zoneIndex] + centers[zoneIndex - 1]) / 2f
        }
        val oldEnd = if (zoneIndex == samples.lastIndex) {
            1f
        } else {
            (centers[zoneIndex + 1] + centers[zoneIndex]) / 2f
        }
        TrendInspectionHitZone(
            sampleIndex = sample,
            oldFractionStart = oldStart,
            oldFractionEnd = oldEnd,
        )
    }
}
