package unnamed

import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/** Numbers as the user set them up: digit grouping and decimal mark, AUTO taking the locale's. */
object PolicyFormatHelper {
    /** [value] with at most [decimals] and at least [minDecimals] fraction digits. */
    @JvmStatic
    fun formatNumber(
        decimals: Int,
        locale: Locale,
        minDecimals: Int,
        thousandsSep: ThousandsSeparator,
        decimalSep: DecimalSeparator,
        value: Double,
    ): String {
        val format = DecimalFormat("#,##0", symbols(thousandsSep, decimalSep, locale))
        format.isGroupingUsed = thousandsSep != ThousandsSeparator.NONE
        format.maximumFractionDigits = decimals
        format.minimumFractionDigits = minDecimals.coerceAtMost(decimals)
        return format.format(value)
    }

    /**
     * A typed amount ("-1234.50", "12.") with the chosen separators, its digits kept as typed; text
     * that is not such a number comes back unchanged.
     */
    fun formatNumberString(
        thousandsSep: ThousandsSeparator,
        decimalSep: DecimalSeparator,
        locale: Locale,
        number: String,
    ): String {
        val negative = number.startsWith("-")
        val body = number.removePrefix("-")
        val dot = body.indexOf('.')
        val whole = if (dot >= 0) body.substring(0, dot) else body
        val fraction = if (dot >= 0) body.substring(dot + 1) else null
        if ((whole.isEmpty() && fraction.isNullOrEmpty()) || !whole.all { it in '0'..'9' } ||
            fraction?.all { it in '0'..'9' } == false
        ) {
            return number
        }
        val symbols = symbols(thousandsSep, decimalSep, locale)
        val digits = whole.ifEmpty { "0" }
        val grouped = if (thousandsSep == ThousandsSeparator.NONE) {
            digits
        } else {
            digits.reversed().chunked(3).joinToString(symbols.groupingSeparator.toString()).reversed()
        }
        return (if (negative) "-" else "") + grouped + (fraction?.let { symbols.decimalSeparator + it } ?: "")
    }

    /**
     * The separators stored when [thousands] is picked while the decimal mark is [decimal]: a
     * decimal mark that would then read like the grouping one switches to the other mark.
     */
    @JvmStatic
    fun resolveSeparatorsForDecimal(
        decimal: DecimalSeparator,
        thousands: ThousandsSeparator,
        locale: Locale,
    ): Pair<ThousandsSeparator, DecimalSeparator> {
        if (!clash(thousands, decimal, locale)) return thousands to decimal
        val decimalChar = symbols(thousands, decimal, locale).decimalSeparator
        return thousands to if (decimalChar == ',') DecimalSeparator.DOT else DecimalSeparator.COMMA
    }

    /**
     * The separators stored when [decimal] is picked while the grouping is [thousands]: a grouping
     * mark that would then read like the decimal one switches to the other mark.
     */
    @JvmStatic
    fun resolveSeparatorsForGrouping(
        decimal: DecimalSeparator,
        thousands: ThousandsSeparator,
        locale: Locale,
    ): Pair<ThousandsSeparator, DecimalSeparator> {
        if (!clash(thousands, decimal, locale)) return thousands to decimal
        val decimalChar = symbols(thousands, decimal, locale).decimalSeparator
        return (if (decimalChar == ',') ThousandsSeparator.DOT else ThousandsSeparator.COMMA) to decimal
    }

    /** A sample amount written with [decimal] and [thousands]. */
    @JvmStatic
    fun previewFormat(decimal: DecimalSeparator, thousands: ThousandsSeparator, locale: Locale): String =
        formatNumber(2, locale, 2, thousands, decimal, 1234567.89)

    private fun clash(thousands: ThousandsSeparator, decimal: DecimalSeparator, locale: Locale): Boolean {
        if (thousands == ThousandsSeparator.NONE) return false
        val symbols = symbols(thousands, decimal, locale)
        return symbols.groupingSeparator == symbols.decimalSeparator
    }

    private fun symbols(thousandsSep: ThousandsSeparator, decimalSep: DecimalSeparator, locale: Locale): DecimalFormatSymbols {
        val symbols = DecimalFormatSymbols.getInstance(locale)
        when (decimalSep) {
            DecimalSeparator.AUTO -> Unit
            DecimalSeparator.DOT -> symbols.decimalSeparator = '.'
            DecimalSeparator.COMMA -> symbols.decimalSeparator = ','
        }
        when (thousandsSep) {
            ThousandsSeparator.AUTO, ThousandsSeparator.NONE -> Unit
            ThousandsSeparator.SPACE -> symbols.groupingSeparator = ' '
            ThousandsSeparator.COMMA -> symbols.groupingSeparator = ','
            ThousandsSeparator.DOT -> symbols.groupingSeparator = '.'
            ThousandsSeparator.APOSTROPHE -> symbols.groupingSeparator = '\''
        }
        return symbols
    }
}
