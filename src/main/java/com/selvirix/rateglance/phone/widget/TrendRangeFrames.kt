/*
 * Bundles the primary and alternate range payloads with a completeness flag plus optional timing
 * and render counts; empty() pairs two placeholder payloads and marks them incomplete.
 */
package com.selvirix.rateglance.phone.widget

/**
 * Primary and alternate range payloads carried together in one record.
 */
internal data class TrendRangeFrames(
    val primary: TrendRangePayload,
    val alternate: TrendRangePayload,
    val complete: Boolean,
    val historyMs: Long = 0,
    val chartMs: Long = 0,
    val rendered: Int = 0,
) {
    companion object {
        fun empty(): TrendRangeFrames = TrendRangeFrames(
            primary = TrendRangePayload.empty(),
            alternate = TrendRangePayload.empty(),
            complete = false,
        )
    }
}
