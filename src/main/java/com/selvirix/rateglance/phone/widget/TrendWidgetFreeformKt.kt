/*
 * Renders the trend widget's freeform mode as one cached bitmap, with invisible Glance hotspots on
 * top that carry the click actions and accessibility labels. TrendWidgetFreeformContent resolves
 * the user's element layout for the canvas size. It then gathers the chart and flag bitmaps,
 * palette, per-element colour overrides and an optional inspection overlay, and renders them
 * through FreeformCanvasCache. The hotspot builders place chart zones, range pills, nudge arrows
 * and toolbar buttons on the same resolved dp rectangles, so the taps line up with what was drawn.
 * The public helpers below use the same variant, content and chart policy to decide the layout,
 * axis visibility, tick counts and chart line colour.
 */
@file:JvmName("TrendWidgetFreeformKt")
@file:JvmMultifileClass

package com.selvirix.rateglance.phone.widget

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.semantics.contentDescription
import androidx.glance.semantics.semantics
import com.selvirix.rateglance.R
import com.selvirix.rateglance.phone.widget.freeform.FreeformCanvasCache
import com.selvirix.rateglance.phone.widget.freeform.FreeformCanvasRenderer
import com.selvirix.rateglance.phone.widget.freeform.FreeformCanvasSpec
import com.selvirix.rateglance.phone.widget.freeform.FreeformChartOverlay
import com.selvirix.rateglance.phone.widget.freeform.FreeformChartPolicy
import com.selvirix.rateglance.phone.widget.freeform.FreeformColor
import com.selvirix.rateglance.phone.widget.freeform.FreeformElementContent
import com.selvirix.rateglance.phone.widget.freeform.FreeformGlanceSurface
import com.selvirix.rateglance.phone.widget.freeform.FreeformHotspot
import com.selvirix.rateglance.phone.widget.freeform.FreeformIcon
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutCodec
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutConfig
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutEngine
import com.selvirix.rateglance.phone.widget.freeform.FreeformPalette
import com.selvirix.rateglance.phone.widget.freeform.FreeformRectDp
import com.selvirix.rateglance.phone.widget.freeform.FreeformResolvedLayout
import com.selvirix.rateglance.phone.widget.freeform.FreeformSizeDp
import com.selvirix.rateglance.phone.widget.freeform.FreeformVariant
import com.selvirix.rateglance.phone.widget.freeform.PaintTextMeasurer
import com.selvirix.rateglance.phone.widget.freeform.TrendFreeformElements
import com.selvirix.rateglance.phone.widget.freeform.freeformDarkOverride
import kotlin.math.roundToInt
import com.selvirix.rateglance.phone.presentation.history.HistoryRange
import unnamed.LocaleUtils
import unnamed.UpdateAvailableAction
import androidx.glance.action.clickable as actionClickable

/**
 * Aspect value given to both flag elements' content in trendFreeformContent, so the layout engine
 * sizes the base and quote flags the same way.
 */
const val TREND_FREEFORM_FLAG_ASPECT = 1.4f

/**
 * Builds the whole freeform widget in a fixed order: layout first, then bitmaps and colours from
 * the layout's rectangles, then the cached canvas, then hotspots on those same rectangles. The
 * hotspots depend on the layout and inspection state computed earlier, so that order must be kept.
 */
