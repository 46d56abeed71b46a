package com.selvirix.rateglance.domain.model

/** Decimal separator of formatted numbers; AUTO follows the locale. */
enum class DecimalSeparator { AUTO, DOT, COMMA }
