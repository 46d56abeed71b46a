package com.selvirix.rateglance.domain.model

/** Text size of the widget, stored by name. */
enum class WidgetTextSize { MEDIUM }