@Composable
fun TrendWidgetFreeformContent(inputs: TrendFreeformInputs) {
    val context = LocalContext.current
    val localizedContext = LocaleUtils.wrap(context)
    val density = context.resources.displayMetrics.density
    // A zero, negative or non-finite density falls back to 1, so the dp-to-px conversions below
    // cannot produce NaN or a zero size before their coerceAtLeast(1).
    val scale = density.takeIf { it.isFinite() && it > 0f } ?: 1f
    val model = inputs.model
    val darkOverride = freeformDarkOverride(inputs.config)
    // The config's dark override replaces only isDark, and only when freeformDarkOverride returns
    // a value; otherwise the host colours are used unchanged.
    val colors = darkOverride?.let { inputs.colors.copy(isDark = it) } ?: inputs.colors
    // Built from the same texts that resolveTrendFreeformLayout converts again, so the presence
    // flags used for layout and for drawing agree.
    val content = trendFreeformContent(inputs.texts)
    val layout = resolveTrendFreeformLayout(
        layout = inputs.layout,
        canvasWidthDp = inputs.canvasWidthDp,
        canvasHeightDp = inputs.canvasHeightDp,
        config = inputs.config,
        texts = inputs.texts,
        systemFontScale = inputs.systemFontScale,
        density = scale,
    )
    val chartElement = layout.element("chart")
    // With no chart element, a 1x1 dp rect keeps the decode size and pixel maths positive.
    val chartRect = chartElement?.rect ?: FreeformRectDp(0f, 0f, 1f, 1f)
    // A preview bitmap takes priority; otherwise the chart image at chartPath is decoded at the
    // chart rect's size.
    val chartBitmap = inputs.previewChartBitmap
        ?: decodeTrendBitmap(inputs.chartPath, chartRect.width, chartRect.height, context, "chart")
    // Maps element id to bitmap, with null when the flag element is absent or not drawn, so hidden
    // flags are never fetched. Sizes are the dp rect times density, rounded, at least 1 px: a
    // 28x20 dp flag at density 2.5 asks for 70x50 px. A preview map, keyed by currency code, wins
    // over CalcWidgetFlagBitmap.
    val flagBitmaps = listOf("baseFlag" to model.baseCode, "quoteFlag" to model.quoteCode).associate { (id, code) ->
        val flagElement = layout.element(id)
        id to if (flagElement == null || !flagElement.drawn) {
            null
        } else {
            inputs.previewFlagBitmaps?.get(code)
                ?: run {
                    val w = (flagElement.rect.width * scale).roundToInt().coerceAtLeast(1)
                    val h = (flagElement.rect.height * scale).roundToInt().coerceAtLeast(1)
                    CalcWidgetFlagBitmap.get(context, code, w, h, colors.isDark)
                }
        }
    }
    // The label halo colour comes from the axis palette for the same dark-mode value, so halos
    // match the chart's axis styling.
    val palette = FreeformPalette(
        colors.isDark,
        colors.mainTextArgb,
        colors.subTextArgb,
        colors.rateTextArgb,
        model.rangeColor,
        colors.accentArgb,
        model.rangeColor,
        colors.rangeSurfaceArgb,
        colors.selectedRangeTextArgb,
        trendChartAxisPalette(colors.isDark).labelHaloArgb,
    )
    // An id gets an entry only if its configured colour converts to ARGB; ids without an entry
    // have no override in elementTextColors.
    val elementTextColors = buildMap<String, Int> {
        for (element in TrendFreeformElements.ALL) {
            FreeformColor.toArgb(inputs.config.element(element.id).color)?.let { put(element.id, it) }
        }
    }
    // A configured background colour replaces the theme background. Opacity is clamped to 0..100
    // before WidgetBgBitmap applies it.
    val backgroundArgb = FreeformColor.toArgb(inputs.config.backgroundColor)
        ?: colors.backgroundArgb
    val opaqueBackgroundArgb = WidgetBgBitmap.applyOpacity(
        backgroundArgb,
        inputs.opacity.coerceIn(0, 100),
    )
    // From Android 12 (API 31, S) the blur radius is null; on older versions a 16f radius is
    // passed to the renderer.
    val backgroundBlurRadiusPx = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) null else 16f
    val inspectionSamples = model.inspectionSamples
    // Inspection counts as active only when the zone is a valid sample index. For example, -1 or a
    // zone equal to the sample count gives no overlay, no nudge arrows and no clear button.
    val inspectionActive = model.inspectionZone in inspectionSamples.indices
    val chartShowsAxes = trendChartShowsAxes(
        layout = inputs.layout,
        freeformChartDp = FreeformSizeDp(chartRect.width, chartRect.height),
    )
    val chartOverlay = if (!inspectionActive) null else {
        // Pixel size comes from the decoded bitmap when there is one, otherwise from the dp rect,
        // so the axis plot-bottom fraction is computed for the image actually drawn.
        val chartPixelWidth = chartBitmap?.width ?: (chartRect.width * scale).roundToInt().coerceAtLeast(1)
        val chartPixelHeight = chartBitmap?.height ?: (chartRect.height * scale).roundToInt().coerceAtLeast(1)
        // When the readout splits lines at this chart width, the summary is formatted in WIDE
        // style, otherwise in LARGE. The overlay then gets its non-blank lines.
        val summaryStyle = if (FreeformChartPolicy.readoutSplitsLines(chartRect.width)) {
            TrendWidgetLayout.WIDE
        } else {
            TrendWidgetLayout.LARGE
        }
        val inspectionSummary = trendInspectionSummaryText(model.inspectionText, summaryStyle)
        FreeformChartOverlay(
            trendInspectionSampleFraction(
                model.inspectionZone,
                inspectionSamples.size,
            ),
            inspectionSummary.lines()
                .filter { it.isNotBlank() },
            model.inspectionPlotLeftFraction,
            model.inspectionPlotRightFraction,
            TrendChartBitmap.resolveAxisPlotBottomFraction(
                context,
                chartPixelWidth,
                chartPixelHeight,
                chartShowsAxes,
            ),
            true,
            true,
        )
    }
    // Icons are keyed by element id. The refresh slot shows the update-dot drawable instead of the
    // sync icon when an update is available.
    val toolbarIcons = mapOf(
        "settings" to FreeformIcon(R.drawable.ic_widget_settings),
        "refresh" to if (model.hasUpdate) {
            FreeformIcon(R.drawable.ic_update_blue_dot, false)
        } else {
            FreeformIcon(R.drawable.ic_widget_sync)
        },
        "pairSwap" to FreeformIcon(R.drawable.ic_widget_swap_horiz),
        "chart.chevronLeft" to FreeformIcon(R.drawable.ic_widget_chevron_left),
        "chart.chevronRight" to FreeformIcon(R.drawable.ic_widget_chevron_right),
        "chart.close" to FreeformIcon(R.drawable.ic_widget_close),
    )
    // Index of the selected range in FREE_RANGES, or -1 when the model's range is not in that
    // list.
    val selectedRange = TrendWidget.FREE_RANGES.indexOf(model.selectedRange)
    // Canvas pixel size, rounded and at least 1 px: 250 x 110 dp at density 2 becomes 500x220.
    val pixelWidth = (inputs.canvasWidthDp * scale).roundToInt().coerceAtLeast(1)
    val pixelHeight = (inputs.canvasHeightDp * scale).roundToInt().coerceAtLeast(1)
    // A preview chart is keyed by its identity hash. A decoded chart is keyed by its path plus
    // decoded dimensions, so decoding the same file at a new size gives a new key.
    val chartKey = inputs.previewChartBitmap?.let { "preview:${System.identityHashCode(it)}" }
        ?: "${inputs.chartPath}@${chartBitmap?.width}x${chartBitmap?.height}"
    // The key covers every input that changes the rendered canvas.
    val bitmap = FreeformCanvasCache.getOrRender(
        "trend|${pixelWidth}x$pixelHeight|${FreeformLayoutCodec.encode(inputs.config)}|" +
            "${content.entries.joinToString { "${it.key}=${it.value.text}:${it.value.present}" }}|" +
            "$elementTextColors|$opaqueBackgroundArgb|" +
            "$backgroundBlurRadiusPx|$chartKey|${model.baseCode}${model.quoteCode}|${inputs.texts.flagsHidden}|" +
            "${model.hasUpdate}|$selectedRange|$chartOverlay|${inputs.systemFontScale}|$palette|" +
            "${inputs.previewFlagBitmaps?.size}",
    ) {
        // The drawing happens in this lambda; getOrRender decides whether it runs for the key
        // above. Flag entries whose bitmap is null are dropped from the map passed in.
        FreeformCanvasRenderer.render(
            context,
            FreeformCanvasSpec(
                pixelWidth,
                pixelHeight,
                scale,
                layout,
                content,
                palette,
                elementTextColors,
                buildMap { flagBitmaps.forEach { (id, bitmap) -> if (bitmap != null) put(id, bitmap) } },
                chartBitmap,
                chartOverlay,
                toolbarIcons,
                selectedRange,
                opaqueBackgroundArgb,
                backgroundBlurRadiusPx,
            ),
        )
    }
    // When actions are disabled, no hotspot gets added and the surface itself gets no
    // clear-inspection click.
    val actionsDisabled = model.actionsDisabled
    // Chart zones need a drawn chart, enabled actions and at least one sample; each zone indexes
    // into the samples list.
    val chartZonesEnabled = chartElement != null && chartElement.drawn && !actionsDisabled &&
        inspectionSamples.isNotEmpty()
    val actions = buildList<FreeformHotspot> {
        if (chartZonesEnabled) {
            add(chartZonesHotspot(
                chartRect = chartRect,
                model = model,
                samples = inspectionSamples,
                isRtl = inputs.isRtl,
            ))
        }
        // Range pills come from the element's accessoryRects, which the hotspot turns into one tap
        // target per pill.
        val rangeElement = layout.element("ranges")
            ?.takeIf { it.drawn && !actionsDisabled }
        if (rangeElement != null) {
            add(rangeButtonsHotspot(
                groupRect = rangeElement.rect,
                pills = rangeElement.accessoryRects,
                labels = inputs.texts.rangeLabels,
                isRtl = inputs.isRtl,
            ))
        }
        val swapElement = layout.element("pairSwap")
            ?.takeIf { it.drawn && !actionsDisabled }
        if (swapElement != null) {
            val swapCd = localizedContext.getString(R.string.history_swap_pair_cd)
            add(
                FreeformHotspot(
                    swapElement.rect,
                    GlanceModifier.actionClickable(actionRunCallback<TrendPairSwapAction>())
                        .semantics { contentDescription = swapCd },
                    40f,
                ),
            )
        }
        // hasUpdate takes precedence over refreshing for both the label and the click. While
        // refreshing, the modifier has no click, so the hotspot only announces the refreshing
        // state.
        layout.element("refresh")?.takeIf { it.drawn && !actionsDisabled }?.let { refreshElement ->
            val refreshCd = localizedContext.getString(
                when {
                    model.hasUpdate -> R.string.settings_update_subtitle
                    model.refreshing -> R.string.widget_refreshing
                    else -> R.string.widget_refresh
                },
            )
            val refreshModifier = when {
                model.hasUpdate -> GlanceModifier.clickable(UpdateAvailableAction(actionParametersOf()))
                model.refreshing -> GlanceModifier
                else -> GlanceModifier.clickable(actionRunCallback<TrendRefreshAction>())
            }
            add(
                FreeformHotspot(
                    refreshElement.rect,
                    refreshModifier.semantics { contentDescription = refreshCd },
                    40f,
                ),
            )
        }
        layout.element("settings")?.takeIf { it.drawn && !actionsDisabled }?.let { settingsElement ->
            val settingsCd = localizedContext.getString(R.string.widget_settings)
            add(
                FreeformHotspot(
                    settingsElement.rect,
                    GlanceModifier.clickable(actionRunCallback<TrendWidgetSettingsAction>())
                        .semantics { contentDescription = settingsCd },
                    40f,
                ),
            )
        }
        // The arrows sit 16 dp above the plot bottom, clamped to 16 dp inside the chart's top and
        // bottom. For a chart with top 40, height 100 and plotBottomFraction 0.8: 40 + 80 - 16 =
        // 104, which lies within [56, 124]. Horizontally each arrow is centred 18 dp in from its
        // edge, with a 44x44 dp target.
        if (chartZonesEnabled && inspectionActive && chartOverlay != null) {
            val sampleCenterY = chartRect.top +
                chartRect.height * chartOverlay.plotBottomFraction - 16f
            val minSampleCenterY = chartRect.top + 16f
            val maxSampleCenterY = chartRect.bottom - 16f
            val sampleCenterYClamped = sampleCenterY.coerceIn(minSampleCenterY, maxSampleCenterY)
            add(nudgeHotspot(chartRect.left + 16f + 2f, sampleCenterYClamped, -1, model, inputs.isRtl))
            add(nudgeHotspot(chartRect.right - 16f - 2f, sampleCenterYClamped, 1, model, inputs.isRtl))
            // The clear button reuses the dismiss-banner string for its label and sits 18 dp in
            // from the chart's top-right corner.
            val clearDescription = localizedContext.getString(R.string.dismiss_trial_expired_banner)
            val clearButtonCenterX = chartRect.right - 16f - 2f
            val clearButtonCenterY = chartRect.top + 16f + 2f
            add(
                FreeformHotspot(
                    FreeformRectDp.centered(
                        clearButtonCenterX,
                        clearButtonCenterY,
                        44f,
                        44f,
                    ),
                    GlanceModifier.actionClickable(actionRunCallback<TrendChartClearInspectionAction>())
                        .semantics { contentDescription = clearDescription },
                ),
            )
        }
    }
    // While a sample is inspected, tapping the surface clears the inspection.
    val surfaceModifier = if (inspectionActive && !actionsDisabled) {
        GlanceModifier.actionClickable(actionRunCallback<TrendChartClearInspectionAction>())
    } else {
        GlanceModifier
    }
    // The surface gets the bitmap plus one spoken description: pair, rate, the change only when
    // present, and the timestamp. Blank parts are dropped before joining with spaces.
    FreeformGlanceSurface(
        bitmap,
        listOf(
            "${model.baseLabel} ${model.quoteLabel}",
            model.rate,
            content["change"]?.takeIf { it.present }?.text.orEmpty(),
            model.timestamp,
        ).filter { it.isNotBlank() }.joinToString(" "),
        inputs.canvasWidthDp,
        inputs.canvasHeightDp,
        surfaceModifier,
        actions,
    )
}

