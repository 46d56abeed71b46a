package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import java.text.DecimalFormatSymbols
import java.util.Locale

/** The locale the screen shows numbers in: the first of the (app-wrapped) configuration. */
@Composable
fun currentDisplayLocale(): Locale = LocalConfiguration.current.locales[0]

/**
 * A raw number ("-1234.5", "Error", a partly typed "12.") shown with the chosen separators; AUTO
 * takes the locale's. Anything that is not a number is returned as it is.
 */
fun formatNumberForDisplay(
    thousands: ThousandsSeparator,
    decimal: DecimalSeparator,
    locale: Locale,
    raw: String,
): String {
    val match = NUMBER.matchEntire(raw) ?: return raw
    val symbols = DecimalFormatSymbols.getInstance(locale)
    val decimalMark = when (decimal) {
        DecimalSeparator.AUTO -> symbols.decimalSeparator
        DecimalSeparator.DOT -> '.'
        DecimalSeparator.COMMA -> ','
    }
    val grouping: Char? = when (thousands) {
        ThousandsSeparator.AUTO -> symbols.groupingSeparator
        ThousandsSeparator.NONE -> null
        ThousandsSeparator.SPACE -> ' '
        ThousandsSeparator.COMMA -> ','
        ThousandsSeparator.DOT -> '.'
        ThousandsSeparator.APOSTROPHE -> '\''
    }
    val (sign, integer, fraction) = match.destructured
    val grouped = if (grouping == null) integer else integer.reversed().chunked(3).joinToString(grouping.toString()).reversed()
    return sign + grouped + fraction.replace('.', decimalMark)
}

/** An expression as typed, each number in it shown as [formatNumberForDisplay] shows it. */
fun formatExpressionForDisplay(
    thousands: ThousandsSeparator,
    decimal: DecimalSeparator,
    locale: Locale,
    expression: String,
): String = NUMBER_IN_EXPRESSION.replace(expression) { formatNumberForDisplay(thousands, decimal, locale, it.value) }

private val NUMBER = Regex("(-?)([0-9]*)(\\.[0-9]*)?")
private val NUMBER_IN_EXPRESSION = Regex("[0-9]+(\\.[0-9]*)?|\\.[0-9]+")
