/*
 * Repaints trend widgets in a WorkManager job and supplies the helpers that turn cached data into
 * widget text. enqueueOneTimeUpdate packs a priority widget id, a cache-only flag and a
 * refresh-completed flag into the work input. doWork unpacks them and passes them to the painter,
 * and any failure other than cancellation is retried. The top-level functions build axis labels,
 * the current-rate frame and per-point inspection samples from history points and rates. Others
 * pick the freshest rate snapshot, decide how a range payload is written to widget preferences,
 * and read host sizes from widget options.
 */
package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import java.util.concurrent.CancellationException
import androidx.hilt.work.HiltWorker
import android.os.Build
import android.os.Bundle
import android.util.SizeF
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import com.selvirix.rateglance.domain.model.toJavaLocalDate
import com.selvirix.rateglance.shared.data.local.CachedRateEntry
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import unnamed.CrossRateEntry
import com.selvirix.rateglance.phone.presentation.history.HistoryRange
import androidx.datastore.preferences.core.MutablePreferences
import com.selvirix.rateglance.domain.model.HistoryPoint
import unnamed.PolicyFormatHelper
import unnamed.TrendAxisFormatter
import unnamed.TrendColorPolicy
import androidx.compose.ui.graphics.toArgb

/**
 * Hilt supplies the painter, and every redraw is delegated to painter.repaintAll, so this class
 * only translates input data and maps outcomes to WorkManager results.
 */
@HiltWorker
class TrendWidgetUpdater(
    appContext: Context,
    params: WorkerParameters,
    private val painter: TrendWidgetPainter
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        return try {
            // oneTimeRequest stores a missing priority as INVALID_APPWIDGET_ID, and this maps that
            // sentinel back to null, so repaintAll receives no priority.
            val priorityAppWidgetId = inputData
                .getInt(KEY_PRIORITY_APP_WIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                .takeIf { it != AppWidgetManager.INVALID_APPWIDGET_ID }
            val cacheOnly = inputData.getBoolean(KEY_CACHE_ONLY, false)
            val refreshCompleted = inputData.getBoolean(KEY_REFRESH_COMPLETED, false)
            painter.repaintAll(priorityAppWidgetId, cacheOnly, refreshCompleted)
            Result.success()
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (e: Exception) {
            Log.w(TAG, "Trend widget redraw failed, will retry", e)
            Result.retry()
        }
    }

    companion object {
        private const val KEY_PRIORITY_APP_WIDGET_ID = "priority_app_widget_id"
        private const val KEY_CACHE_ONLY = "cache_only"
        private const val KEY_REFRESH_COMPLETED = "refresh_completed"
        private const val TAG = "RateGlance"
        /**
         * A null priority is written as INVALID_APPWIDGET_ID, the sentinel that doWork reads back
         * as "no priority".
         */
        fun oneTimeRequest(
            priorityAppWidgetId: Int? = null,
            cacheOnly: Boolean = false,
            refreshCompleted: Boolean = false
        ): OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<TrendWidgetUpdater>()
                .setInputData(
                    workDataOf(
                        KEY_PRIORITY_APP_WIDGET_ID to
                            (priorityAppWidgetId ?: AppWidgetManager.INVALID_APPWIDGET_ID),
                        KEY_CACHE_ONLY to cacheOnly,
                        KEY_REFRESH_COMPLETED to refreshCompleted
                    )
                )
                .build()
        }

        fun enqueueOneTimeUpdate(
            context: Context,
            priorityAppWidgetId: Int? = null,
            cacheOnly: Boolean = false,
            refreshCompleted: Boolean = false
        ) {
            val workManager = WorkManager.getInstance(context.applicationContext)
            // KEEP drops this request if work with the same name is still pending or running.
            // Because refreshCompleted selects one of two names, a completion repaint is never
            // swallowed by an ordinary update already queued, and an ordinary update is never
            // swallowed by a completion repaint.
            workManager.enqueueUniqueWork(
                trendWidgetUpdateWorkName(refreshCompleted = refreshCompleted),
                ExistingWorkPolicy.KEEP,
                oneTimeRequest(
                    priorityAppWidgetId = priorityAppWidgetId,
                    cacheOnly = cacheOnly,
                    refreshCompleted = refreshCompleted
                )
            )
        }
    }
}

