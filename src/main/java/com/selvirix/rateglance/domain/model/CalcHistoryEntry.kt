package com.selvirix.rateglance.domain.model

import kotlinx.serialization.Serializable

/** One calculation of the full-screen calculator: the expression as typed and its result. */
@Serializable
data class CalcHistoryEntry(val expression: String, val result: String)