/**
 * The hotspot covers only the plot span between the left and right fractions, not the whole chart.
 * With a chart at left 10, width 200 and fractions 0.1 and 0.9, it starts at 30 and is 160 wide;
 * the width never drops below 1 dp. Each zone's start and end fractions are scaled by that plot
 * width.
 */
private fun chartZonesHotspot(
    chartRect: FreeformRectDp,
    model: TrendRenderModel,
    samples: List<String>,
    isRtl: Boolean,
): FreeformHotspot {
    val left = chartRect.left +
        chartRect.width * model.inspectionPlotLeftFraction
    val width = (chartRect.left + chartRect.width * model.inspectionPlotRightFraction - left)
        .coerceAtLeast(1f)
    return FreeformHotspot(
        FreeformRectDp(
            left,
            chartRect.top,
            width,
            chartRect.height,
        ),
    ) {
        Row(GlanceModifier.fillMaxSize()) {
            // Grouping and ordering of zones, including right-to-left handling, come from
            // buildTrendInspectionHitZoneGroups. Each group Row is sized to the sum of its zones'
            // widths.
            for (group in buildTrendInspectionHitZoneGroups(samples.size, isRtl)) {
                val groupWidth = (group.sumOf { (it.endFraction - it.startFraction).toDouble() }.toFloat() * width)
                    .coerceAtLeast(1f)
                val groupHeight = chartRect.height.coerceAtLeast(1f)
                Row(GlanceModifier.size(groupWidth.dp, groupHeight.dp)) {
                    for (zone in group) {
                        val zoneWidth = ((zone.endFraction - zone.startFraction) * width).coerceAtLeast(1f)
                        // Each zone sends its sampleIndex to TrendChartInspectAction and is
                        // labelled with that sample's text; every index must be valid for samples.
                        val sample = samples[zone.sampleIndex]
                        val zoneHeight = chartRect.height.coerceAtLeast(1f)
                        Box(
                            GlanceModifier.size(zoneWidth.dp, zoneHeight.dp)
                                .actionClickable(
                                    actionRunCallback<TrendChartInspectAction>(
                                        actionParametersOf(TrendChartInspectAction.KEY_ZONE to zone.sampleIndex),
                                    ),
                                )
                                .semantics { contentDescription = sample },
                        ) {}
                    }
                }
            }
        }
    }
}

