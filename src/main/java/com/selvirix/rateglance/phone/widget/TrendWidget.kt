package com.selvirix.rateglance.phone.widget

import android.content.Context
import android.appwidget.AppWidgetManager
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Column
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.layout.ColumnScope as GlanceColumnScope
import androidx.glance.layout.RowScope as GlanceRowScope
import androidx.glance.unit.ColorProvider
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutCodec
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutConfig
import unnamed.LocaleUtils
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.selvirix.rateglance.R
import com.selvirix.rateglance.domain.model.ChangeColorMode
import com.selvirix.rateglance.domain.model.WidgetForegroundOverride
import com.selvirix.rateglance.domain.model.WidgetRateColor
import com.selvirix.rateglance.domain.model.WidgetThemeMode
import com.selvirix.rateglance.phone.widget.common.BrandColors
import kotlin.math.roundToInt
import com.selvirix.rateglance.phone.presentation.history.HistoryRange
import androidx.datastore.preferences.core.Preferences.Key
import androidx.datastore.preferences.core.Preferences
/** 空内容占位。 */
@androidx.compose.runtime.Composable
internal fun emptyContentAlt() {
}

/** 空内容占位。 */
@androidx.compose.runtime.Composable
private fun emptyContent() {
}

/**
 * The trend (chart) home-screen widget: one instance per receiver size (small, wide, large).
 * [TrendWidgetPainter] publishes the pair's rate, its change and one chart per range into each
 * widget's state; this widget only draws that state. Everything is drawn through the freeform
 * layout engine ([TrendWidgetFreeformContent]); with no custom layout stored, its standard defaults
 * place the elements. Before anything has been published the widget shows the no-data call to
 * action.
 */
class TrendWidget(private val layout: TrendWidgetLayout? = null) : GlanceAppWidget() {

