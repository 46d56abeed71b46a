/*
 * Lists every placed trend widget from the three receivers, puts the priority widget first, and
 * paints them one at a time. For each widget, paint reads the pair, unit, decimals and theme from
 * the Glance state and resolves a rate snapshot. It then builds current-rate frames for both
 * directions and, for each free range, a primary and an inverted chart payload. All of this is
 * written in one state update before the widget is asked to redraw. A chart PNG is reused when its
 * stored fingerprint still matches, and stale files are cleaned up once every widget is done.
 * repaintRefreshing sets the refreshing flag that a completed repaint later clears.
 */
package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.util.Log
import androidx.compose.ui.graphics.toArgb
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.selvirix.rateglance.data.cache.RateHistoryFileCache
import com.selvirix.rateglance.data.local.RateDataStore
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.HistoryPoint
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import com.selvirix.rateglance.domain.model.WidgetThemeMode
import com.selvirix.rateglance.phone.presentation.history.HistoryRange
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutCodec
import com.selvirix.rateglance.shared.domain.model.CurrencyPair
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.Locale
import kotlinx.coroutines.flow.first
import unnamed.ColorConvention
import unnamed.CrossRateEntry
import unnamed.EntitlementRepository
import unnamed.HistoryRepository
import unnamed.PublishState
import unnamed.RatesEngine
import unnamed.TrendColorPolicy

/**
 * Draws what every placed trend widget shows and publishes it into the widget's state: the pair's
 * latest stored rate with its change, and for each range a chart bitmap (cached as a PNG), its
 * change, low and high, and the inspection samples. The same is prepared for the swapped pair, so
 * a swap shows at once. Widgets then render that state ([TrendWidget]).
 */
