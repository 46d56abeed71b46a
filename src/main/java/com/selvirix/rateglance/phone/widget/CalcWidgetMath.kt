/*
 * Holds the calculator widget's arithmetic and formatting. Operands arrive as strings, are parsed
 * to Double or BigDecimal, and leave as strings. Unparseable or non-finite input becomes null, "0"
 * or the input unchanged. Rates travel as the "CODE:rate" text written by serializeRatesCache and
 * read by parseRatesCache. crossRate turns that map into pair rates, and mergeFullScreenResult
 * uses all of these to refill every currency row from one result.
 */
package com.selvirix.rateglance.phone.widget

import com.selvirix.rateglance.domain.model.CalcWidgetOperation
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import com.selvirix.rateglance.shared.data.local.CachedRateEntry
import unnamed.PolicyFormatHelper
import java.math.BigDecimal
import java.math.BigInteger
import java.util.Locale

internal object CalcWidgetMath {
    /**
     * Returns null for an unparseable or infinite operand, division by zero, NONE or an
     * overflowing result, so callers can tell a failed step from a value; for example "7" DIVIDE
     * "2" gives 3.5, which formatResult prints as "3.5".
     */
    fun applyOp(left: String, op: CalcWidgetOperation, right: String): String? {
        val l = left.toDoubleOrNull()?.takeIf { it.isFinite() } ?: return null
        val r = right.toDoubleOrNull()?.takeIf { it.isFinite() } ?: return null
        val result = when (op) {
            CalcWidgetOperation.ADD -> l + r
            CalcWidgetOperation.SUBTRACT -> l - r
            CalcWidgetOperation.MULTIPLY -> l * r
            CalcWidgetOperation.DIVIDE -> if (r == 0.0) return null else l / r
            CalcWidgetOperation.NONE -> return null
        }
        if (!result.isFinite()) return null
        return formatResult(result)
    }

    fun asPercent(amount: String): String {
        val value = amount.toBigDecimalOrNull() ?: return "0"
        // Moves the decimal point without rounding, so "12.5" becomes 0.125.
        val result = value.movePointLeft(2)
        if (!result.toDouble().isFinite()) return "0"
        // Zero is handled separately so it never prints with a scale like "0.00"
        return (if (result.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else result.stripTrailingZeros())
            .toPlainString()
    }

    fun toggleSign(amount: String): String {
        if (amount.isEmpty()) return amount
        val value = amount.toBigDecimalOrNull() ?: return amount
        // Zero and non-finite values stay as typed, so "0" never turns into "-0". The sign is
        // flipped on the original text, which keeps the user's own digits and trailing zeros.
        if (!value.toDouble().isFinite() || value.signum() == 0) return amount
        return if (amount.startsWith("-")) amount.removePrefix("-") else "-$amount"
    }

    // Rates are stored relative to EUR under keys like "EUR_USD".
    fun crossRate(from: String, to: String, cache: Map<String, Double>): Double? {
        // Divides the two EUR-based rates: with EUR_USD 1.1 and EUR_GBP 0.85, USD to GBP is 0.85 /
        // 1.1 ≈ 0.773. A missing code or a zero source rate yields null.
        if (from == to) return 1.0
        val rateFrom = if (from == "EUR") 1.0 else cache["EUR_$from"]
        val rateTo = if (to == "EUR") 1.0 else cache["EUR_$to"]
        return if (rateFrom != null && rateTo != null && rateFrom != 0.0) rateTo / rateFrom else null
    }

    fun formatCalcValue(
        rate: Double,
        thousandsSep: ThousandsSeparator,
        decimalSep: DecimalSeparator,
        locale: Locale,
    ): String {
        if (!rate.isFinite()) return "0"
        val abs = kotlin.math.abs(rate)
        // Larger magnitudes get fewer fraction digits, so 1234.5 gets 1 digit and 0.005 gets 6.
        val digits = when {
            abs >= 100_000 -> 0
            abs >= 1_000 -> 1
            abs >= 100 -> 2
            abs >= 10 -> 3
            abs >= 1 -> 4
            abs >= 0.01 -> 5
            else -> 6
        }
        return PolicyFormatHelper.formatNumber(
            digits,
            locale,
            0,
            thousandsSep,
            decimalSep,
            rate,
        )
    }

    fun formatResult(value: Double, maxFractionDigits: Int = 6): String {
        if (!value.isFinite()) return "0"
        val rounded = value.toLong()
        // Whole values below 1e15 in magnitude print as plain integers, so 42.0 gives "42". Larger
        // ones take the formatted path below.
        if (value == rounded.toDouble() && kotlin.math.abs(value) < 1e15) {
            return rounded.toString()
        }
        val fractionDigits = maxFractionDigits.coerceIn(0, 12)
        // Formatting always uses a dot under Locale.US, and then trailing zeros and a bare dot are
        // stripped: 2.5 becomes "2.500000" and then "2.5". ifEmpty puts back "0" if trimming
        // leaves nothing.
        return "%.${fractionDigits}f".format(Locale.US, value).trimEnd('0').trimEnd('.').ifEmpty { "0" }
    }

    internal fun mergeFullScreenResult(
        previous: CalcWidgetSnapshot,
        result: String,
        thousandsSep: ThousandsSeparator,
        decimalSep: DecimalSeparator,
        locale: Locale,
    ): CalcWidgetSnapshot {
        val safe = result.toDoubleOrNull()
            ?.takeIf { it.isFinite() }
            ?.let { result }
            ?: "0"
        // Clamps the active row into range. With no currencies it becomes 0, and the mapping below
        // yields an empty list.
        val index = previous.activeIndex.coerceIn(0, (previous.currencies.size - 1).coerceAtLeast(0))
        val rates = parseRatesCache(previous.ratesCache)
        val from = previous.currencies.getOrElse(index) { "USD" }
        val base = safe.toDouble()
        // The active row shows the result itself. Every other row shows it converted from the
        // active currency by crossRate, or an empty string when a rate is missing.
        val values = previous.currencies.mapIndexed { idx, code ->
            val value = if (idx == index) {
                PolicyFormatHelper.formatNumberString(thousandsSep, decimalSep, locale, safe)
            } else {
                val converted = crossRate(from, code, rates)?.times(base)
                converted?.let { formatCalcValue(it, thousandsSep, decimalSep, locale) } ?: ""
            }
            code to value
        }
        return previous.clearCalculation(safe, index, values)
    }

    // Parses the "CODE:rate,CODE:rate" form written by serializeRatesCache.
    fun parseRatesCache(str: String): Map<String, Double> {
        if (str.isEmpty()) return emptyMap()
        // Entries without a colon or with a non-numeric rate are dropped. A repeated code keeps
        // its last rate, because toMap keeps the last pair.
        return str.split(",").mapNotNull { entry ->
            val parts = entry.split(":", limit = 2)
            if (parts.size != 2) return@mapNotNull null
            val code = parts[0]
            val rate = parts[1].toDoubleOrNull() ?: return@mapNotNull null
            code to rate
        }.toMap()
    }

    /**
     * Writes each key with its entry's rate as key:rate, comma-joined, which is the form
     * parseRatesCache reads back.
     */
    fun serializeRatesCache(rates: Map<String, CachedRateEntry>): String =
        rates.entries.joinToString(",") { "${it.key}:${it.value.rate}" }
}