    // Every host size renders on its own, so the chart and texts fit the cell they are shown in.
    override val sizeMode: SizeMode = SizeMode.Exact

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // Actions build a TrendWidget without a layout; the receiver that owns the widget tells it.
        val providerLayout = runCatching {
            val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(id)
            trendWidgetLayoutForProvider(AppWidgetManager.getInstance(context).getAppWidgetInfo(appWidgetId)?.provider?.className)
        }.getOrNull()
        provideContent {
            TrendContent(providerLayout ?: layout)
        }
    }

    @Composable
    internal fun TrendContent(fixedLayout: TrendWidgetLayout?) {
        val context = LocalContext.current
        val localizedContext = LocaleUtils.wrap(context)
        val prefs = currentState<Preferences>()
        val size = LocalSize.current
        val widthDp = size.width.value
        val heightDp = size.height.value
        val layout = fixedLayout ?: trendWidgetLayoutForHostSize(widthDp, heightDp)

        val theme = prefs[KEY_CONFIG_THEME]?.let { runCatching { WidgetThemeMode.valueOf(it) }.getOrNull() }
            ?: WidgetThemeMode.SYSTEM
        val foreground = prefs[KEY_CONFIG_FG_OVERRIDE]
            ?.let { runCatching { WidgetForegroundOverride.valueOf(it) }.getOrNull() }
            ?: WidgetForegroundOverride.AUTO
        val changeColorMode = prefs[KEY_CONFIG_CHANGE_COLOR_MODE]
            ?.let { runCatching { ChangeColorMode.valueOf(it) }.getOrNull() }
            ?: ChangeColorMode.AUTO
        val colors = TrendWidgetColors(
            resolveTrendWidgetDarkMode(context, theme),
            foreground,
            prefs[KEY_CONFIG_RATE_COLOR] ?: "AUTO",
        )
        val opacity = prefs[KEY_CONFIG_BG_OPACITY]?.toIntOrNull() ?: 100
        val refreshing = prefs[KEY_REFRESHING] == "true"
        val actionsDisabled = prefs[KEY_PREVIEW_DISABLE_ACTIONS] == "true"
        val rate = prefs[KEY_RATE] ?: WIDGET_RATE_PLACEHOLDER

        if (widgetHasNoData(rate)) {
            WidgetNoDataContent(
                widthDp,
                heightDp,
                refreshing,
                actionsDisabled,
                ColorProvider(Color(colors.accentArgb)),
                ColorProvider(Color(colors.subTextArgb)),
                GlanceModifier.background(Color(WidgetBgBitmap.applyOpacity(colors.backgroundArgb, opacity))),
                localizedContext,
                actionRunCallback<TrendRefreshAction>(),
                actionRunCallback<TrendWidgetSettingsAction>(),
            )
            return
        }

        val range = activeRangeFromState(prefs[KEY_SELECTED_RANGE], prefs[KEY_CONFIG_RANGE])
        val samples = decodeTrendInspectionSamples(prefs[rangeSamplesKey(range)] ?: "")
        val zone = prefs[KEY_INSPECTION_ZONE]?.toIntOrNull() ?: -1
        val plotFractions = resolveTrendInspectionPlotFractions(
            prefs[rangePlotLeftKey(range)],
            prefs[rangePlotRightKey(range)],
        )
        val rangeChange = prefs[rangeChangeKey(range)] ?: "--"
        val model = TrendRenderModel(
            baseCode = prefs[KEY_BASE_CODE] ?: "",
            quoteCode = prefs[KEY_QUOTE_CODE] ?: "",
            baseLabel = prefs[KEY_BASE_LABEL] ?: "",
            quoteLabel = prefs[KEY_QUOTE_LABEL] ?: "",
            rate = rate,
            reverse = prefs[KEY_REVERSE] ?: "",
            change24h = prefs[KEY_CHANGE_24H] ?: "",
            change24hColor = resolveTrendChangeColor(prefs.color(KEY_CHANGE_24H_COLOR, colors.subTextArgb), changeColorMode),
            timestamp = prefs[KEY_TIMESTAMP] ?: "",
            rangeChange = rangeChange,
            rangeColor = resolveTrendChangeColor(prefs.color(rangeColorKey(range), DEFAULT_RANGE_COLOR), changeColorMode),
            min = prefs[rangeMinKey(range)] ?: "--",
            max = prefs[rangeMaxKey(range)] ?: "--",
            selectedRange = range,
            hasUpdate = prefs[KEY_HAS_UPDATE] == "true",
            refreshing = refreshing,
            showFlags = true,
            actionsDisabled = actionsDisabled,
            inspectionSamples = samples,
            inspectionZone = zone,
            // The inspect and nudge actions store the zone only; its text is that zone's sample.
            inspectionText = prefs[KEY_INSPECTION_TEXT]?.takeIf { it.isNotBlank() } ?: samples.getOrNull(zone).orEmpty(),
            inspectionPlotLeftFraction = plotFractions.left,
            inspectionPlotRightFraction = plotFractions.right,
        )
        val texts = TrendFreeformTexts(
            baseCode = model.baseCode,
            quoteCode = model.quoteCode,
            baseLabel = model.baseLabel,
            quoteLabel = model.quoteLabel,
            rate = model.rate,
            reverse = model.reverse,
            timestamp = model.timestamp,
            rangeChange = rangeChange,
            min = model.min,
            max = model.max,
            flagsHidden = false,
            changeHidden = false,
            minLabel = localizedContext.getString(R.string.history_min_label),
            maxLabel = localizedContext.getString(R.string.history_max_label),
            rangeLabels = FREE_RANGES.map { localizedContext.getString(rangeLabelRes(it)) },
        )
        TrendWidgetFreeformContent(
            TrendFreeformInputs(
                config = FreeformLayoutCodec.decode(prefs[KEY_CONFIG_FREEFORM]) ?: FreeformLayoutConfig(),
                layout = layout,
                canvasWidthDp = widthDp,
                canvasHeightDp = heightDp,
                model = model,
                colors = colors,
                systemFontScale = context.resources.configuration.fontScale,
                opacity = opacity,
                texts = texts,
                chartPath = prefs[chartKey(range)] ?: "",
                previewChartBitmap = null,
                previewFlagBitmaps = null,
                isRtl = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL,
            ),
        )
    }

    companion object {
        /** The ranges the widget offers, in button order. */
        val FREE_RANGES: List<HistoryRange> = listOf(HistoryRange.Days7, HistoryRange.Days30, HistoryRange.Days365)

        private const val DEFAULT_RANGE_COLOR = 0xFF66BB6A.toInt()

        // ===== Configuration (written by the config screen; swaps rewrite the pair) =====
        val KEY_CONFIG_BASE = stringPreferencesKey("config_base")
        val KEY_CONFIG_QUOTE = stringPreferencesKey("config_quote")
        val KEY_CONFIG_GENERATION = stringPreferencesKey("config_generation")
        val KEY_CONFIG_UNIT = stringPreferencesKey("config_unit")
        val KEY_CONFIG_DECIMAL_PLACES = stringPreferencesKey("config_decimal_places")
        val KEY_CONFIG_RANGE = stringPreferencesKey("config_range")
        val KEY_CONFIG_FLAG_SCALE = stringPreferencesKey("config_flag_scale")
        val KEY_CONFIG_THEME = stringPreferencesKey("config_theme")
        val KEY_CONFIG_FG_OVERRIDE = stringPreferencesKey("config_fg_override")
        val KEY_CONFIG_RATE_COLOR = stringPreferencesKey("config_rate_color")
        val KEY_CONFIG_BG_OPACITY = stringPreferencesKey("config_bg_opacity")
        val KEY_CONFIG_CHANGE_COLOR_MODE = stringPreferencesKey("config_change_color_mode")
        val KEY_CONFIG_FREEFORM = stringPreferencesKey("config_freeform")

        // ===== Published values (TrendWidgetPainter) =====
        val KEY_PAIR = stringPreferencesKey("pair")
        val KEY_BASE_LABEL = stringPreferencesKey("base_label")
        val KEY_QUOTE_LABEL = stringPreferencesKey("quote_label")
        val KEY_BASE_CODE = stringPreferencesKey("base_code")
        val KEY_QUOTE_CODE = stringPreferencesKey("quote_code")
        val KEY_RATE = stringPreferencesKey("rate")
        val KEY_REVERSE = stringPreferencesKey("reverse")
        val KEY_CHANGE_24H = stringPreferencesKey("change_24h")
        val KEY_CHANGE_24H_COLOR = stringPreferencesKey("change_24h_color")
        val KEY_ALT_RATE = stringPreferencesKey("alt_rate")
        val KEY_ALT_REVERSE = stringPreferencesKey("alt_reverse")
        val KEY_ALT_CHANGE_24H = stringPreferencesKey("alt_change_24h")
        val KEY_ALT_CHANGE_24H_COLOR = stringPreferencesKey("alt_change_24h_color")
        val KEY_FRAME_PAIR = stringPreferencesKey("frame_pair")
        val KEY_ALT_FRAME_READY = stringPreferencesKey("alt_frame_ready")
        val KEY_TIMESTAMP = stringPreferencesKey("timestamp")
        val KEY_HAS_UPDATE = stringPreferencesKey("has_update")
        val KEY_FONT_SCALE = stringPreferencesKey("font_scale")
        val KEY_FLAG_BASE_SIZE_MIGRATED = stringPreferencesKey("flag_base_size_migrated")

        // ===== Interaction =====
        val KEY_SELECTED_RANGE = stringPreferencesKey("selected_range")
        val KEY_REFRESHING = stringPreferencesKey("refreshing")
        val KEY_INSPECTION_ZONE = stringPreferencesKey("inspection_zone")
        val KEY_INSPECTION_TEXT = stringPreferencesKey("inspection_text")
        val KEY_PREVIEW_DISABLE_ACTIONS = stringPreferencesKey("preview_disable_actions")

        /** The range's short key ("7d", "1m", "1y"), as range taps and chart files name it. */
        fun rangeStorageKey(range: HistoryRange): String = when (range) {
            HistoryRange.Days7 -> TrendChartBitmap.RANGE_KEY_7D
            HistoryRange.Days30 -> TrendChartBitmap.RANGE_KEY_1M
            HistoryRange.Days365 -> TrendChartBitmap.RANGE_KEY_1Y
            else -> error("Only the offered ranges have a key")
        }

        /** The offered range a stored value (its name or short key) names, else 7 days. */
        fun rangeFromState(raw: String?): HistoryRange = parseRange(raw) ?: HistoryRange.Days7

        /** The range shown: the one the user picked, else the configured one, else 7 days. */
        fun activeRangeFromState(selectedRangeKey: String?, configRangeKey: String?): HistoryRange =
            parseRange(selectedRangeKey) ?: parseRange(configRangeKey) ?: HistoryRange.Days7

        private fun parseRange(raw: String?): HistoryRange? =
            FREE_RANGES.firstOrNull { it.name == raw || rangeStorageKey(it) == raw }

        // Per-range frame: chart file, its fingerprint, change, colour, low/high, inspection
        // samples and the plot's horizontal span. The alternate set holds the swapped pair's.
        fun chartKey(range: HistoryRange) = rangeKey("chart", range)
        fun chartFingerprintKey(range: HistoryRange) = rangeKey("chart_fingerprint", range)
        fun rangeChangeKey(range: HistoryRange) = rangeKey("range_change", range)
        fun rangeColorKey(range: HistoryRange) = rangeKey("range_color", range)
        fun rangeMinKey(range: HistoryRange) = rangeKey("range_min", range)
        fun rangeMaxKey(range: HistoryRange) = rangeKey("range_max", range)
        fun rangeSamplesKey(range: HistoryRange) = rangeKey("range_samples", range)
        fun rangePlotLeftKey(range: HistoryRange) = rangeKey("range_plot_left", range)
        fun rangePlotRightKey(range: HistoryRange) = rangeKey("range_plot_right", range)
        fun altChartKey(range: HistoryRange) = rangeKey("alt_chart", range)
        fun altChartFingerprintKey(range: HistoryRange) = rangeKey("alt_chart_fingerprint", range)
        fun altRangeChangeKey(range: HistoryRange) = rangeKey("alt_range_change", range)
        fun altRangeColorKey(range: HistoryRange) = rangeKey("alt_range_color", range)
        fun altRangeMinKey(range: HistoryRange) = rangeKey("alt_range_min", range)
        fun altRangeMaxKey(range: HistoryRange) = rangeKey("alt_range_max", range)
        fun altRangeSamplesKey(range: HistoryRange) = rangeKey("alt_range_samples", range)
        fun altRangePlotLeftKey(range: HistoryRange) = rangeKey("alt_range_plot_left", range)
        fun altRangePlotRightKey(range: HistoryRange) = rangeKey("alt_range_plot_right", range)

        private fun rangeKey(prefix: String, range: HistoryRange) =
            stringPreferencesKey("${prefix}_${rangeStorageKey(range)}")

        // ===== Fixed-layout render lambdas =====
        // The first commit's lambda classes in unnamed (TrendRenderAction, TrendWidgetDrawAction,
        // TrendWidgetInvoker, TrendWidgetRenderLambda*, TrendWidgetFunction, TrendColorFunction,
        // RateWidgetFunction, WidgetRenderLambda) capture these arguments and call these bodies
        // with the content scope, composer and changed flags. Each returns Unit as an object, as
        // the lambdas' invoke returns it.

        /** A column's low and high lines of the shown range. */
        @JvmStatic
        @Composable
        fun renderTrendChart(
            widget: TrendWidget,
            model: TrendRenderModel,
            colors: TrendWidgetColors,
            metrics: TrendWidgetMetrics,
            scale: Float,
            chartSize: TrendWidgetScales,
            scope: GlanceColumnScope,
        ): Any {
            val style = TextStyle(ColorProvider(Color(colors.subTextArgb)), (metrics.minMaxFontSp * chartSize.text * scale).sp)
            Text(model.max, maxLines = 1, style = style)
            Text(model.min, maxLines = 1, style = style)
            return Unit
        }

        /** The chart image of the shown range at the metrics' chart size. */
        @JvmStatic
        fun renderTrendChart(
            widget: TrendWidget,
            model: TrendRenderModel,
            offscreen: Bitmap,
            rateByPairId: Map<*, *>,
            colors: TrendWidgetColors,
            modifier: GlanceModifier,
            context: Context,
            scales: TrendWidgetScales,
            metrics: TrendWidgetMetrics,
            sentimentPositiveIsUp: Int,
            composer: Composer,
            changed: Int,
        ): Any = runLowered(composer, changed) {
            Image(
                ImageProvider(offscreen),
                null,
                modifier.size(metrics.chartWidthDp.dp, metrics.chartHeightDp.dp),
            )
        }

        /** The body: the rate and its 24 h change. */
        @JvmStatic
        fun renderTrendBody(
            widget: TrendWidget,
            model: TrendRenderModel,
            offscreen: Bitmap,
            rateByPairId: Map<*, *>,
            colors: TrendWidgetColors,
            modifier: GlanceModifier,
            context: Context,
            scales: TrendWidgetScales,
            metrics: TrendWidgetMetrics,
            sentimentPositiveIsUp: Int,
            composer: Composer,
            changed: Int,
        ): Any = runLowered(composer, changed) {
            Column(modifier) {
                Text(
                    model.rate,
                    maxLines = 1,
                    style = TextStyle(
                        ColorProvider(Color(colors.rateTextArgb)),
                        (metrics.rateMaxFontSp * scales.rate).sp,
                        FontWeight.Bold,
                    ),
                )
                if (model.change24h.isNotEmpty()) {
                    Text(
                        model.change24h,
                        maxLines = 1,
                        style = TextStyle(ColorProvider(Color(model.change24hColor)), (metrics.changeFontSp * scales.text).sp),
                    )
                }
            }
        }

        /** The range's frame: its chart image over its change. */
        @JvmStatic
        fun renderTrendFrame(
            widget: TrendWidget,
            model: TrendRenderModel,
            offscreen: Bitmap,
            rateByPairId: Map<*, *>,
            colors: TrendWidgetColors,
            modifier: GlanceModifier,
            context: Context,
            scales: TrendWidgetScales,
            metrics: TrendWidgetMetrics,
            sentimentPositiveIsUp: Int,
            composer: Composer,
            changed: Int,
        ): Any = runLowered(composer, changed) {
            Column(modifier) {
                Image(ImageProvider(offscreen), null, GlanceModifier.size(metrics.chartWidthDp.dp, metrics.chartHeightDp.dp))
                Text(
                    model.rangeChange,
                    maxLines = 1,
                    style = TextStyle(ColorProvider(Color(model.rangeColor)), (metrics.summaryFontSp * scales.text).sp),
                )
            }
        }

        /** A row's pair: the flag image and the pair's labels. */
        @JvmStatic
        @Composable
        fun renderTrendRow(
            metrics: TrendWidgetMetrics,
            density: Float,
            widget: TrendWidget,
            model: TrendRenderModel,
            colors: TrendWidgetColors,
            scales: TrendWidgetScales,
            context: Context,
            offscreen: Bitmap,
            scope: GlanceRowScope,
        ): Any {
            if (model.showFlags) {
                Image(
                    ImageProvider(offscreen),
                    null,
                    GlanceModifier.size((metrics.flagWidthDp * scales.flag).dp, (metrics.flagHeightDp * scales.flag).dp),
                )
            }
            Text(
                "${model.baseLabel} / ${model.quoteLabel}",
                maxLines = 1,
                style = TextStyle(ColorProvider(Color(colors.mainTextArgb)), (metrics.pairFontSp * scales.pair).sp),
            )
            return Unit
        }

        /** A header row: the app's name and the rate's time. */
        @JvmStatic
        @Composable
        fun W(
            widget: TrendWidget,
            model: TrendRenderModel,
            colors: TrendWidgetColors,
            metrics: TrendWidgetMetrics,
            density: Float,
            scope: GlanceRowScope,
        ): Any {
            Text(
                "RateGlance",
                maxLines = 1,
                style = TextStyle(ColorProvider(Color(colors.mainTextArgb)), metrics.titleFontSp.sp, FontWeight.Medium),
            )
            Text(
                "  " + model.timestamp,
                maxLines = 1,
                style = TextStyle(ColorProvider(Color(colors.subTextArgb)), metrics.timestampFontSp.sp),
            )
            return Unit
        }

        /** A range button's label; the button of the selected range index is drawn selected. */
        @JvmStatic
        @Composable
        fun buildRangeButtonsLayout(
            widget: TrendWidget,
            range: HistoryRange,
            colors: TrendWidgetColors,
            context: Context,
            metrics: TrendWidgetMetrics,
            scale: Float,
            showLabels: Boolean,
            rangeIndex: Int,
        ): Any {
            if (showLabels) {
                val selected = range.ordinal == rangeIndex
                Text(
                    context.getString(rangeLabelRes(range)),
                    maxLines = 1,
                    style = TextStyle(
                        ColorProvider(Color(if (selected) colors.selectedRangeTextArgb else colors.mainTextArgb)),
                        (metrics.buttonFontSp * scale).sp,
                    ),
                )
            }
            return Unit
        }

        /** The inspection's next-sample button: a chevron, dimmed on the last sample. */
        @JvmStatic
        @Composable
        fun InspectionNudgeButton2(
            widget: TrendWidget,
            model: TrendRenderModel,
            colors: TrendWidgetColors,
            rangeIndex: Int,
            inverted: Boolean,
            count: Int,
        ): Any {
            nudgeChevron(colors, !inverted, model.inspectionZone < count - 1)
            return Unit
        }

        /** The inspection's previous-sample button: a chevron, dimmed on the first sample. */
        @JvmStatic
        @Composable
        fun inspectionNudgeButton(
            widget: TrendWidget,
            model: TrendRenderModel,
            colors: TrendWidgetColors,
            rangeIndex: Int,
            inverted: Boolean,
            count: Int,
        ): Any {
            nudgeChevron(colors, inverted, model.inspectionZone > 0)
            return Unit
        }

        @Composable
        private fun nudgeChevron(colors: TrendWidgetColors, pointsRight: Boolean, enabled: Boolean) {
            Image(
                ImageProvider(if (pointsRight) R.drawable.ic_widget_chevron_right else R.drawable.ic_widget_chevron_left),
                null,
                GlanceModifier.size(16.dp),
                colorFilter = ColorFilter.tint(ColorProvider(Color(if (enabled) colors.mainTextArgb else colors.subTextArgb))),
            )
        }

        /**
         * Runs [content] on the composer and changed flags a lowered lambda body gets: the bodies
         * with ten captures take them as written, since a composable of that many parameters has
         * two changed ints.
         */
        @Suppress("UNCHECKED_CAST")
        private fun runLowered(composer: Composer, changed: Int, content: @Composable () -> Unit): Any {
            (content as (Composer, Int) -> Unit)(composer, changed)
            return Unit
        }

        /** The inspection's close button drawn in the secondary text colour. */
        @JvmStatic
        @Composable
        fun buildInspectionCloseButtonAlt(colors: TrendWidgetColors): Any {
            closeIcon(colors.subTextArgb)
            return Unit
        }

        /** The inspection's close button drawn in the main text colour. */
        @JvmStatic
        @Composable
        fun buildInspectionCloseButtonInner(colors: TrendWidgetColors): Any {
            closeIcon(colors.mainTextArgb)
            return Unit
        }

        @Composable
        private fun closeIcon(argb: Int) {
            Image(
                ImageProvider(R.drawable.ic_widget_close),
                "Close",
                GlanceModifier.size(14.dp),
                colorFilter = ColorFilter.tint(ColorProvider(Color(argb))),
            )
        }

        /** A chart column: the rate and, with [showDelta], the range's change. */
        @JvmStatic
        @Composable
        fun trendChartContent(
            scale: Float,
            metrics: TrendWidgetMetrics,
            widget: TrendWidget,
            model: TrendRenderModel,
            colors: TrendWidgetColors,
            showDelta: Boolean,
            scope: GlanceColumnScope,
        ): Any {
            Text(
                model.rate,
                maxLines = 1,
                style = TextStyle(ColorProvider(Color(colors.rateTextArgb)), (metrics.rateMaxFontSp * scale).sp, FontWeight.Bold),
            )
            if (showDelta) {
                Text(
                    model.rangeChange,
                    maxLines = 1,
                    style = TextStyle(ColorProvider(Color(model.rangeColor)), (metrics.changeFontSp * scale).sp),
                )
            }
            return Unit
        }

        /** A column of the offered ranges' labels, the shown [range] in the accent colour. */
        @JvmStatic
        @Composable
        fun renderTrendContent(
            metrics: TrendWidgetMetrics,
            range: HistoryRange,
            colors: TrendWidgetColors,
            scale: Float,
            showLabels: Boolean,
            context: Context,
            density: Float,
            scope: GlanceColumnScope,
        ): Any {
            if (showLabels) {
                FREE_RANGES.forEach {
                    Text(
                        context.getString(rangeLabelRes(it)),
                        maxLines = 1,
                        style = TextStyle(
                            ColorProvider(Color(if (it == range) colors.accentArgb else colors.subTextArgb)),
                            (metrics.buttonFontSp * scale).sp,
                        ),
                    )
                }
            }
            return Unit
        }
    }
}

