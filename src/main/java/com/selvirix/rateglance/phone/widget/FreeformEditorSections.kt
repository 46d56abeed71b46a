/*
 * Builds the freeform editor for the rate and trend widgets' config screens. Each section first
 * fixes a canvas size, taken from the host's reported options or else from the provider's info. A
 * produceState coroutine then resolves a preview layout from the widget's stored Glance
 * preferences. The section hands that layout and the view model's callbacks to
 * FreeformEditorSection, which holds the selected element and connects the panel to the canvas
 * overlay. The layout is null until the first resolve finishes, so the overlay is absent at first.
 */
package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.selvirix.rateglance.phone.widget.freeform.FreeformCanvasOverlay
import com.selvirix.rateglance.phone.widget.freeform.FreeformEditorActions
import com.selvirix.rateglance.phone.widget.freeform.FreeformEditorPanel
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutConfig
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutEdits
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutEngine
import com.selvirix.rateglance.phone.widget.freeform.FreeformResolvedLayout
import com.selvirix.rateglance.phone.widget.freeform.FreeformVariant
import com.selvirix.rateglance.R
import kotlin.math.min
import unnamed.LocaleUtils

/*
 * The freeform editor as the rate and trend config screens open it: the layout the widget would
 * draw with the draft (resolved as the widget resolves it, from its stored state with the draft
 * written over it), the editor panel and the canvas overlay, both editing through the config
 * view model (each change an undo step; a drag one step).
 */

/** The placed widget's canvas: its exact size when the host reports one, else its provider's size. */
private fun rateEditorCanvas(context: Context, widgetId: Int): DpSize {
    val manager = AppWidgetManager.getInstance(context)
    // When the options give an exact portrait size, its width and height in dp are used as they
    // are.
    exactPortraitWidgetSizeDp(manager.getAppWidgetOptions(widgetId))?.let { return DpSize(it.widthDp.dp, it.heightDp.dp) }
    // Any other provider class, or a widget with no info, falls back to the compact size.
    val wide = manager.getAppWidgetInfo(widgetId)?.provider?.className == RateWidgetWideReceiver::class.java.name
    return if (wide) RateWidget.WIDE_SIZE else RateWidget.COMPACT_SIZE
}

/**
 * Maps the platform widget id to its GlanceId and reads the preferences that widget stores. This
 * suspends, so it is only called from the produceState coroutines.
 */
private suspend fun storedWidgetState(context: Context, widgetId: Int): Preferences =
    getAppWidgetState(context, PreferencesGlanceStateDefinition, GlanceAppWidgetManager(context).getGlanceIdBy(widgetId))

@Composable
internal fun RateFreeformEditorSection(
    widgetId: Int,
    draft: RateWidgetConfigDraft,
    configViewModel: RateWidgetConfigViewModel,
    undoDepth: Int,
) {
    val context = LocalContext.current
    val density = LocalDensity.current.density
    // The canvas is computed once per widget id, so a resize while the screen is open does not
    // change it.
    val canvas = remember(widgetId) { rateEditorCanvas(context, widgetId) }
    // The snapshot is re-read only when draft changes by equality, so the view model's freeform
    // state must change together with the draft for the preview to follow it.
    val config = remember(draft) { configViewModel.freeformSnapshot() }
    // The state inside produceState is not keyed. When the producer restarts on a new key, the
    // previous layout stays on screen until the new one is assigned.
    val layout by produceState<FreeformResolvedLayout?>(null, widgetId, draft, config) {
        // The draft is written over a mutable copy, so the saved widget state is never altered,
        // and keys the draft does not set keep their stored values.
        val state = storedWidgetState(context, widgetId).toMutablePreferences().apply { writeDraftConfig(draft) }
        value = resolveRateFreeformLayout(rateFreeformInputsFromState(context, state, canvas, true, config), density)
    }
    // The actions object is remembered per view model, so the panel gets the same instance across
    // recompositions.
    FreeformEditorSection(
        rateFreeformVariant(canvas.width.value, canvas.height.value),
        config,
        layout,
        undoDepth > 0,
        remember(configViewModel) { FreeformEditorActions({ key, edit -> configViewModel.editFreeform(key, edit) }, { configViewModel.undoFreeform() }) },
        configViewModel::beginFreeformGesture,
        configViewModel::moveFreeform,
    )
}

/** The trend widget's canvas: its exact size when the host reports one, else its provider's minimum, else 180 x 110 dp. */
private fun trendEditorCanvas(context: Context, widgetId: Int): DpSize {
    val manager = AppWidgetManager.getInstance(context)
    exactPortraitWidgetSizeDp(manager.getAppWidgetOptions(widgetId))?.let { return DpSize(it.widthDp.dp, it.heightDp.dp) }
    val info = manager.getAppWidgetInfo(widgetId)
    val density = context.resources.displayMetrics.density
    // minWidth and minHeight are in pixels and are converted to dp. For example, 540 px at density
    // 3.0 gives 180 dp. Both must be positive, or the 180 x 110 dp fallback is used.
    if (info != null && info.minWidth > 0 && info.minHeight > 0) return DpSize((info.minWidth / density).dp, (info.minHeight / density).dp)
    return DpSize(180.dp, 110.dp)
}

