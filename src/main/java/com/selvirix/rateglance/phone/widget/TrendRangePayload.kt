package com.selvirix.rateglance.phone.widget

/**
 * Pre-computed data for one trend range.
 */
internal data class TrendRangePayload(
    val chartPath: String,
    val changeText: String,
    val colorArgb: Int,
    /** Plot-extremum labels (low / high). */
    val minText: String,
    val maxText: String,
    val inspectionSamples: List<String>,
    /** Horizontal-axis fractions where the plot starts and ends. */
    val plotLeftFraction: Float,
    val plotRightFraction: Float,
    val provenance: TrendRangePayloadProvenance,
    val fingerprint: String = "",
    val rendered: Boolean = false,
    val encodedSamples: String? = null,
) {
    /**
     * The placeholder shows "--" for every label, no path or samples, and a plot spanning the full
     * width from 0 to 1. The default colour is opaque, and provenance is MISSING rather than
     * computed.
     */
    companion object {
        /** Placeholder for a range that has no data yet. */
        fun empty(colorArgb: Int = 0xFF66BB6A.toInt()): TrendRangePayload = TrendRangePayload(
            chartPath = "",
            changeText = "--",
            colorArgb = colorArgb,
            minText = "--",
            maxText = "--",
            inspectionSamples = emptyList(),
            plotLeftFraction = 0f,
            plotRightFraction = 1f,
            provenance = TrendRangePayloadProvenance.MISSING,
        )
    }
}