@Suppress("FunctionOnlyReturningConstant")
internal fun trendPairSwapActionEnabled(
    actionsDisabled: Boolean,
): Boolean = !actionsDisabled

/**
 * Caps the effective text scale at 1.15; non-finite or non-positive font scales
 * fall back to 1.
 */
internal fun trendWidgetTextScale(fontScale: Float): Float =
    if (!fontScale.isFinite() || fontScale <= 0f) {
        1f
    } else {
        // Returns a multiplier, not a scale. With fontScale 1.3 it gives 1.15 / 1.3 ≈ 0.885, so
        // text ends at 1.15x; at or below 1.15 it gives 1.
        fontScale.coerceAtMost(1.15f) / fontScale
    }

/** Reads a color stored as a decimal ARGB string, or [fallback] when absent or unparsable. */
internal fun Preferences.color(key: Key<String>, fallback: Int): Int =
    get(key)?.toLongOrNull()?.toInt() ?: fallback

/**
 * Decodes the image at [path], subsampled and scaled down so that it does not exceed
 * the target size in pixels. Returns null for an empty path or a failed decode.
 */
internal fun decodeTrendBitmap(
    path: String,
    targetWidthDp: Float,
    targetHeightDp: Float,
    context: Context,
    kind: String,
): Bitmap? {
    if (path.isEmpty()) return null
    return try {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        val targetWidthPx =
            (targetWidthDp * context.resources.displayMetrics.density).toInt().coerceAtLeast(1)
        val targetHeightPx =
            (targetHeightDp * context.resources.displayMetrics.density).toInt().coerceAtLeast(1)
        // Largest power-of-two subsampling that keeps both sides at or above the target.
        var sampleSize = 1
        // Example: a 4000x3000 image for a 500x400 px target stops at sampleSize 4, since halving
        // again would give 375, below 400.
        while (bounds.outWidth / (sampleSize * 2) >= targetWidthPx &&
            bounds.outHeight / (sampleSize * 2) >= targetHeightPx
        ) {
            sampleSize *= 2
        }
        val decodeOptions = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        val decoded = BitmapFactory.decodeFile(path, decodeOptions)
        // decodeFile returns null rather than throwing for files it cannot decode.
        if (decoded == null) {
            Log.w("TrendWidget", "$kind decode returned null for $path")
            return null
        }
        // Capped at 1 so images are only ever shrunk. Continuing the example, min(500/1000,
        // 400/750) = 0.5 gives 500x375.
        val scale = minOf(
            1f,
            minOf(
                targetWidthPx.toFloat() / decoded.width.coerceAtLeast(1),
                targetHeightPx.toFloat() / decoded.height.coerceAtLeast(1),
            ),
        )
        if (scale >= 0.999f) return decoded
        val scaledWidth = (decoded.width * scale).roundToInt().coerceAtLeast(1)
        val scaledHeight = (decoded.height * scale).roundToInt().coerceAtLeast(1)
        val scaled = Bitmap.createScaledBitmap(decoded, scaledWidth, scaledHeight, true)
        // createScaledBitmap can return its input unchanged, and recycling it then would destroy
        // the result.
        if (scaled !== decoded) {
            decoded.recycle()
        }
        scaled
    } catch (e: Exception) {
        Log.w("TrendWidget", "$kind decode failed for $path", e)
        null
    }
}

