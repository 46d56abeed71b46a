/*
 * Maps each variant to a chart axis direction and a default visibility per element id, and passes
 * chart inset, share, reserve and per-element layout defaults straight through to
 * FreeformStandardDefaults with the same arguments. The variant switch has no else branch, so it
 * must name every variant, and adding one means choosing its axis here.
 */
package com.selvirix.rateglance.phone.widget.freeform

object FreeformDefaults {
    /** variant별 차트 축 방향 — RATE 계열은 축 없음. */
    fun chartAxis(variant: FreeformVariant): FreeformChartAxis? =
        when (variant) {
            // Null means the variant gets no chart axis at all, not a default direction.
            FreeformVariant.RATE_COMPACT, FreeformVariant.RATE_WIDE -> null
            // TREND_WIDE is the only variant with a horizontal axis.
            FreeformVariant.TREND_WIDE -> FreeformChartAxis.HORIZONTAL
            FreeformVariant.TREND_SMALL, FreeformVariant.TREND_LARGE -> FreeformChartAxis.VERTICAL
        }

    /** 차트 가장자리 안쪽 여백(dp) — [FreeformStandardDefaults]에 위임. */
    fun chartEdgeInsetDp(
        variant: FreeformVariant,
        canvasWidthDp: Float,
        canvasHeightDp: Float
    ): Float = FreeformStandardDefaults.chartEdgeInsetDp(variant, canvasWidthDp, canvasHeightDp)

    /** 차트가 캔버스에서 차지하는 비율 — [FreeformStandardDefaults]에 위임. */
    fun chartShareFraction(
        variant: FreeformVariant,
        canvasWidthDp: Float,
        canvasHeightDp: Float
    ): Float = FreeformStandardDefaults.chartShareFraction(variant, canvasWidthDp, canvasHeightDp)

    /** 차트용으로 비워두는 크기(dp) — [FreeformStandardDefaults]에 위임. */
    fun chartReserveDp(
        variant: FreeformVariant,
        canvasWidthDp: Float,
        canvasHeightDp: Float
    ): Float = FreeformStandardDefaults.chartReserveDp(variant, canvasWidthDp, canvasHeightDp)

    /**
     * variant의 요소별 배치 기본값. [sizePercent]의 기본값은 모든 요소 100%.
     */
    fun forVariant(
        variant: FreeformVariant,
        canvasWidthDp: Float,
        canvasHeightDp: Float,
        measurer: FreeformTextMeasurer,
        content: Map<String, FreeformElementContent>,
        sizePercent: (String) -> Int = { 100 }
    ): Map<String, FreeformElementDefault> = FreeformStandardDefaults.forVariant(variant, canvasWidthDp, canvasHeightDp, measurer, content, sizePercent)

    /** RATE_COMPACT의 brand, TREND_SMALL의 reverse/min/max/time은 기본 숨김. */
    fun isVisibleByDefault(
        variant: FreeformVariant,
        id: String
    ): Boolean =
        when {
            // Id matching is exact and case-sensitive, so RATE_COMPACT with "brand" gives false,
            // while RATE_WIDE with "brand" reaches else and gives true.
            variant == FreeformVariant.RATE_COMPACT && id == "brand" -> false
            // For example, TREND_SMALL with "time" gives false, but TREND_LARGE with "time" gives
            // true, and any id outside these two rules is visible.
            variant == FreeformVariant.TREND_SMALL && id in listOf("reverse", "min", "max", "time") -> false
            else -> true
        }
}
