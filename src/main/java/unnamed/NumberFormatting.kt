/*
 * Holds the add form's labels and icons and formats rates for display. formatRate caps the
 * fraction digits by the rate's size and starts from the locale's symbols. It then overrides the
 * decimal and grouping characters the user chose and formats through a DecimalFormat built on
 * those symbols.
 */
package unnamed

import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Info
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object NumberFormatting {
    /** The add form's field and button labels. */
    @JvmField val thresholdFieldLabel: Function2<Any?, Any?, Any?> = StringLabel(com.selvirix.rateglance.R.string.alert_threshold_label)
    @JvmField val cancelButtonContent: Function2<Any?, Any?, Any?> = StringLabel(com.selvirix.rateglance.R.string.alert_cancel)
    @JvmField val saveButtonContent: Function2<Any?, Any?, Any?> = StringLabel(com.selvirix.rateglance.R.string.alert_save)

    @JvmStatic fun materializeModifier(composer: androidx.compose.runtime.Composer, modifier: androidx.compose.ui.Modifier): androidx.compose.ui.Modifier =
        com.selvirix.rateglance.phone.presentation.settings.NumberFormatting.materializeModifier(composer, modifier)

    /**
     * A rate with decimals by size (0 from 10000, 2 from 100, 4 from 1, else 5) and the chosen
     * separators; AUTO takes the locale's.
     */
    @JvmStatic
    fun formatRate(rate: Double, thousands: ThousandsSeparator, decimal: DecimalSeparator, locale: Locale): String {
        // Zero and negative rates fall to the else branch. For example, 1234.5678 gets 2 digits,
        // 5.5 gets 4 and 0.0123456 gets 5.
        val decimals = when {
            rate >= 10000.0 -> 0
            rate >= 100.0 -> 2
            rate >= 1.0 -> 4
            else -> 5
        }
        val symbols = DecimalFormatSymbols.getInstance(locale)
        when (decimal) {
            DecimalSeparator.AUTO -> Unit
            DecimalSeparator.DOT -> symbols.decimalSeparator = '.'
            DecimalSeparator.COMMA -> symbols.decimalSeparator = ','
        }
        // AUTO and NONE both keep the locale's grouping character; they differ only in whether
        // grouping is switched on below.
        when (thousands) {
            ThousandsSeparator.AUTO, ThousandsSeparator.NONE -> Unit
            ThousandsSeparator.SPACE -> symbols.groupingSeparator = ' '
            ThousandsSeparator.COMMA -> symbols.groupingSeparator = ','
            ThousandsSeparator.DOT -> symbols.groupingSeparator = '.'
            ThousandsSeparator.APOSTROPHE -> symbols.groupingSeparator = '\''
        }
        // The pattern has no fraction part, so the minimum is 0 fraction digits and trailing zeros
        // drop: 1.5 prints as 1.5, not 1.5000.
        val format = DecimalFormat("#,##0", symbols)
        // With NONE, 12345.6 prints as 12346 with no separator.
        format.isGroupingUsed = thousands != ThousandsSeparator.NONE
        // DecimalFormat's default half-even rounding applies. With COMMA thousands and DOT
        // decimal, 1234.5678 gives 1,234.57 and 12345.6 gives 12,346.
        format.maximumFractionDigits = decimals
        return format.format(rate)
    }

    /** The icons the config screens' singletons take: back and info. */
    fun backIcon(): androidx.compose.ui.graphics.vector.ImageVector =
        androidx.compose.material.icons.Icons.AutoMirrored.Rounded.ArrowBack

    fun infoIcon(): androidx.compose.ui.graphics.vector.ImageVector =
        androidx.compose.material.icons.Icons.Rounded.Info
}
