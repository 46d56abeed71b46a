package unnamed

import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/** Number formatting with the app's separator settings. */
object PolicyFormatHelper {
    /**
     * [value] with [minDecimals]..[decimals] decimals, grouped by [thousandsSep] and split by
     * [decimalSep]; AUTO takes the locale's.
     */
    fun formatNumber(
        decimals: Int,
        locale: Locale,
        minDecimals: Int,
        thousandsSep: ThousandsSeparator,
        decimalSep: DecimalSeparator,
        value: Double,
    ): String {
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
        val format = DecimalFormat("#,##0", symbols)
        format.isGroupingUsed = thousandsSep != ThousandsSeparator.NONE
        format.maximumFractionDigits = decimals.coerceAtLeast(0)
        format.minimumFractionDigits = minDecimals.coerceIn(0, decimals.coerceAtLeast(0))
        return format.format(value)
    }
}
