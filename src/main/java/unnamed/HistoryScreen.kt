/*
 * Collects HistoryChartViewModel's UI state and separator choice and lays out the history tab from
 * them. Every pair swap, range chip and refresh goes back through viewModel.load with a range and
 * a pair, and the screen redraws from the state that returns. Three MutableStates are passed to
 * ShareRateAction as the states themselves and rewritten on each recomposition, so a share reads
 * what is shown at the time of the tap. The date search, the found day and the inspected close are
 * local state. The rotate hint's "don't show again" is stored in the history_chart shared
 * preferences.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.CompareArrows
import androidx.compose.material.icons.rounded.DateRange
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material.icons.rounded.ScreenRotation
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.selvirix.rateglance.R
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import com.selvirix.rateglance.domain.model.toJavaLocalDate
import com.selvirix.rateglance.phone.presentation.history.HistoryChartViewModel
import com.selvirix.rateglance.phone.presentation.history.HistoryRange
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import kotlin.math.roundToInt
import unnamed.calc.runComposable

/**
 * The history tab (route `history?from=&to=`), written from HistoryChartViewModel's state since no
 * first-commit file holds the screen: the pair with its swap, the range chips, the daily closes as a
 * line and as a list, newest first; the empty state when the pair has no history. Joined to it from
 * the first commit: the summary's share ([ShareRateAction]), the drag that inspects a close
 * ([ChartPointsCollector]) and the date search (its picker [HistoryDatePickerContent], the found
 * day's rate [ConversionTextLambda]), and in portrait the rotate hint ([RotateWidgetSequence] swings
 * its phone) until it is put away, for this visit (OK) or for good (don't show again).
 */
fun historyScreen(viewModel: HistoryChartViewModel?, composer: Composer, changed: Int) {
    // With no view model given, Hilt supplies the one scoped to the current navigation entry.
    runComposable(composer) { HistoryScreen(viewModel ?: hiltViewModel()) }
}

