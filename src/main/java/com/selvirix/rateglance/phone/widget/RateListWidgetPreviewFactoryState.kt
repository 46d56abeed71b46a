package com.selvirix.rateglance.phone.widget

import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import java.util.Locale

// Immutable rendering inputs for the widget preview factory.
internal data class RateListWidgetPreviewFactoryState(
    val snapshot: RateListWidgetSnapshot,
    val widgetMinWidthDp: Int,
    val thousandsSep: ThousandsSeparator,
    val decimalSep: DecimalSeparator,
    val locale: Locale,
    val redIsUp: Boolean,
    val flagBitmapProvider: RateListWidgetFlagBitmapProvider,
)
