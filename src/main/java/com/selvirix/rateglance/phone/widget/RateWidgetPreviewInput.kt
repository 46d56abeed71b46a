package com.selvirix.rateglance.phone.widget

/**
 * Single typed input for the widget configure preview: the config draft, its geometry,
 * the access state and the rates version.
 */
internal data class RateWidgetPreviewInput(
    val draft: RateWidgetConfigDraft,
    val geometry: RateWidgetPreviewGeometry,
    val access: RateWidgetPreviewAccess,
    val ratesVersion: Long,
)
