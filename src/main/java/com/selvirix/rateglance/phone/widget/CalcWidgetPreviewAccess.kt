/*
 * Carries the premium and claimable-trial flags for a calculator widget preview.
 */
package com.selvirix.rateglance.phone.widget

internal data class CalcWidgetPreviewAccess(
    val isPremium: Boolean,
    val trialClaimable: Boolean,
)
