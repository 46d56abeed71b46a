/*
 * Holds two dp values, one for the first child and one for the last.
 */
package com.selvirix.rateglance.phone.widget

data class TrendInspectionHitLayerEdgeSpacers(val firstChildDp: Float, val lastChildDp: Float)
