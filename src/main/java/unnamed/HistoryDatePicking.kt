package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import java.time.LocalDate
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** One entry of a date picker column: its [value], its [label], dimmed when [before] the first close, [marked] when that day has no close. */
class HistoryItem(val value: Int, val label: String, val before: Boolean, val marked: Boolean)

/** What the date picker's subtitle reports. */
enum class DateError { LoadingHistory }

object CommonHelpers {
    /** The date of [year], [month] and [day] (the day cut to the month's length), kept within [min]..[max]. */
    @JvmStatic
    fun buildDate(year: Int, month: Int, day: Int, min: LocalDate, max: LocalDate): LocalDate {
        val first = LocalDate.of(year, month, 1)
        val date = first.withDayOfMonth(day.coerceIn(1, first.lengthOfMonth()))
        return if (date < min) min else if (date > max) max else date
    }
}

object ComposeHelpers2 {
    /** The editor's threshold field: an outlined single-line field with its label, display transformation and keyboard. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun textField(
        value: String, onValueChange: Function1<String, *>, modifier: androidx.compose.ui.Modifier, enabled: Boolean, textStyle: Any?,
        label: Function2<*, *, *>, placeholder: Any?, leading: Any?, transformation: androidx.compose.ui.text.input.VisualTransformation,
        keyboard: KeyboardOptionsHolder, actions: Any?, singleLine: Boolean, maxLines: Int, minLines: Int, interaction: Any?, shape: Any?,
        composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int, defaults: Int,
    ) = withComposer(composer) {
        androidx.compose.material3.OutlinedTextField(
            value, { onValueChange.invoke(it) }, modifier, label = { (label as Function2<Any?, Any?, Any?>).invoke(androidx.compose.runtime.currentComposer, 0) },
            visualTransformation = transformation, keyboardOptions = keyboard.options, singleLine = singleLine,
        )
    }

    /**
     * A titled column of [options] ([HistoryItem]s); [selected] is highlighted and scrolled to, a
     * tap on an entry hands its value to [onSelect]. [style], [count] and [weight] are taken as
     * the callers pass them.
     */
    @JvmStatic
    @Composable
    fun PickerSection(title: String, options: List<*>, selected: Int?, onSelect: (Int) -> Unit, modifier: Modifier, style: (() -> Any?)?, count: Int, weight: Float) {
        val items = options.map { it as HistoryItem }
        val list = rememberLazyListState()
        LaunchedEffect(selected, items.size) {
            val index = items.indexOfFirst { it.value == selected }
            if (index >= 0) list.scrollToItem(index)
        }
        Column(modifier) {
            Text(title, style = MaterialTheme.typography.labelMedium)
            LazyColumn(Modifier.fillMaxWidth().height(160.dp), list) {
                itemsIndexed(items) { _, item ->
                    val chosen = item.value == selected
                    Text(
                        item.label,
                        Modifier.fillMaxWidth().clickable { onSelect(item.value) }.padding(vertical = 8.dp),
                        color = if (chosen) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface.copy(alpha = if (item.before || item.marked) 0.4f else 1f),
                        fontWeight = if (chosen) FontWeight.Bold else null,
                    )
                }
            }
        }
    }

    /** [value] with decimals by its size and the chosen separators. */
    @JvmStatic
    fun C(value: Double, thousands: ThousandsSeparator, decimal: DecimalSeparator, locale: Locale): String =
        NumberFormatting.formatRate(value, thousands, decimal, locale)

    /** The typed amount as a number; null when it is none. */
    @JvmStatic
    fun Q(text: String): Double? = text.toDoubleOrNull()

    @JvmStatic
    fun illegalArgument(message: String) {
        throw IllegalArgumentException(message)
    }
}

/** The date picker's summary read out as one text (title, subtitle and note, blank parts left out), politely live; repeats ActionFunction case 5. */
class DateSummarySemantics(private val title: String, private val subtitle: String?, private val note: String?) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = listOf(title, subtitle, note).filter { it != null && it.isNotBlank() }.joinToString(". ")
        semantics.liveRegion = LiveRegionMode.Polite
    }
}

object CoroutineScopeUtils {
    /** [code]'s flag at [width] x [height] dp, as the date search's pair row draws it. */
    @JvmStatic
    @Composable
    fun e(code: String, modifier: Modifier? = null, width: Float, height: Float) {
        CurrencyFlag(code, modifier ?: Modifier, width.dp, height.dp)
    }
}

/** `scrollToItem(index)` as compiled code calls it on [state], resuming [continuation]; COROUTINE_SUSPENDED while it scrolls. */
fun LazyListState.Companion.scrollTo(state: LazyListState, index: Int, continuation: Continuation<Any?>): Any? {
    val scroll: suspend () -> Unit = { state.scrollToItem(index) }
    return scroll.startCoroutineUninterceptedOrReturn(continuation)
}