/**
 * Exported x-axis tick count; buildTrendChartAxisLabels uses 4 when no count is passed.
 */
const val TREND_WIDE_X_TICK_COUNT = 3

private const val TREND_WIDGET_UPDATE_WORK_NAME = "trend_widget_update"
private const val TREND_WIDGET_REFRESH_COMPLETION_WORK_NAME = "trend_widget_refresh_completion"

/**
 * Returns null when there are no points. Each y tick value t becomes max - t * range, so with min
 * 1.0, max 1.2 and t 0.25 the label value is 1.15 before unit scaling. X labels are the dates at
 * the chosen tick indices. Each label's horizontal position is index / (size - 1), so with 5
 * points index 2 sits at 0.5. A single point is centred at 0.5, which avoids dividing by zero.
 */
internal fun buildTrendChartAxisLabels(
    points: List<HistoryPoint>,
    unit: Int,
    decimalPlaces: Int,
    thousandsSep: ThousandsSeparator,
    decimalSep: DecimalSeparator,
    locale: Locale,
    isDark: Boolean,
    zoneId: ZoneId = ZoneId.systemDefault(),
    xTickCount: Int = 4,
): TrendChartAxisLabels? {

    // Values are multiplied by unit before formatting, so a rate of 0.0065 with unit 100 is
    // labelled as 0.65.
    fun rateLabel(value: Double): String {
        return TrendAxisFormatter.formatAxisLabel(
            value * unit,
            thousandsSep,
            decimalSep,
            locale,
            decimalPlaces,
        )
    }

    // Dates are taken in zoneId, so a label shows the calendar day of that zone, not of UTC.
    fun dateLabel(point: HistoryPoint, formatter: DateTimeFormatter): String {
        return point.toJavaLocalDate(zoneId).format(formatter)
    }

    if (points.isEmpty()) return null
    val (min, max) = TrendAxisFormatter.rateBounds(points)
    val range = max - min
    val formatter = TrendAxisFormatter.dateFormatterFor(points, locale)
    val yTickValues = TrendAxisFormatter.newTickList()
    val xTickIndices = TrendAxisFormatter.tickIndices(points.size, xTickCount)

    return TrendChartAxisLabels(
        yTickValues.map { t -> rateLabel(max - (t * range)) },
        xTickIndices.map { index ->
            dateLabel(points[index], formatter)
        },
        xTickIndices.map { i ->
            if (points.size == 1) 0.5f else i.toFloat() / (points.size - 1)
        },
        isDark,
    )
}

/**
 * A null, non-finite or non-positive rate shows "--" and disables the change. The change is (rate
 * / previous - 1) * 100, so 1.10 over 1.00 gives 10. The main rate text is multiplied by unit, but
 * the reverse label uses the unscaled rate. With no change, the text is empty and the colour is
 * chosen as if the change were 0.0.
 */
internal fun buildTrendCurrentRateFrame(
    rawRate: Double?,
    previousRate: Double?,
    base: String,
    quote: String,
    unit: Int,
    thousandsSep: ThousandsSeparator,
    decimalSep: DecimalSeparator,
    locale: Locale,
    decimalPlaces: Int,
    redIsUp: Boolean,
): TrendCurrentRateFrame {
    val validRate = rawRate?.takeIf { it.isFinite() && it > 0.0 }
    val rate = validRate?.let {
        formatWidgetRate(it * unit, thousandsSep, decimalSep, locale, decimalPlaces)
    } ?: "--"
    val changePercent = if (validRate != null && previousRate != null && previousRate.isFinite() && previousRate > 0.0) {
        ((validRate / previousRate) - 1.0) * 100.0
    } else {
        null
    }
    val reversed = formatTrendReverseRate(validRate, base, quote, thousandsSep, decimalSep, locale, decimalPlaces)
    val change = changePercent?.let { formatTrendPercent(it, thousandsSep, decimalSep, locale) } ?: ""
    val color = TrendColorPolicy.colorFor(changePercent ?: 0.0, redIsUp).toArgb()
    return TrendCurrentRateFrame(rate, reversed, change, color)
}

