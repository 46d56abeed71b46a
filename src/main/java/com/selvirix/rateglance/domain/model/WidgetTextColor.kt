package com.selvirix.rateglance.domain.model

/** Text colour of the widget, stored by name. */
enum class WidgetTextColor { AUTO }