/**
 * A display direction of -1 or +1 (left or right arrow) is converted to the action's delta
 * according to isRtl. The target zone is clamped to the sample range, so at either end the label
 * names the current sample. This needs at least one sample, because coerceIn throws on an empty
 * range; it is only called while inspection is active.
 */
private fun nudgeHotspot(
    centerX: Float,
    centerY: Float,
    displayDelta: Int,
    model: TrendRenderModel,
    isRtl: Boolean,
): FreeformHotspot {
    val delta = trendInspectionNudgeActionDelta(displayDelta, isRtl)
    val nextZone = (model.inspectionZone + delta).coerceIn(model.inspectionSamples.indices)
    val time = model.inspectionSamples[nextZone]
    return FreeformHotspot(
        FreeformRectDp.centered(
            centerX,
            centerY,
            44f,
            44f,
        ),
        GlanceModifier.actionClickable(
            actionRunCallback<TrendChartNudgeAction>(
                actionParametersOf(TrendChartNudgeAction.KEY_DELTA to delta),
            ),
        ).semantics { contentDescription = time },
    )
}

/**
 * In right-to-left layouts the pills are emitted in reverse order. Spacers recreate the gaps
 * between neighbouring pill rects, measured in the matching direction: pills at left 0 with width
 * 30, and at left 36, leave a 6 dp spacer. Zero or overlapping gaps add no spacer.
 */