/**
 * Label for a trend range, matched by declaration order: 7 days, 1 month, 1 year,
 * then Max, which the trend widget never offers.
 */
internal fun rangeLabelRes(range: HistoryRange): Int = when (range.ordinal) {
    // Matched by ordinal, so reordering HistoryRange's constants changes which label each range
    // gets.
    0 -> R.string.widget_trend_range_7d
    1 -> R.string.widget_trend_range_1m
    2 -> R.string.widget_trend_range_1y
    3 -> error("Max is never exposed by TrendWidget")
    else -> throw NoWhenBranchMatchedException()
}

internal fun resolveTrendAccentArgb(
    isDark: Boolean,
    foregroundOverride: WidgetForegroundOverride,
): Int = when (foregroundOverride) {
    WidgetForegroundOverride.WHITE -> 0xFFFFFFFF.toInt()
    WidgetForegroundOverride.BLACK -> 0xFF000000.toInt()
    WidgetForegroundOverride.AUTO -> BrandColors.resolveBrandAccent(isDark)
}

internal fun resolveTrendChangeColor(automaticArgb: Int, mode: ChangeColorMode): Int = when (mode) {
    ChangeColorMode.AUTO -> automaticArgb
    ChangeColorMode.BLACK -> 0xFF000000.toInt()
    ChangeColorMode.WHITE -> 0xFFFFFFFF.toInt()
}

