/*
 * Gathers the inputs for a calculator preview: the snapshot, the grid column count, the separator
 * and locale choices for number formatting, and a source of flag images.
 */
package com.selvirix.rateglance.phone.widget

import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import java.util.Locale

internal data class CalcWidgetPreviewFactoryState(
    val snapshot: CalcWidgetSnapshot,
    val columnCount: Int,
    val thousandsSep: ThousandsSeparator,
    val decimalSep: DecimalSeparator,
    val locale: Locale,
    val flagBitmapProvider: CalcWidgetPreviewFlagBitmapProvider,
)
