/*
 * Bundles a preview's draft, size, access and cached rates version together.
 */
package com.selvirix.rateglance.phone.widget

internal data class RateListWidgetPreviewInput(
    val draft: RateListWidgetPreviewDraft,
    val size: RateListWidgetPreviewSize,
    val access: RateListWidgetPreviewAccess,
    val ratesVersion: Long
)
