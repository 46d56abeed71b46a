package com.selvirix.rateglance.phone.widget

/** Which rate-row optional columns stay visible after narrow-width cascade. */
internal data class RateListWidgetRowCascade(
    val showFlags: Boolean,
    val showChange: Boolean,
)
