/*
 * Pairs a column count with a data URI identifying a widget's collection.
 */
package com.selvirix.rateglance.phone.widget

internal data class CalcWidgetCollectionBinding(
  val columnCount: Int,
  val dataUri: String,
)
