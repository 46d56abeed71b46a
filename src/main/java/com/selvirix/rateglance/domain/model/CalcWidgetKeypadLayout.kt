package com.selvirix.rateglance.domain.model

import kotlinx.serialization.Serializable

/** Calculator widget keypad: CLASSIC only edits the amount, EXPANDED adds the operators. */
@Serializable
enum class CalcWidgetKeypadLayout { CLASSIC, EXPANDED }