private fun rangeButtonsHotspot(
    groupRect: FreeformRectDp,
    pills: List<FreeformRectDp>,
    labels: List<String>,
    isRtl: Boolean,
): FreeformHotspot {
    val pillOrder = pills.indices.toList()
    val displayOrder = if (isRtl) pillOrder.reversed() else pillOrder
    return FreeformHotspot(groupRect) {
        Row(GlanceModifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
            displayOrder.forEachIndexed { index, pillIndex ->
                if (index > 0) {
                    val previous = pills[displayOrder[index - 1]]
                    val current = pills[pillIndex]
                    val gap = if (isRtl) {
                        previous.left - current.right
                    } else {
                        current.left - previous.right
                    }
                    if (gap > 0f) {
                        Spacer(GlanceModifier.width(gap.dp))
                    }
                }
                val pill = pills[pillIndex]
                // A pill index beyond FREE_RANGES falls back to Days7, and a missing label gives
                // an empty description.
                val range = TrendWidget.FREE_RANGES.getOrNull(pillIndex) ?: HistoryRange.Days7
                val label = labels.getOrNull(pillIndex) ?: ""
                Box(
                    GlanceModifier.size(pill.width.dp, pill.height.dp)
                        .clickable(
                            actionRunCallback<TrendRangeAction>(
                                actionParametersOf(TrendRangeAction.KEY_RANGE to TrendWidget.rangeStorageKey(range)),
                            ),
                        )
                        .semantics { contentDescription = label },
                ) {}
            }
        }
    }
}