@Composable
fun HistoryScreen(viewModel: HistoryChartViewModel) {
    val state by viewModel.uiState.collectAsState()
    val colors = ColorsLocal.LOCAL_APP_COLORS.current
    val text = Color(colors.onSurface.toULong())
    val context = LocalContext.current
    val locale = context.resources.configuration.locales[0]
    // Both separators start at AUTO until the preference flow emits its first pair.
    val separators by viewModel.separators.collectAsState(ThousandsSeparator.AUTO to DecimalSeparator.AUTO)
    val scope = rememberCoroutineScope()
    // Starts null and is filled below once a UI state exists, so a share before then finds no rate
    // data.
    val rateState = remember { mutableStateOf<Any?>(null) }
    val thousandsState = remember { mutableStateOf<Any?>(ThousandsSeparator.AUTO) }
    val decimalState = remember { mutableStateOf<Any?>(DecimalSeparator.AUTO) }
    // Written on every recomposition so the share action's states follow the separator preference.
    thousandsState.value = separators.first
    decimalState.value = separators.second
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        // A null state draws an empty column: no header, chips or chart.
        val current = state ?: return@Column
        val (from, to) = current.pair
        rateState.value = RateUiState(HistoryChartData(current.points), from, to)
        var searching by remember { mutableStateOf(false) }
        // Keyed on the pair, so a swap or another pair drops a day found for the previous one.
        val hit = remember(current.pair) { mutableStateOf<DateSearchHit?>(null) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("$from \u2192 $to", Modifier.weight(1f), color = text, fontSize = 22.sp)
            // The search is offered only when there are closes, because DateSearchDialog takes the
            // first and last of them.
            if (current.points.isNotEmpty()) {
                IconButton(onClick = { searching = true }) {
                    Icon(Icons.Rounded.DateRange, stringResource(R.string.history_date_search_cd), tint = text)
                }
            }
            // The chart's refresh, as UiCallback case 12 runs it: the shown range and pair, loaded anew.
            IconButton(onClick = { viewModel.load(current.range, current.pair) }) {
                Icon(Icons.Rounded.Refresh, stringResource(R.string.history_chart_refresh), tint = text)
            }
            IconButton(onClick = ShareRateAction(locale, NumberFormatter.forLocale(locale), false, context, scope, rateState, thousandsState, decimalState, ShareLauncher)) {
                Icon(Icons.Rounded.Share, stringResource(R.string.history_share_cd), tint = text)
            }
            // Reloads the same range with base and quote reversed, e.g. EUR→USD becomes USD→EUR.
            IconButton(onClick = { viewModel.load(current.range, to to from) }) {
                Icon(Icons.AutoMirrored.Rounded.CompareArrows, stringResource(R.string.history_swap_pair_cd), tint = text)
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (range in HistoryRange.entries) {
                val label = stringResource(
                    when (range) {
                        HistoryRange.Days7 -> R.string.history_range_7d
                        HistoryRange.Days30 -> R.string.history_range_1m
                        HistoryRange.Days365 -> R.string.history_range_1y
                    },
                )
                // The chip matching the current range shows as selected; tapping any chip reloads
                // the current pair with that range.
                FilterChip(range == current.range, { viewModel.load(range, current.pair) }, { Text(label) })
            }
        }
        if (searching) {
            // Both cancel and a found day close the dialog. Only a found day also sets hit.
            DateSearchDialog(current, locale, { searching = false }) { found ->
                searching = false
                hit.value = found
            }
        }
        // The lowered call takes slots of its own: its group keeps the states remembered after it.
        hit.value?.let { key(it) { ConversionTextLambda(it, 1.0, separators.first, separators.second, locale, "1", NumberFormatter.forLocale(locale)).invoke(currentComposer, 0) } }
        val prefs = remember { context.getSharedPreferences("history_chart", Context.MODE_PRIVATE) }
        // Read once per composition entry. OK only clears this flag, so the hint comes back on a
        // later visit, while "don't show again" also stores rotate_hint_off.
        var rotateHint by remember { mutableStateOf(!prefs.getBoolean("rotate_hint_off", false)) }
        // Shown in any orientation except landscape, and only when there is a chart to turn for.
        if (rotateHint && current.points.isNotEmpty() && context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            RotateHint(text, { rotateHint = false }) {
                prefs.edit().putBoolean("rotate_hint_off", true).apply()
                rotateHint = false
            }
        }
        // With no closes, the message replaces the inspected line, chart and list.
        if (current.points.isEmpty()) {
            Text(stringResource(R.string.history_empty), Modifier.padding(vertical = 24.dp), color = text)
            return@Column
        }
        val line = Color(colors.primary.toULong())
        // Float copies of the rates, rebuilt only when the points change, which also restarts the
        // pointer handler keyed on them.
        val values = remember(current.points) { current.points.map { it.rate.toFloat() } }
        // Reset to no selection whenever the points change, so a stale index never outlives its
        // list.
        var inspected by remember(current.points) { mutableStateOf<Int?>(null) }
        val shown = inspected?.let { current.points[it] }
        Text(
            shown?.let { it.toJavaLocalDate(ZoneOffset.UTC).toString() + "  " + NumberFormatting.formatRate(it.rate, separators.first, separators.second, locale) } ?: "",
            Modifier.testTag("history_inspected"),
            color = text,
        )
        Canvas(
            Modifier.fillMaxWidth().height(180.dp).padding(vertical = 12.dp).testTag("history_chart").pointerInput(values) {
                val width = size.width
                ChartPointsCollector(values, false, false) { x ->
                    inspected = if (values.size > 1) (x / width * (values.size - 1)).roundToInt().coerceIn(0, values.size - 1) else 0
                }.collect(this)
            },
        ) {
            val rates = current.points.map { it.rate }
            val low = rates.min()
            // A flat series would divide by zero, so span falls back to 1.0 and every point sits
            // on the bottom edge.
            val span = (rates.max() - low).takeIf { it > 0.0 } ?: 1.0
            // With one point the step is 0 and the lone offset sits at x 0.
            val step = if (rates.size > 1) size.width / (rates.size - 1) else 0f
            // Higher rates are drawn nearer the top. For example, with low 1.0, span 0.5 and
            // height 180, a rate of 1.25 lands at y 180*(1-0.5) = 90.
            val offsets = rates.mapIndexed { i, rate -> Offset(i * step, (size.height * (1.0 - (rate - low) / span)).toFloat()) }
            // n points give n-1 segments; a single point draws no line.
            offsets.zipWithNext { a, b -> drawLine(line, a, b, strokeWidth = 3f) }
            inspected?.let { drawCircle(line, 8f, offsets[it]) }
        }
        LazyColumn(Modifier.fillMaxWidth()) {
            // The list runs in the opposite order to the chart's left-to-right points.
            items(current.points.reversed()) { point ->
                Row(Modifier.fillMaxWidth().padding(vertical = 6.dp).testTag("history_point")) {
                    // Dates are taken in UTC, matching how the search dialog keys its days.
                    Text(point.toJavaLocalDate(ZoneOffset.UTC).toString(), Modifier.weight(1f), color = text)
                    Text(NumberFormatting.formatRate(point.rate, separators.first, separators.second, locale), color = text)
                }
            }
        }
    }
}