/** Parses a flag scale percentage, defaulting to 100 and clamped to 50..150. */
@JvmOverloads
internal fun resolveTrendFlagScalePercent(
    raw: String?,
    migrateLegacySyntheticDefault: Boolean = false,
): Int {
    // When set, raw is ignored and 100 is returned without clamping.
    if (migrateLegacySyntheticDefault) return 100
    return (raw?.toIntOrNull() ?: 100).coerceIn(50, 150)
}

/**
 * Parses the plot's left and right fractions; falls back to the full width unless
 * both lie in 0..1 and right is greater than left.
 */
internal fun resolveTrendInspectionPlotFractions(
    leftRaw: String?,
    rightRaw: String?,
): TrendChartPlotFractions {
    // Each side falls back on its own: an unparsable or non-finite left becomes 0 and right
    // becomes 1. The pair is then validated together.
    val left = leftRaw?.toFloatOrNull()?.takeIf { it.isFinite() } ?: 0f
    val right = rightRaw?.toFloatOrNull()?.takeIf { it.isFinite() } ?: 1f
    return if (left in 0f..1f && right in 0f..1f && right > left) {
        TrendChartPlotFractions(left, right)
    } else {
        TrendChartPlotFractions.FULL_WIDTH
    }
}

/**
 * Resolves a stored rate color: "AUTO" keeps the fallback, a hexadecimal value is used
 * as ARGB, otherwise a non-AUTO [WidgetRateColor] name supplies its color.
 */