@Composable
internal fun TrendFreeformEditorSection(
    widgetId: Int,
    draft: TrendWidgetConfigDraft,
    configViewModel: TrendWidgetConfigViewModel,
    undoDepth: Int,
) {
    val context = LocalContext.current
    val density = LocalDensity.current.density
    val canvas = remember(widgetId) { trendEditorCanvas(context, widgetId) }
    // When trendWidgetLayoutForProvider returns null, for example when the provider is unknown,
    // the layout is chosen from the canvas size instead.
    val trendLayout = remember(widgetId) {
        val provider = AppWidgetManager.getInstance(context).getAppWidgetInfo(widgetId)?.provider?.className
        trendWidgetLayoutForProvider(provider) ?: trendWidgetLayoutForHostSize(canvas.width.value, canvas.height.value)
    }
    val config = remember(draft) { configViewModel.freeformSnapshot() }
    // Unlike the rate section, draft is not a key here, so the preview recomputes only when
    // widgetId or config changes.
    val layout by produceState<FreeformResolvedLayout?>(null, widgetId, config) {
        val prefs = storedWidgetState(context, widgetId)
        val strings = LocaleUtils.wrap(context)
        // The range decides which stored change, min and max keys are read. Values missing from an
        // un-updated widget fall back to "--" or an empty label, so a measurable text always
        // exists.
        val range = TrendWidget.activeRangeFromState(prefs[TrendWidget.KEY_SELECTED_RANGE], prefs[TrendWidget.KEY_CONFIG_RANGE])
        // The texts the widget measures, from what its last update stored (as TrendWidget reads them).
        val texts = TrendFreeformTexts(
            baseCode = prefs[TrendWidget.KEY_BASE_CODE] ?: "",
            quoteCode = prefs[TrendWidget.KEY_QUOTE_CODE] ?: "",
            baseLabel = prefs[TrendWidget.KEY_BASE_LABEL] ?: "",
            quoteLabel = prefs[TrendWidget.KEY_QUOTE_LABEL] ?: "",
            rate = prefs[TrendWidget.KEY_RATE] ?: "--",
            reverse = prefs[TrendWidget.KEY_REVERSE] ?: "",
            timestamp = prefs[TrendWidget.KEY_TIMESTAMP] ?: "",
            rangeChange = prefs[TrendWidget.rangeChangeKey(range)] ?: "--",
            min = prefs[TrendWidget.rangeMinKey(range)] ?: "--",
            max = prefs[TrendWidget.rangeMaxKey(range)] ?: "--",
            flagsHidden = false,
            changeHidden = false,
            minLabel = strings.getString(R.string.history_min_label),
            maxLabel = strings.getString(R.string.history_max_label),
            rangeLabels = TrendWidget.FREE_RANGES.map { strings.getString(rangeLabelRes(it)) },
        )
        // Texts are measured with the device's current font scale and screen density.
        value = resolveTrendFreeformLayout(
            trendLayout, canvas.width.value, canvas.height.value, config, texts,
            context.resources.configuration.fontScale, density,
        )
    }
    FreeformEditorSection(
        trendFreeformVariant(trendLayout),
        config,
        layout,
        undoDepth > 0,
        remember(configViewModel) { FreeformEditorActions({ key, edit -> configViewModel.editFreeform(key, edit) }, { configViewModel.undoFreeform() }) },
        configViewModel::beginFreeformGesture,
        configViewModel::moveFreeform,
    )
}

@Composable
internal fun FreeformEditorSection(
    variant: FreeformVariant,
    config: FreeformLayoutConfig,
    layout: FreeformResolvedLayout?,
    canUndo: Boolean,
    actions: FreeformEditorActions,
    beginGesture: () -> Unit,
    move: ((FreeformLayoutConfig) -> FreeformLayoutConfig) -> Unit,
) {
    // A null id means nothing is selected. The selection survives configuration changes.
    var selectedId by rememberSaveable { mutableStateOf<String?>(null) }
    // The enable switch sends its edit with a null key, so it is not tied to any element.
    FreeformEditorPanel(
        variant,
        Modifier,
        config,
        { selectedId = it },
        layout,
        actions,
        canUndo,
        selectedId,
        { on -> actions.edit(null) { FreeformLayoutEdits.setEnabled(it, on) } },
    ) {
        // For example, boardScale is 300/180 ≈ 1.67 for a 180 dp canvas, 0.75 for 400 dp, and it
        // is capped at 2 for canvases narrower than 150 dp. A drag on an id that has no centre in
        // the resolved layout is ignored.
        layout?.let { resolved ->
            FreeformCanvasOverlay(
                layout = resolved,
                boardScale = min(2f, 300f / resolved.canvasWidthDp),
                selectedIds = listOfNotNull(selectedId),
                onSelect = { selectedId = it },
                onMoveStart = beginGesture,
                onMoveBy = { id, dx, dy ->
                    val center = FreeformLayoutEngine.centerFraction(resolved, id)
                    if (center != null) move { FreeformLayoutEdits.moveBy(it, id, center.first, center.second, dx, dy) }
                },
            )
        }
    }
}