/**
 * Each sample is "date • rate • change", with the date in a fixed yyyy-MM-dd pattern. The change
 * is measured against the first point, so the first sample always shows zero change. A first rate
 * of 0 makes every ratio non-finite, which formatTrendPercent prints as "--".
 */
internal fun buildTrendInspectionSamples(
    points: List<HistoryPoint>,
    unit: Int,
    decimalPlaces: Int,
    thousandsSep: ThousandsSeparator,
    decimalSep: DecimalSeparator,
    locale: Locale,
    zoneId: ZoneId = ZoneId.systemDefault(),
): List<String> {
    val base = points.firstOrNull()?.rate ?: return emptyList()
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", locale)
    return points.map { point ->
        val date = point.toJavaLocalDate(zoneId).format(formatter)
        val rate = formatWidgetRate(point.rate * unit, thousandsSep, decimalSep, locale, decimalPlaces)
        val change = formatTrendPercent(((point.rate / base) - 1.0) * 100.0, thousandsSep, decimalSep, locale)
        "$date • $rate • $change"
    }
}

/**
 * The value is rounded to hundredths before the arrow and sign are chosen, so they agree with the
 * printed digits. For example, -0.004 rounds to -0.0, which is not below 0.0, so it shows "→" with
 * "+". kotlin.math.round rounds halves to even: 0.125 becomes 12.5, then 12, then 0.12. Only the
 * magnitude is formatted, and the sign is prefixed separately.
 */
internal fun formatTrendPercent(
    changePercent: Double,
    thousandsSep: ThousandsSeparator,
    decimalSep: DecimalSeparator,
    locale: Locale,
): String {
    if (!changePercent.isFinite()) return "--"
    val rounded = kotlin.math.round(changePercent * 100.0) / 100.0
    val arrow = when {
        rounded > 0.0 -> "↗"
        rounded < 0.0 -> "↘"
        else -> "→"
    }
    val prefix = if (rounded < 0.0) "-" else "+"
    val formatted = PolicyFormatHelper.formatNumber(
        2,
        locale,
        2,
        thousandsSep,
        decimalSep,
        kotlin.math.abs(rounded),
    )
    return "$arrow $prefix${formatted}%"
}

/**
 * Formats 1 / rate. A non-negative decimalPlaces is capped at 6. A negative one means 6 decimals
 * when the inverse is below 0.01 and 4 otherwise, so a rate of 250 (inverse 0.004) gets 6
 * decimals. Invalid rates give "--".
 */
internal fun formatTrendReverseRate(
    rawRate: Double?,
    base: String,
    quote: String,
    thousandsSep: ThousandsSeparator,
    decimalSep: DecimalSeparator,
    locale: Locale,
    decimalPlaces: Int,
): String {
    val validRate = rawRate
        ?.takeIf { rate -> rate.isFinite() && rate > 0.0 }
        ?: return "--"
    val inverse = 1.0 / validRate
    val maxDecimals = if (decimalPlaces >= 0) decimalPlaces.coerceAtMost(6) else if (inverse < 0.01) 6 else 4
    val formatted = PolicyFormatHelper.formatNumber(
        maxDecimals,
        locale,
        maxDecimals,
        thousandsSep,
        decimalSep,
        inverse,
    )
    return reverseRateLabel(base, quote, formatted)
}

/**
 * The inverse is stated per one unit of quote, in units of base.
 */
internal fun reverseRateLabel(base: String, quote: String, formattedInverse: String): String {
    return "1 $quote = $formattedInverse $base"
}

/**
 * Direct and inverse cache entries are both turned into base-to-quote snapshots, and the one
 * fetched later wins. On a tie the direct snapshot wins, because maxByOrNull keeps the first
 * maximum. A cross entry is used only when neither direct form is valid. It never carries a
 * previous rate, so no change can be shown for it. Returns null when all three inputs are absent
 * or invalid.
 */
