package com.selvirix.rateglance.phone.widget

/**
 * Builds a collection binding whose data URI is distinct per widget id, column count and
 * currency list.
 */
internal object CalcWidgetCollectionIdentity {

  fun create(
    appWidgetId: Int,
    currencies: List<String>,
    shape: CalcShape,
  ): CalcWidgetCollectionBinding {
    // Only WIDE_2COL gets two columns; every other shape uses one.
    val columnCount = if (shape == CalcShape.WIDE_2COL) WIDE_COLUMN_COUNT else SINGLE_COLUMN
    // The comma keeps ["AB","C"] and ["A","BC"] apart, and a change in currency order changes the
    // hash.
    val quoteHash = currencies.joinToString(separator = ",").hashCode()
    return CalcWidgetCollectionBinding(
      columnCount = columnCount,
      dataUri = "rateglance-calc-list://$appWidgetId/$columnCount/$quoteHash",
    )
  }

  private const val SINGLE_COLUMN: Int = 1
  private const val WIDE_COLUMN_COUNT: Int = 2
}
