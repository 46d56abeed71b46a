/*
 * Flags deciding what the widget preview may offer the user.
 */
package com.selvirix.rateglance.phone.widget

internal data class RateListWidgetPreviewAccess(
    val isPremium: Boolean,
    val trialClaimable: Boolean,
)
