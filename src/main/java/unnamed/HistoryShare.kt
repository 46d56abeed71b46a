package unnamed

import android.content.Context
import android.text.format.DateFormat
import androidx.compose.runtime.MutableState
import com.selvirix.rateglance.R
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.HistoryPoint
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import com.selvirix.rateglance.domain.model.toJavaLocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** What the history screen shows, as [ShareRateAction] reads it: the chart's [state] and the pair. */
class RateUiState(val state: Any?, val base: String, val quote: String)

/** The chart's daily closes, oldest first. */
class HistoryChartData(val points: List<HistoryPoint>)

/** The lowest and the highest close of a chart; on an inverted chart (1/rate) they swap. */
object RateSelection {
    fun select(points: List<*>, inverted: Boolean): Pair<HistoryPoint, HistoryPoint> {
        val closes = points.map { it as HistoryPoint }
        val low = closes.minBy { it.rate }
        val high = closes.maxBy { it.rate }
        return if (inverted) high to low else low to high
    }
}

/** A rate with decimals by its size ([decimals] -1) and the chosen separators. */
object RateFormatter {
    fun format(rate: Double, thousands: ThousandsSeparator, decimal: DecimalSeparator, locale: Locale, decimals: Int): String =
        NumberFormatting.formatRate(rate, thousands, decimal, locale)
}

object StringHelpers {
    fun concat(first: String, second: String): String = first + second
}

object StringBuilders {
    fun of(a: String, b: String, c: String, d: String, e: String): StringBuilder = StringBuilder(a).append(b).append(c).append(d).append(e)

    @JvmStatic
    fun appendLabeled(builder: StringBuilder, label: String, value: String, label2: String, value2: String) {
        builder.append(label).append(value).append(label2).append(value2)
    }
}

/** The merged holder: one step of a generated hashCode over a String field; stateIn as toState. */
object FlowAwait {
    @JvmStatic
    fun mixHash(value: String, result: Int, multiplier: Int): Int = (result + value.hashCode()) * multiplier

    fun <T> toState(flow: Flow<T>, scope: CoroutineScope, started: SharingStarted, initial: T): StateFlow<T> =
        flow.stateIn(scope, started, initial)
}

/** `launch` with its defaults (null context and start take the defaults; [mask] is the defaults mask). */
object ScopeLauncher {
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)
}

/**
 * The history summary's share job: the range, the pair's last rate, the change, the low and high
 * closes, the time and the disclaimer as one text, handed to the share sheet.
 */
class ShareRateChooser(
    private val shareHandler: ShareLauncher,
    private val context: Context,
    private val chooserTitle: String,
    private val rangeStart: String,
    private val pairText: String,
    private val percentText: String,
    private val selection: Pair<HistoryPoint, HistoryPoint>,
    private val points: List<*>,
    private val timestamp: String,
    private val disclaimer: String,
    private val rateState: MutableState<*>,
    private val thousandsSeparator: MutableState<*>,
    private val decimalSeparator: MutableState<*>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val locale = context.resources.configuration.locales[0]
        val last = (points.last() as HistoryPoint).toJavaLocalDate()
        val end = last.format(DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(locale, "yMd"), locale))
        val thousands = thousandsSeparator.value as ThousandsSeparator
        val decimal = decimalSeparator.value as DecimalSeparator
        val quote = (rateState.value as RateUiState).quote
        val low = RateFormatter.format(selection.first.rate, thousands, decimal, locale, -1)
        val high = RateFormatter.format(selection.second.rate, thousands, decimal, locale, -1)
        val text = listOf(
            "$rangeStart $end",
            pairText,
            percentText,
            context.getString(R.string.history_min_label) + " " + low + " " + quote + " · " + context.getString(R.string.history_max_label) + " " + high + " " + quote,
            timestamp,
            disclaimer,
        ).joinToString("\n")
        shareHandler.shareText(context, text, chooserTitle)
    }
}