/**
 * Runs the layout engine with the trend variant, the full element list, content built from the
 * texts, a Paint-based text measurer at the given density, and a text scale derived from the
 * system font scale.
 */
fun resolveTrendFreeformLayout(
    layout: TrendWidgetLayout,
    canvasWidthDp: Float,
    canvasHeightDp: Float,
    config: FreeformLayoutConfig,
    texts: TrendFreeformTexts,
    systemFontScale: Float,
    density: Float,
): FreeformResolvedLayout = FreeformLayoutEngine.resolve(
    canvasWidthDp,
    canvasHeightDp,
    config,
    trendFreeformVariant(layout),
    TrendFreeformElements.ALL,
    trendFreeformContent(texts),
    PaintTextMeasurer(density),
    FreeformLayoutEngine.accessibilityTextScale(systemFontScale),
)

/**
 * In freeform mode the tick count follows the chart's dp width via FreeformChartPolicy. Otherwise
 * WIDE uses narrowTicks, and SMALL and LARGE use roomyTicks.
 */
fun trendChartDecoration(
    layout: TrendWidgetLayout,
    freeformChartDp: FreeformSizeDp?,
    narrowTicks: Int,
    roomyTicks: Int,
): TrendChartDecoration {
    val showsAxes = trendChartShowsAxes(layout, freeformChartDp)
    if (freeformChartDp != null) {
        return TrendChartDecoration(
            showsAxes,
            FreeformChartPolicy.xTickCount(freeformChartDp.width, narrowTicks, roomyTicks),
        )
    }
    return TrendChartDecoration(showsAxes, if (layout != TrendWidgetLayout.WIDE) roomyTicks else narrowTicks)
}

