/*
 * Pairs a zone number with its text; data class equality compares both.
 */
package com.selvirix.rateglance.phone.widget

data class TrendInspectionSelection(val zone: Int, val text: String)