class TrendWidgetPainter(
    val appContext: Context,
    private val historyRepository: HistoryRepository,
    exchangeRepository: EntitlementRepository,
    private val rateDataStore: RateDataStore,
    private val historyCache: RateHistoryFileCache,
) {
    /**
     * Repaints every trend widget, [priorityAppWidgetId] first. [cacheOnly] draws from the history
     * already on the device; [refreshCompleted] ends the refreshing state a refresh tap started.
     */
    suspend fun repaintAll(priorityAppWidgetId: Int?, cacheOnly: Boolean, refreshCompleted: Boolean) {
        // sortedByDescending on a Boolean puts true first, and the sort is stable: the priority
        // widget leads and the rest keep receiver order. A null id matches nothing, so the order
        // stays as listed.
        val widgets = placedWidgets().sortedByDescending { it.first == priorityAppWidgetId }
        for ((appWidgetId, layout) in widgets) {
            // Painting is sequential, so the priority widget is finished before any other widget
            // starts loading history.
            paint(appWidgetId, layout, cacheOnly, refreshCompleted)
        }
        // Cleanup runs once per repaintAll, after the loop, not once per widget.
        TrendChartBitmap.cleanupStaleFiles(appContext)
    }

    /** Shows every trend widget as refreshing until the next repaint after the refresh. */
    suspend fun repaintRefreshing() {
        for ((appWidgetId, layout) in placedWidgets()) {
            // A widget whose Glance id cannot be resolved is skipped instead of ending the loop.
            val glanceId = glanceIdOf(appWidgetId) ?: continue
            // Only the flag is written here; paint removes it through clearRefreshingFields when
            // refreshCompleted is true.
            updateAppWidgetState(appContext, glanceId) { prefs ->
                prefs[TrendWidget.KEY_REFRESHING] = "true"
            }
            TrendWidget(layout).update(appContext, glanceId)
        }
    }

    private fun placedWidgets(): List<Pair<Int, TrendWidgetLayout>> {
        // With no AppWidgetManager there are no widgets to list, so nothing is painted.
        val manager = AppWidgetManager.getInstance(appContext) ?: return emptyList()
        // Every id is tagged with the layout of the receiver it was found under, which is how
        // paint knows whether to size it as SMALL, WIDE or LARGE.
        return RECEIVERS.flatMap { (receiver, layout) ->
            manager.getAppWidgetIds(ComponentName(appContext, receiver)).map { it to layout }
        }
    }

    /**
     * Any exception from getGlanceIdBy becomes null, and callers skip that widget.
     */
    private fun glanceIdOf(appWidgetId: Int): GlanceId? =
        runCatching { GlanceAppWidgetManager(appContext).getGlanceIdBy(appWidgetId) }.getOrNull()

    private suspend fun paint(appWidgetId: Int, layout: TrendWidgetLayout, cacheOnly: Boolean, refreshCompleted: Boolean) {
        val glanceId = glanceIdOf(appWidgetId) ?: return
        val state = getAppWidgetState(appContext, PreferencesGlanceStateDefinition, glanceId) as Preferences
        val base = state[TrendWidget.KEY_CONFIG_BASE] ?: FALLBACK_PAIR.baseCurrency
        val quote = state[TrendWidget.KEY_CONFIG_QUOTE] ?: FALLBACK_PAIR.quoteCurrency
        // This generation is captured before the slow loads below and handed to the publish, so a
        // pair change saved in between, which raises it, can be told apart.
        val generation = state[TrendWidget.KEY_CONFIG_GENERATION]?.toLongOrNull() ?: 0L
        // A stored unit of 0 or less, or a non-number, becomes 1; for example "0" gives 1. The
        // unit later multiplies the low and high rates, so it never zeroes them.
        val unit = state[TrendWidget.KEY_CONFIG_UNIT]?.toIntOrNull()?.takeIf { it >= 1 } ?: 1
        // Clamped to -1..6: a stored "9" becomes 6, and a missing or unparsable value becomes -1,
        // the automatic setting the alternate frame also uses.
        val decimalPlaces = state[TrendWidget.KEY_CONFIG_DECIMAL_PLACES]?.toIntOrNull()?.coerceIn(-1, 6) ?: -1
        val (thousandsSep, decimalSep) = rateDataStore.separatorSettings().first()
        val locale = appContext.resources.configuration.locales[0] ?: Locale.getDefault()
        // An unknown or missing theme name falls back to SYSTEM, and the dark decision follows
        // from the resolved theme.
        val redIsUp = ColorConvention.isRedUp(appContext)
        val theme = state[TrendWidget.KEY_CONFIG_THEME]
            ?.let { runCatching { WidgetThemeMode.valueOf(it) }.getOrNull() } ?: WidgetThemeMode.SYSTEM
        val isDark = resolveTrendWidgetDarkMode(appContext, theme)

        // With no snapshot, no frames, charts or range payloads are built for this widget.
        val snapshot = rateSnapshot(base, quote)
        if (snapshot == null) {
            // Nothing to show yet: the widget keeps its no-data state, only a finished refresh
            // ends its spinner.
            if (refreshCompleted) updateAppWidgetState(appContext, glanceId) { it.clearRefreshingFields() }
            // The widget still redraws, so a just-cleared refreshing flag takes effect.
            TrendWidget(layout).update(appContext, glanceId)
            return
        }
        val primaryFrame = buildTrendCurrentRateFrame(
            snapshot.rate, snapshot.previousRate, base, quote, unit,
            thousandsSep, decimalSep, locale, decimalPlaces, redIsUp,
        )
        // The swapped pair's frame uses automatic decimals, as a swap resets the decimal places.
        val alternateFrame = buildTrendCurrentRateFrame(
            1.0 / snapshot.rate, snapshot.previousRate?.let { 1.0 / it }, quote, base, unit,
            thousandsSep, decimalSep, locale, -1, redIsUp,
        )

        // If the options lookup throws, trendWidgetHostSizes receives null.
        val options = runCatching { AppWidgetManager.getInstance(appContext).getAppWidgetOptions(appWidgetId) }.getOrNull()
        val hostSizes = trendWidgetHostSizes(options)
        // The canonical host size feeds only the freeform chart size; the render spec uses the raw
        // host sizes plus that freeform size.
        val host = trendWidgetCanonicalHost(layout, hostSizes)
        val freeform = FreeformLayoutCodec.decode(state[TrendWidget.KEY_CONFIG_FREEFORM])
        val freeformChartDp = trendFreeformChartDp(layout, host.widthDp, host.heightDp, freeform)
        val density = appContext.resources.displayMetrics.density
        val spec = trendWidgetRenderSpec(layout, hostSizes, density, freeformChartDp)
        val decoration = trendChartDecoration(layout, freeformChartDp, TREND_WIDE_X_TICK_COUNT, 4)
        // Bundles everything that stays the same across ranges and both directions, so each
        // rangePayload call shares one set of settings.
        val chart = ChartSettings(
            appWidgetId, spec, decoration, trendFreeformLineColorArgb(freeform), unit,
            thousandsSep, decimalSep, locale, isDark, redIsUp,
        )

        // cacheOnly reads the history file already on the device and downloads nothing; otherwise
        // the repository is asked for MAX_DAYS closes.
        val history = if (cacheOnly) cachedHistory(base, quote) else historyRepository.load(base, quote, MAX_DAYS, false)
        val pair = CurrencyPair("${base}_$quote", base, quote)
        // Each free range takes the last range.days points, so a 7-day range gets the newest 7
        // closes, or all of them if fewer exist. The alternate payload inverts every rate
        // (1/rate), uses the reversed pair id as its cache variant and its own fingerprint key, so
        // its PNG never collides with the primary's.
        val rangeFrames = TrendWidget.FREE_RANGES.associateWith { range ->
            val points = history.takeLast(range.days)
            // The primary payload is compared against the fingerprint stored for this range by the
            // last publish.
            val primary = rangePayload(chart, range, points, pair.id, decimalPlaces, state[TrendWidget.chartFingerprintKey(range)])
            val alternate = rangePayload(
                chart, range, points.map { HistoryPoint(it.epochSeconds, 1.0 / it.rate) }, "${quote}_$base", -1,
                state[TrendWidget.altChartFingerprintKey(range)],
            )
            TrendRangeFrames(primary, alternate, isCompleteFreshTrendRangeFrame(primary.provenance, alternate.provenance))
        }

        // writeTrendPublishFields fills this in; published.published afterwards tells whether the
        // write took effect.
        val published = PublishState()
        val hasUpdate = rateDataStore.observeAdsEnabled().first()
        // All range frames, rate frames and refresh fields go into one state update, so the widget
        // never reads a half-written set.
        updateAppWidgetState(appContext, glanceId) { prefs ->
            prefs.writeTrendPublishFields(
                FALLBACK_PAIR, base, quote, generation, pair, rangeFrames, refreshCompleted,
                primaryFrame, alternateFrame, this, snapshot.fetchedAtMs, hasUpdate.toString(),
                appContext.resources.configuration.fontScale.toString(), published, unit,
            )
            // A publish dropped because the pair changed meanwhile still ends the refresh; the
            // change queues its own repaint.
            if (!published.published && refreshCompleted) prefs.clearRefreshingFields()
        }
        // Redraws from the state just written, whether or not the publish was applied.
        TrendWidget(layout).update(appContext, glanceId)
    }

    /** The pair's latest rate: its cached entry (or the inverse's), else the cross rate through USD. */
    private suspend fun rateSnapshot(base: String, quote: String): TrendWidgetRateSnapshot? {
        // Three candidates reach the resolver: the direct "BASE_QUOTE" entry, the reversed entry,
        // and a cross rate from the cached USD table stamped with that table's fetch time. The
        // cross rate is null when there is no table or no rate for either code.
        val cached = rateDataStore.observeRates().first()
        val cross = rateDataStore.readCachedUsdTable()?.let { table ->
            RatesEngine.crossRate(table.rates, base, quote)?.let { CrossRateEntry(it, table.fetchedAtMs) }
        }
        return resolveTrendWidgetRateSnapshot(cached["${base}_$quote"], cached["${quote}_$base"], cross)
    }

    /** The daily closes in the history file on the device, oldest first; nothing is downloaded. */
    private fun cachedHistory(base: String, quote: String): List<HistoryPoint> =
        historyCache.read()?.snapshots.orEmpty().mapNotNull { snapshot ->
            val rate = RatesEngine.crossRate(snapshot.rates + ("USD" to 1.0), base, quote) ?: return@mapNotNull null
            // Snapshots lacking base or quote were already dropped above; adding USD at 1.0 lets
            // pairs with USD on one side resolve. A positive timestamp wins; otherwise the date
            // string is parsed and taken at UTC midnight, and a snapshot with neither is dropped.
            val epochSeconds = snapshot.timestamp.takeIf { it > 0 }
                ?: runCatching { LocalDate.parse(snapshot.date).atStartOfDay(ZoneOffset.UTC).toEpochSecond() }.getOrNull()
                ?: return@mapNotNull null
            // After mapping, points are sorted oldest first and only the newest MAX_DAYS are kept.
            HistoryPoint(epochSeconds, rate)
        }.sortedBy { it.epochSeconds }.takeLast(MAX_DAYS)

    /**
     * Per-widget drawing settings shared by every range and both directions within one paint.
     */
    private class ChartSettings(
        val appWidgetId: Int,
        val spec: TrendWidgetRenderSpec,
        val decoration: TrendChartDecoration,
        val lineColorArgb: Int?,
        val unit: Int,
        val thousandsSep: ThousandsSeparator,
        val decimalSep: DecimalSeparator,
        val locale: Locale,
        val isDark: Boolean,
        val redIsUp: Boolean,
    )

    /**
     * One range's frame for one direction of the pair: the chart PNG (kept when its fingerprint
     * is unchanged), change, low/high and inspection samples. No points give the empty frame.
     */
    private fun rangePayload(
        chart: ChartSettings,
        range: HistoryRange,
        points: List<HistoryPoint>,
        cacheVariant: String,
        decimalPlaces: Int,
        previousFingerprint: String?,
    ): TrendRangePayload {
        // A null stats result returns the empty payload before any file is looked up or drawn.
        val stats = computeTrendChartStats(points) ?: return TrendRangePayload.empty()
        // The change color depends on the sign of the period change and the red-up convention. A
        // freeform line color replaces only the line color, never the payload's colorArgb.
        val colorArgb = TrendColorPolicy.colorFor(stats.periodChangePercent, chart.redIsUp).toArgb()
        val lineColorArgb = chart.lineColorArgb ?: colorArgb
        val rangeKey = TrendWidget.rangeStorageKey(range)
        val width = chart.spec.chartWidthPx
        val height = chart.spec.chartHeightPx
        // Axis labels are built only when the decoration shows axes; the same labels drive drawing
        // and the plot fractions below.
        val axisLabels = if (chart.decoration.showsAxes) {
            buildTrendChartAxisLabels(
                points, chart.unit, decimalPlaces, chart.thousandsSep, chart.decimalSep, chart.locale,
                chart.isDark, xTickCount = chart.decoration.xTickCount,
            )
        } else {
            null
        }
        // The fingerprint covers the renderer version, widget, range, variant, size, points, line
        // color, axes, unit, decimals, separators, locale, theme, density, font scale and time
        // zone. Raising RENDERER_VERSION changes every fingerprint.
        val fingerprint = trendChartFingerprint(
            RENDERER_VERSION, chart.appWidgetId, rangeKey, cacheVariant, width, height, points,
            lineColorArgb, chart.decoration.showsAxes, chart.decoration.xTickCount, chart.unit,
            decimalPlaces, chart.thousandsSep.name, chart.decimalSep.name, chart.locale.toLanguageTag(),
            chart.isDark, appContext.resources.displayMetrics.density,
            appContext.resources.configuration.fontScale, ZoneId.systemDefault().id,
        )
        // Reuse is decided from the stored fingerprint, the new one, and whether a cache file
        // exists for this size and variant; otherwise the chart is drawn again.
        val existing = TrendChartBitmap.existingCacheFile(appContext, chart.appWidgetId, rangeKey, width, height, cacheVariant)
        val reused = shouldReuseTrendChart(previousFingerprint, fingerprint, existing != null)
        val file = if (reused) {
            existing
        } else {
            TrendChartBitmap.renderToCache(
                appContext, chart.appWidgetId, rangeKey, width, height, points, lineColorArgb, axisLabels, cacheVariant,
            )
        }
        // With no file, the payload carries an empty path and an empty fingerprint instead of the
        // computed one.
        if (file == null) Log.w(TAG, "No chart for widget ${chart.appWidgetId} range $rangeKey")
        // Plot fractions are computed from the labels even when no file was produced.
        val plot = TrendChartBitmap.resolveAxisPlotFractions(appContext, width, height, axisLabels)
        return TrendRangePayload(
            chartPath = file?.absolutePath.orEmpty(),
            changeText = formatTrendPercent(stats.periodChangePercent, chart.thousandsSep, chart.decimalSep, chart.locale),
            colorArgb = colorArgb,
            minText = formatWidgetRate(stats.minRate * chart.unit, chart.thousandsSep, chart.decimalSep, chart.locale, decimalPlaces),
            maxText = formatWidgetRate(stats.maxRate * chart.unit, chart.thousandsSep, chart.decimalSep, chart.locale, decimalPlaces),
            inspectionSamples = buildTrendInspectionSamples(
                points, chart.unit, decimalPlaces, chart.thousandsSep, chart.decimalSep, chart.locale,
            ),
            plotLeftFraction = plot.left,
            plotRightFraction = plot.right,
            provenance = TrendRangePayloadProvenance.FRESH,
            fingerprint = if (file != null) fingerprint else "",
            rendered = !reused && file != null,
        )
    }

    /**
     * RENDERER_VERSION, MAX_DAYS, FALLBACK_PAIR and RECEIVERS are shared by every widget this
     * painter handles.
     */
    private companion object {
        const val TAG = "TrendWidgetPainter"

        /** Bumped whenever the chart drawing changes, so cached PNGs are drawn again. */
        const val RENDERER_VERSION = 1L

        /** The longest range, in daily closes. */
        val MAX_DAYS = TrendWidget.FREE_RANGES.maxOf { it.days }

        /** The pair of a widget that was never configured. */
        val FALLBACK_PAIR = CurrencyPair("USD_JPY", "USD", "JPY")

        /**
         * The listing order here is the paint order for every widget except the priority one.
         */
        val RECEIVERS = listOf(
            TrendWidgetReceiver::class.java to TrendWidgetLayout.SMALL,
            TrendWidgetWideReceiver::class.java to TrendWidgetLayout.WIDE,
            TrendWidgetLargeReceiver::class.java to TrendWidgetLayout.LARGE,
        )
    }
}
