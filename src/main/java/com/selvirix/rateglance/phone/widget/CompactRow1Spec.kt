/*
 * Configuration for how a compact widget's first row renders.
 */
package com.selvirix.rateglance.phone.widget

data class CompactRow1Spec(
    val useSlashPair: Boolean,
    val maxLines: Int,
    val pairBaseSp: Float,
    val reservesFlagSlot: Boolean,
    val drawsFlag: Boolean,
)
