package com.selvirix.rateglance.domain.model

/** Background colour of the widget, stored by name. */
enum class WidgetBgColor { AUTO }
