package com.selvirix.rateglance.phone.widget

import androidx.glance.unit.ColorProvider

/** One rate cell: its value and its change, each with its colour ([RateWidget.renderRateCell]). */
data class RateCellData(
    val valueText: String,
    val valueColor: ColorProvider,
    val deltaText: String,
    val deltaColor: ColorProvider,
)