internal fun resolveTrendWidgetRateSnapshot(
    direct: CachedRateEntry?,
    inverse: CachedRateEntry?,
    cross: CrossRateEntry?,
): TrendWidgetRateSnapshot? {
    // An invalid previous rate becomes null instead of discarding the whole snapshot.
    val directSnapshot = direct
        ?.takeIf { entry -> entry.rate.isFinite() && entry.rate > 0.0 }
        ?.let { entry ->
            TrendWidgetRateSnapshot(
                entry.rate,
                entry.previousRate.takeIf { previous -> previous.isFinite() && previous > 0.0 },
                entry.fetchedAtMs,
            )
        }

    // Both rates are flipped, so an entry rate of 0.8 with a previous rate of 0.5 yields 1.25 and
    // 2.0.
    val inverseSnapshot = inverse
        ?.takeIf { entry -> entry.rate.isFinite() && entry.rate > 0.0 }
        ?.let { entry ->
            TrendWidgetRateSnapshot(
                1.0 / entry.rate,
                entry.previousRate.takeIf { previous -> previous.isFinite() && previous > 0.0 }?.let { previous -> 1.0 / previous },
                entry.fetchedAtMs,
            )
        }

    val bestDirect = listOfNotNull(directSnapshot, inverseSnapshot).maxByOrNull { it.fetchedAtMs }
    if (bestDirect != null) return bestDirect

    return cross
        ?.takeIf { entry -> entry.rate.isFinite() && entry.rate > 0.0 }
        ?.let { entry ->
            TrendWidgetRateSnapshot(
                entry.rate,
                null,
                entry.fetchedAtMs,
            )
        }
}

/**
 * Writes a range's nine fields to either the alternate key set or the primary key set. FRESH
 * payloads are published. For FALLBACK or MISSING payloads, the stored fields are left untouched
 * when the existing frame is coherent and overwritten with the empty payload when it is not.
 * Colour and plot fractions are stored as strings. Pre-encoded samples are used in place of
 * encoding the sample list.
 */
internal fun MutablePreferences.mergeTrendRangePayload(
    range: HistoryRange,
    payload: TrendRangePayload,
    alternate: Boolean,
    existingFrameCoherent: Boolean,
) {
    val write = resolveTrendRangePayloadWrite(payload.provenance, existingFrameCoherent)
    // The local payload shadows the parameter, so every write below uses the resolved payload.
    // PRESERVE_EXISTING returns before any key is touched.
    val payload = when (write) {
        TrendRangePayloadWrite.PUBLISH -> payload
        TrendRangePayloadWrite.CLEAR -> TrendRangePayload.empty()
        TrendRangePayloadWrite.PRESERVE_EXISTING -> return
    }
    if (alternate) {
        set(TrendWidget.altChartKey(range), payload.chartPath)
        set(TrendWidget.altChartFingerprintKey(range), payload.fingerprint)
        set(TrendWidget.altRangeChangeKey(range), payload.changeText)
        set(TrendWidget.altRangeColorKey(range), payload.colorArgb.toString())
        set(TrendWidget.altRangeMinKey(range), payload.minText)
        set(TrendWidget.altRangeMaxKey(range), payload.maxText)
        set(TrendWidget.altRangeSamplesKey(range), payload.encodedSamples ?: encodeTrendInspectionSamples(payload.inspectionSamples))
        set(TrendWidget.altRangePlotLeftKey(range), payload.plotLeftFraction.toString())
        set(TrendWidget.altRangePlotRightKey(range), payload.plotRightFraction.toString())
        // Returns here so an alternate write never touches the primary keys.
        return
    }
    set(TrendWidget.chartKey(range), payload.chartPath)
    set(TrendWidget.chartFingerprintKey(range), payload.fingerprint)
    set(TrendWidget.rangeChangeKey(range), payload.changeText)
    set(TrendWidget.rangeColorKey(range), payload.colorArgb.toString())
    set(TrendWidget.rangeMinKey(range), payload.minText)
    set(TrendWidget.rangeMaxKey(range), payload.maxText)
    set(TrendWidget.rangeSamplesKey(range), payload.encodedSamples ?: encodeTrendInspectionSamples(payload.inspectionSamples))
    set(TrendWidget.rangePlotLeftKey(range), payload.plotLeftFraction.toString())
    set(TrendWidget.rangePlotRightKey(range), payload.plotRightFraction.toString())
}

