/*
 * Groups the plot bounds with the Y coordinates of the horizontal grid lines.
 */
package com.selvirix.rateglance.phone.widget

internal data class TrendChartAxisGeometry(
    val plotBounds: TrendChartPlotBounds,
    val horizontalGridY: List<Float>,
)