internal fun resolveTrendRateColor(raw: String, fallbackArgb: Int): Int {
    if (raw == "AUTO") return fallbackArgb
    // Hex parsing runs before the name lookup. toInt keeps the low 32 bits, so "FF00FF00" becomes
    // opaque green.
    raw.toLongOrNull(16)?.let { return it.toInt() }
    val named = runCatching { WidgetRateColor.valueOf(raw) }.getOrNull()
    return named
        ?.takeIf { it != WidgetRateColor.AUTO }
        ?.let { it.argb.toInt() }
        ?: fallbackArgb
}

internal fun resolveTrendWidgetDarkMode(context: Context, theme: WidgetThemeMode): Boolean = when (theme) {
    WidgetThemeMode.DARK -> true
    WidgetThemeMode.LIGHT -> false
    WidgetThemeMode.SYSTEM ->
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
}

/** Negative insets are clamped to zero; RTL swaps the two spacers. */
internal fun trendInspectionHitLayerEdgeSpacers(
    plotLeftDp: Float,
    plotRightInsetDp: Float,
    isRtl: Boolean,
): TrendInspectionHitLayerEdgeSpacers {
    val left = plotLeftDp.coerceAtLeast(0f)
    val rightInset = plotRightInsetDp.coerceAtLeast(0f)
    return if (isRtl) {
        TrendInspectionHitLayerEdgeSpacers(rightInset, left)
    } else {
        TrendInspectionHitLayerEdgeSpacers(left, rightInset)
    }
}