/**
 * SMALL never shows axes, even in freeform mode. A freeform size defers to the policy for that
 * width and height; any other case shows axes.
 */
fun trendChartShowsAxes(
    layout: TrendWidgetLayout,
    freeformChartDp: FreeformSizeDp?,
): Boolean = when {
    layout == TrendWidgetLayout.SMALL -> false
    freeformChartDp != null -> FreeformChartPolicy.showsAxes(freeformChartDp.width, freeformChartDp.height)
    else -> true
}

/**
 * Returns null when the config is missing or disabled, or when the engine yields no chart rect for
 * that host size.
 */
fun trendFreeformChartDp(
    layout: TrendWidgetLayout,
    hostWidthDp: Float,
    hostHeightDp: Float,
    config: FreeformLayoutConfig?,
): FreeformSizeDp? {
    if (config != null && config.enabled) {
        val rect = FreeformLayoutEngine.chartRectDp(hostWidthDp, hostHeightDp, config, trendFreeformVariant(layout))
            ?: return null
        return FreeformSizeDp(rect.width, rect.height)
    }
    return null
}

/**
 * The change element is hidden when turned off, empty, or the "--" placeholder. Flags are present
 * only if not hidden and their code is non-blank. The time element is present only when the
 * timestamp is non-blank.
 */
fun trendFreeformContent(texts: TrendFreeformTexts): Map<String, FreeformElementContent> {
    val changeVisible = !texts.changeHidden &&
        texts.rangeChange.isNotEmpty() &&
        texts.rangeChange != "--"
    return mapOf(
        "chart" to FreeformElementContent(),
        "baseFlag" to FreeformElementContent(
            aspect = TREND_FREEFORM_FLAG_ASPECT,
            present = !texts.flagsHidden && texts.baseCode.isNotBlank(),
        ),
        "quoteFlag" to FreeformElementContent(
            aspect = TREND_FREEFORM_FLAG_ASPECT,
            present = !texts.flagsHidden && texts.quoteCode.isNotBlank(),
        ),
        "brand" to FreeformElementContent("RateGlance"),
        "time" to FreeformElementContent(texts.timestamp, present = texts.timestamp.isNotBlank()),
        "min" to FreeformElementContent("${texts.minLabel} ${texts.min}"),
        "max" to FreeformElementContent("${texts.maxLabel} ${texts.max}"),
        "reverse" to FreeformElementContent(texts.reverse),
        "change" to FreeformElementContent(texts.rangeChange, present = changeVisible),
        "pairBase" to FreeformElementContent(texts.baseLabel),
        "pairSwap" to FreeformElementContent(),
        "pairQuote" to FreeformElementContent(texts.quoteLabel),
        "rate" to FreeformElementContent(texts.rate),
        "ranges" to FreeformElementContent(labels = texts.rangeLabels),
        "settings" to FreeformElementContent(),
        "refresh" to FreeformElementContent(),
    )
}

/**
 * Gives the chart element's configured colour only for an enabled config. It returns null when the
 * config is missing or disabled, or when the colour does not convert to ARGB.
 */
fun trendFreeformLineColorArgb(config: FreeformLayoutConfig?): Int? {
    if (config != null && config.enabled) {
        return FreeformColor.toArgb(config.element("chart").color)
    }
    return null
}

/**
 * Exhaustive one-to-one mapping, so adding a layout value forces a matching variant here.
 */
fun trendFreeformVariant(layout: TrendWidgetLayout): FreeformVariant = when (layout) {
    TrendWidgetLayout.SMALL -> FreeformVariant.TREND_SMALL
    TrendWidgetLayout.WIDE -> FreeformVariant.TREND_WIDE
    TrendWidgetLayout.LARGE -> FreeformVariant.TREND_LARGE
}
