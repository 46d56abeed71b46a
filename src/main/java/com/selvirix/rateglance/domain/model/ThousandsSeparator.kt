package com.selvirix.rateglance.domain.model

/** Digit-grouping separator of formatted numbers; AUTO follows the locale. */
enum class ThousandsSeparator { AUTO, NONE, SPACE, COMMA, DOT, APOSTROPHE }