/** Leading spacer that keeps the marker inside the chart, mirrored for RTL. */
internal fun trendInspectionMarkerFirstSpacerDp(
    chartWidthDp: Float,
    markerLeftDp: Float,
    markerWidthDp: Float,
    isRtl: Boolean,
): Float {
    // Clamped to zero first because coerceIn throws when its upper bound is below the lower one,
    // which happens when the marker is wider than the chart.
    val maxLeft = (chartWidthDp - markerWidthDp).coerceAtLeast(0f)
    val clampedLeft = markerLeftDp.coerceIn(0f, maxLeft)
    // Example: chart 200, marker 20 and left 30 give a maxLeft of 180, so the RTL spacer is 150.
    return if (isRtl) maxLeft - clampedLeft else clampedLeft
}

internal fun trendInspectionNudgeActionDelta(displayDelta: Int, isRtl: Boolean): Int =
    if (isRtl) -displayDelta else displayDelta

/** Horizontal position of a sample in 0..1; a single sample sits in the middle. */
internal fun trendInspectionSampleFraction(sampleIndex: Int, sampleCount: Int): Float {
    if (sampleCount <= 1) return 0.5f
    val lastIndex = sampleCount - 1
    // Out-of-range indices are clamped to the ends. Index 3 of 5 samples gives 0.75.
    return sampleIndex.coerceIn(0, lastIndex).toFloat() / lastIndex
}

