/*
 * Builds the text of a rate-share message from the current history chart and starts a share
 * chooser job. On invoke it reads the chart points and formats the first date, the last rate and
 * the percent change from the first point to the last, using the locale and the chosen separators.
 * It then loads the timestamp, disclaimer and chooser title strings and launches ShareRateChooser
 * in scope with all of them. It does nothing unless the state holds a HistoryChartData with at
 * least one point.
 */
package unnamed

import android.content.Context
import android.text.format.DateFormat
import androidx.compose.runtime.MutableState
import com.selvirix.rateglance.R
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.HistoryPoint
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import com.selvirix.rateglance.domain.model.toJavaLocalDate
import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import unnamed.ShareLauncher
class ShareRateAction(
    val locale: Locale,
    val currencyFormatter: NumberFormatter,
    val inverted: Boolean,
    val context: Context,
    val scope: CoroutineScope,
    val rateState: MutableState<*>,
    thousandsSeparator: MutableState<*>,
    decimalSeparator: MutableState<*>,
    val shareHandler: ShareLauncher
) : Function0<Unit> {
    /**
     * Read once per invoke for the formatting here, and also handed to the chooser job as the
     * state objects themselves.
     */
    val thousandsSeparator: MutableState<*> = thousandsSeparator
    val decimalSeparator: MutableState<*> = decimalSeparator

    override fun invoke() {
        val rateState = this.rateState
        val state = (rateState.value as RateUiState).state
        // A state of any other type leaves the points null, and the share is skipped.
        val h = state as? HistoryChartData
        val mPoints = h?.points
        if (mPoints != null) {
            if (!mPoints.isEmpty()) {
                val javaLocalDate = (mPoints.first() as HistoryPoint).toJavaLocalDate()
                // Gets a locale-specific pattern for year, month and day. The formatted first date
                // is followed by " ~" to start a range.
                val skeleton = DateFormat.getBestDateTimePattern(locale, "yMd")
                val pattern = javaLocalDate.format(DateTimeFormatter.ofPattern(skeleton, locale))
                val rangeStart = StringHelpers.concat(pattern, " ~")
                val baseCode = (rateState.value as RateUiState).base
                val f = currencyFormatter
                val base = f.wrap(baseCode)
                val rate = (mPoints.last() as HistoryPoint).rate
                val thousands = thousandsSeparator.value as ThousandsSeparator
                val roundHalfUpFormat = RateFormatter.format(rate, thousands, decimalSeparator.value as DecimalSeparator, locale, -1)
                val quote = f.wrap((rateState.value as RateUiState).quote)
                val pairText = StringBuilders.of("1 ", base, " = ", roundHalfUpFormat, " ").append(quote).toString()
                val firstRate = (mPoints.first() as HistoryPoint).rate
                val lastRate = (mPoints.last() as HistoryPoint).rate
                // Example: a first rate of 1.25 and a last rate of 1.30 give 4.0. A first rate of
                // 0 gives 0 instead of dividing by zero.
                val percent = if (firstRate == 0.0) 0.0 else (lastRate - firstRate) / firstRate * 100.0
                val abs = kotlin.math.abs(percent)
                // The arrow compares the raw rates, the sign comes from percent, and the number
                // shown is the absolute value.
                val triangle = if (lastRate >= firstRate) "\u25b2" else "\u25bc"
                val sign = if (percent >= 0.0) "+" else "-"
                val percentString = triangle + " " + sign + PolicyFormatHelper.formatNumber(2, locale, 2, thousandsSeparator.value as ThousandsSeparator, decimalSeparator.value as DecimalSeparator, abs) + "%"
                val selection = RateSelection.select(mPoints, inverted)
                // The current time at the moment of invoke, formatted in the given locale.
                val timestamp = SimpleDateFormat("yyyy-MM-dd HH:mm", locale).format(Date())
                val timestampString = context.getString(R.string.share_timestamp, timestamp)
                val disclaimer = context.getString(R.string.share_disclaimer)
                val chooserTitle = context.getString(R.string.share_chooser_title)
                val shareJob = ShareRateChooser(shareHandler, context, chooserTitle, rangeStart, pairText, percentString, selection, mPoints, timestampString, disclaimer, rateState, thousandsSeparator, decimalSeparator, null)
                // All formatting happens on the calling thread; only the chooser work runs in the
                // launched job.
                ScopeLauncher.launch(scope, null, null, shareJob, 3)
            }
        }
    }
}