/**
 * The alternate frame is ready when every new frame is complete. Otherwise it keeps its previous
 * readiness only if the existing frame is coherent, so an incomplete refresh over an incoherent
 * frame marks it not ready.
 */
internal fun resolveTrendAltFrameReady(
    allNewFramesComplete: Boolean,
    existingFrameCoherent: Boolean,
    existingAltReady: Boolean,
): Boolean {
    return allNewFramesComplete || (existingFrameCoherent && existingAltReady)
}

/**
 * FRESH always publishes. FALLBACK and MISSING keep a coherent existing frame and clear an
 * incoherent one.
 */
internal fun resolveTrendRangePayloadWrite(
    provenance: TrendRangePayloadProvenance,
    existingFrameCoherent: Boolean,
): TrendRangePayloadWrite {
    return when (provenance) {
        TrendRangePayloadProvenance.FRESH -> TrendRangePayloadWrite.PUBLISH
        TrendRangePayloadProvenance.FALLBACK,
        TrendRangePayloadProvenance.MISSING,
            -> if (existingFrameCoherent) {
            TrendRangePayloadWrite.PRESERVE_EXISTING
        } else {
            TrendRangePayloadWrite.CLEAR
        }
    }
}

/**
 * A frame counts as complete only when both the primary and the alternate payloads are FRESH; a
 * FALLBACK or MISSING payload on either side makes it incomplete.
 */
internal fun isCompleteFreshTrendRangeFrame(
    primary: TrendRangePayloadProvenance,
    alternate: TrendRangePayloadProvenance,
): Boolean {
    return primary == TrendRangePayloadProvenance.FRESH &&
        alternate == TrendRangePayloadProvenance.FRESH
}

/**
 * Returns host sizes in dp, or an empty list when options is null. On S and later it reads the
 * appWidgetSizes list and drops zero or negative sizes and duplicates. When that list is empty, or
 * on older releases, it pairs min width with max height and max width with min height. For
 * example, widths 180 and 250 with heights 110 and 180 give 180x180 and 250x110; zero values are
 * dropped and identical pairs collapse to one.
 */
internal fun trendWidgetHostSizes(options: Bundle?): List<TrendWidgetHostSizeDp> {
    if (options == null) return emptyList()
    // On TIRAMISU and later the typed getter is used, and older releases fall back to the
    // deprecated untyped one.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val reported = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                options.getParcelableArrayList("appWidgetSizes", SizeF::class.java)
            } else {
                @Suppress("DEPRECATION")
                options.getParcelableArrayList<SizeF>("appWidgetSizes")
            }
            )
            .orEmpty()
            .mapNotNull { size ->
                if (size.width > 0f && size.height > 0f) {
                    TrendWidgetHostSizeDp(size.width, size.height)
                } else {
                    null
                }
            }
            .distinct()
        reported.ifEmpty {
            listOf(
                TrendWidgetHostSizeDp(
                    options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0).toFloat(),
                    options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 0).toFloat(),
                ),
                TrendWidgetHostSizeDp(
                    options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 0).toFloat(),
                    options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 0).toFloat(),
                ),
            ).filter { size -> size.widthDp > 0f && size.heightDp > 0f }.distinct()
        }
    } else {
        listOf(
            TrendWidgetHostSizeDp(
                options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0).toFloat(),
                options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 0).toFloat(),
            ),
            TrendWidgetHostSizeDp(
                options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 0).toFloat(),
                options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 0).toFloat(),
            ),
        ).filter { size -> size.widthDp > 0f && size.heightDp > 0f }.distinct()
    }
}

/**
 * Selects one of two unique work names, so completion repaints and ordinary updates are
 * deduplicated separately by KEEP.
 */
internal fun trendWidgetUpdateWorkName(refreshCompleted: Boolean): String {
    return if (refreshCompleted) TREND_WIDGET_REFRESH_COMPLETION_WORK_NAME else TREND_WIDGET_UPDATE_WORK_NAME
}