internal const val TREND_INSPECTION_ZONES_PER_GROUP = 8
internal const val MAX_TREND_INSPECTION_HIT_ZONES = 64

/**
 * Splits the hit zones into groups of [TREND_INSPECTION_ZONES_PER_GROUP]. For RTL both
 * the group order and the zones within each group are reversed.
 */
internal fun buildTrendInspectionHitZoneGroups(
    sampleCount: Int,
    isRtl: Boolean,
): List<List<TrendInspectionHitZone>> {
    val zones = buildTrendInspectionHitZones(sampleCount)
    // The last group can be shorter, and the 64-zone cap gives at most 8 groups.
    val groups = zones.chunked(TREND_INSPECTION_ZONES_PER_GROUP)
    return if (isRtl) {
        groups.asReversed().map { group -> group.asReversed() }
    } else {
        groups
    }
}

internal fun buildTrendInspectionHitZones(
    sampleCount: Int,
): List<TrendInspectionHitZone> {
    if (sampleCount <= 0) return emptyList()
    if (sampleCount == 1) return listOf(TrendInspectionHitZone(0, 0f, 1f))

    // At most MAX_TREND_INSPECTION_HIT_ZONES zones, each on an evenly spaced sample and
    // reaching halfway to the neighbouring samples' centers.
    val zoneCount = minOf(sampleCount, MAX_TREND_INSPECTION_HIT_ZONES)
    // Sample indices are spread evenly with both ends included. For example, 100 samples give 64
    // zones on samples 0, 2, 3 ... 99, since 99/63 ≈ 1.57 rounds to 2.
    val samples = List(zoneCount) { zoneIndex ->
        if (zoneCount == 1) {
            sampleCount / 2
        } else {
            val fraction = zoneIndex.toDouble() * (sampleCount - 1) /
                (zoneCount - 1).toDouble()
            fraction.roundToInt()
        }
    }
    val centers = samples.map { sample -> trendInspectionSampleFraction(sample, sampleCount) }
    return samples.mapIndexed { zoneIndex, sample ->
        val oldStart = if (zoneIndex == 0) {
            0f
        } else {
            (centers[zoneIndex] + centers[zoneIndex - 1]) / 2f
        }
        val oldEnd = if (zoneIndex == samples.lastIndex) {
            1f
        } else {
            (centers[zoneIndex + 1] + centers[zoneIndex]) / 2f
        }
        TrendInspectionHitZone(
            sampleIndex = sample,
            startFraction = oldStart,
            endFraction = oldEnd,
        )
    }
}
