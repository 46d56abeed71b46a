/*
 * Holds the chart width and height, in pixels, used when rendering.
 */
package com.selvirix.rateglance.phone.widget

data class TrendWidgetRenderSpec(
    val chartWidthPx: Int,
    val chartHeightPx: Int
)
