/*
 * Holds snapshot helpers used alongside the reducer. clearCalculation drops pending state. The two
 * display helpers render the pending expression only in EXPANDED layout. freezeInactiveRows
 * rebuilds the row list and keeps the earlier value for every non-active currency.
 */
@file:JvmName("CalcWidgetInputReducerKt")

package com.selvirix.rateglance.phone.widget

import com.selvirix.rateglance.domain.model.CalcWidgetKeypadLayout
import com.selvirix.rateglance.domain.model.CalcWidgetOperation

/**
 * The copy keeps the given amount, index and rows but always empties operand, sets pendingOp to
 * NONE and clears resetOnNext.
 */
fun CalcWidgetSnapshot.clearCalculation(
    amount: String = this.amount,
    activeIndex: Int = this.activeIndex,
    rows: List<Pair<String, String>> = this.rows
): CalcWidgetSnapshot = copy(
    activeIndex = activeIndex,
    amount = amount,
    rows = rows,
    operand = "",
    pendingOp = CalcWidgetOperation.NONE,
    resetOnNext = false
)

fun CalcWidgetSnapshot.activeInlineDisplay(
    formatAmount: (String) -> String
): String {
    val formattedAmount = formatAmount(amount)
    if (keypadLayout == CalcWidgetKeypadLayout.EXPANDED && pendingOp != CalcWidgetOperation.NONE) {
        // Show "operand op" and, once a second value is being typed, append it.
        val pendingPart = formatAmount(operand.ifEmpty { amount }) + " " + pendingOp.symbol
        // For example, "12 +" while awaiting the second value, then "12 + 4" once it is typed.
        if (resetOnNext) return pendingPart
        return pendingPart + " " + formattedAmount
    }
    return formattedAmount
}

fun freezeInactiveRows(
    previous: CalcWidgetSnapshot,
    currencies: List<String>,
    activeIndex: Int,
    activeDisplay: String
): List<Pair<String, String>> {
    val previousRateByCode = previous.rows.associate { it.first to it.second }
    return currencies.mapIndexed { index, currencyCode ->
        currencyCode to if (index == activeIndex) {
            activeDisplay
        } else {
            // A currency missing from the previous rows gets ""; when codes are duplicated there,
            // the last pair wins.
            previousRateByCode[currencyCode].orEmpty()
        }
    }
}

fun CalcWidgetSnapshot.mathActivityInitialExpression(): String =
    if (keypadLayout == CalcWidgetKeypadLayout.EXPANDED &&
        pendingOp != CalcWidgetOperation.NONE
    ) {
        // An unparsable or non-finite operand falls back to the plain amount.
        operand.toDoubleOrNull()?.takeIf { it.isFinite() }
            ?.let { CalcWidgetMath.formatResult(it) + pendingOp.symbol }
            ?.plus(if (resetOnNext) "" else amount)
            ?: amount
    } else {
        amount
    }
