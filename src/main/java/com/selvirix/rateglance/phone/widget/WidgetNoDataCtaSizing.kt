package com.selvirix.rateglance.phone.widget

/** 데이터 없음 CTA Box 크기. */
data class WidgetNoDataCtaSizing(
    val circleDp: Float,
    val iconDp: Float,
    val showLabel: Boolean
)