/**
 * "Go to date": the first commit's year, month and day picker over the loaded closes; OK with a day
 * that has a close hands its [DateSearchHit] on (as ActionFunction case 3 does), else the dialog stays.
 */
@Composable
private fun DateSearchDialog(current: HistoryUiState, locale: Locale, onDismiss: () -> Unit, onFound: (DateSearchHit) -> Unit) {
    // The LinkedHashMap keeps the points' order, so first and last are the earliest and latest
    // listed days. If two points fall on one UTC day, the later rate replaces the earlier one
    // under the same key.
    val rates = remember(current.points) { current.points.associateTo(LinkedHashMap()) { it.toJavaLocalDate(ZoneOffset.UTC) to it.rate } }
    val first = rates.keys.first()
    val last = rates.keys.last()
    val touched = remember { mutableStateOf<Any?>(false) }
    // The picker opens on the latest day. It is remembered without a key and holds whatever the
    // picker writes into it.
    val picked = remember { mutableStateOf<Any?>(last) }
    val date = picked.value as LocalDate
    val title = date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG).withLocale(locale))
    // A subtitle appears only for a day with no close, e.g. a weekend gap in the data.
    val subtitle = if (date in rates) null else stringResource(R.string.history_date_no_rate)
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.history_date_search_title)) },
        text = {
            HistoryDatePickerContent(title, subtitle, null, first.year, last, date.year, touched, picked, date.monthValue, date.dayOfMonth, first, null,
                date.lengthOfMonth(), first, locale, rates, null).invoke(currentComposer, 0)
        },
        confirmButton = {
            TextButton({ rates[date]?.let { onFound(DateSearchHit(date, it, current.pair.first, current.pair.second)) } }) { Text(stringResource(android.R.string.ok)) }
        },
        dismissButton = { TextButton(onDismiss) { Text(stringResource(android.R.string.cancel)) } },
    )
}

/** The banner that asks to turn the phone for a larger chart, its phone swinging -45..45 degrees. */
@Composable
private fun RotateHint(color: Color, onOk: () -> Unit, onNever: () -> Unit) {
    val angle = remember { Animatable(0f) }
    // Keyed on Unit, so the swing sequence starts once each time the hint enters composition and
    // stops when it leaves.
    LaunchedEffect(Unit) { RotateWidgetSequence(angle).run() }
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        // The angle's current value is read during composition, so each animation frame recomposes
        // the icon's rotation.
        Icon(Icons.Rounded.ScreenRotation, null, Modifier.rotate(angle.value), tint = color)
        Text(stringResource(R.string.history_rotate_hint), Modifier.weight(1f).padding(horizontal = 8.dp), color = color)
        TextButton(onNever) { Text(stringResource(R.string.history_rotate_never)) }
        TextButton(onOk) { Text(stringResource(R.string.history_rotate_ok)) }
    }
}
