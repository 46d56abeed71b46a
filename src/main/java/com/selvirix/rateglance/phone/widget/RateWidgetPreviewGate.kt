package com.selvirix.rateglance.phone.widget

/**
 * Premium requirement and trial eligibility consulted by the widget preview.
 */
internal data class RateWidgetPreviewGate(
    val premiumRequired: Boolean,
    val trialClaimable: Boolean,
)
