/*
 * Dispatches on arity to turn one combined argument bundle into a value emitted to the collector.
 * Arities 0 to 3 cast transform to a function type, unpack args and emit the call's result once.
 * Arity 4 emits every value of a BlockFlow built from a HistoryRequest. Any other arity treats
 * args as a seven-element array and emits one list of RateRow: the selected currency shows the
 * typed amount text, and every other currency shows that amount converted through EUR rates.
 */
package unnamed

import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import com.selvirix.rateglance.phone.widget.CalcWidgetMath
import com.selvirix.rateglance.shared.data.local.CachedRateEntry
import kotlinx.coroutines.flow.emitAll
import kotlin.math.abs

internal suspend fun flowTransform(arity: Int, collector: kotlinx.coroutines.flow.FlowCollector<Any?>, transform: Any?, args: Any?) {
    when (arity) {
        0 -> { val t = transform as ComposableFunction2; collector.emit(t(args)) }
        // Arity 1 passes the first three array elements; arity 2 passes four, and arity 3 passes
        // two.
        1 -> { val a = args as Array<Any?>; val t = transform as ThreeArgFunction; collector.emit(t(a[0], a[1], a[2])) }
        2 -> { val a = args as Array<Any?>; val t = transform as FiveArgFunction; collector.emit(t(a[0], a[1], a[2], a[3])) }
        3 -> { val a = args as Array<Any?>; val t = transform as ComposableLambda3; collector.emit(t(a[0], a[1])) }
        4 -> {
            val cols = args as HistoryRequest
            val range = cols.range
            val allFrom = cols.flag
            // Max is only allowed when the flag is set; otherwise fall back to seven days
            val requestedRange = if (!allFrom && range == DateRangePart.Max) DateRangePart.Days7 else range
            collector.emitAll(
                BlockFlow(3, SuspendBlock(cols, requestedRange, transform as HistoryViewModel, null, 12))
            )
        }
        else -> {
            val outer = transform as RateTimeSource
            val spread = args as Array<Any?>
            val currencies = spread[0] as List<String>
            val selectedIdx = spread[1] as Int
            val amountInput = spread[2] as AmountInput
            val freshRates = spread[3] as Map<String, Any?>
            val separator = spread[4] as ThousandsSeparator
            val decChar = spread[5] as DecimalSeparator
            @Suppress("UNUSED_VARIABLE") val tick = spread[6]

            val sharedData = outer.app
            val ctx = LocaleUtils.localizedContext(sharedData)
            val currentLocale = ctx.resources.configuration.locales[0]
            // An empty list gives the range 0..0, so safeIdx is 0, the currency falls back to
            // "USD" and the mapped result is an empty list.
            val safeIdx = selectedIdx.coerceIn(0, (currencies.size - 1).coerceAtLeast(0))
            val rawInputAmount = amountInput.multiplier()
            val currencyForSelectedIdx = if (safeIdx in currencies.indices) currencies[safeIdx] else "USD"

            val result = currencies.mapIndexed { index, currency ->
                if (index == safeIdx) {
                    val eratedFormatted = run {
                        val text = amountInput.text
                        val u = amountInput.unit
                        // When the unit is hidden or absent the raw input text is shown as typed;
                        // otherwise a missing amount shows emptyText.
                        if (amountInput.hideUnit || u == null) text else {
                            val empty = amountInput.emptyText
                            val amount = amountInput.amount
                            if (amount != null) {
                                val formatted = "${CalcWidgetMath.formatResult(amount)} $u"
                                // With unitFirst only the formatted result and unit are shown;
                                // otherwise the input text is appended after them.
                                if (amountInput.unitFirst) formatted else "$formatted $text"
                            } else empty
                        }
                    }
                    // The selected row is flagged true and keeps its text, with only the numbers
                    // inside it reformatted to the chosen separators.
                    RateRow(currency, true, PolicyFormatHelper.formatNumbersInText(separator, decChar, currentLocale, eratedFormatted), outer.timestamp(freshRates))
                } else {
                    // Rates are stored against EUR, so convert through it
                    val convertedAmount = if (currencyForSelectedIdx == currency) 1.0 else {
                        // Example: with EUR_GBP 0.85 and EUR_USD 1.1, converting GBP to USD gives
                        // 1.1 / 0.85, about 1.294 per pound. A missing rate yields null.
                        val fromData: Double? = if (currencyForSelectedIdx == "EUR") 1.0 else (freshRates["EUR_$currencyForSelectedIdx"] as CachedRateEntry?)?.rate
                        val toData: Double? = if (currency == "EUR") 1.0 else (freshRates["EUR_$currency"] as CachedRateEntry?)?.rate
                        // A zero source rate gives null rather than dividing by zero.
                        if (fromData != null && toData != null && fromData != 0.0) toData / fromData else null
                    }
                    val scaledAmount = convertedAmount?.times(rawInputAmount)
                    val formatted = scaledAmount?.let { value ->
                        val magnitude = abs(value)
                        // Larger amounts get fewer decimal places
                        val decimals = when {
                            magnitude >= 100000.0 -> 0
                            magnitude >= 1000.0 -> 1
                            magnitude >= 100.0 -> 2
                            magnitude >= 10.0 -> 3
                            magnitude >= 1.0 -> 4
                            magnitude >= 0.01 -> 5
                            else -> 6
                        }
                        PolicyFormatHelper.formatAmount(decimals, currentLocale, 0, separator, decChar, value)
                    } ?: "--"
                    // Each row's timestamp is derived from the same freshRates map.
                    val timestamp = outer.timestamp(freshRates)
                    RateRow(currency, false, formatted, timestamp)
                }
            }
            // A single list is emitted per call, one row per currency and in the same order as
            // currencies.
            collector.emit(result)
        }
    }
}
