package com.selvirix.rateglance.phone.widget

/**
 * Whether the widget feature is unlocked for the preview and whether a trial can still be claimed.
 */
internal data class RateWidgetPreviewAccess(
    val featureUnlocked: Boolean,
    val trialClaimable: Boolean,
)
