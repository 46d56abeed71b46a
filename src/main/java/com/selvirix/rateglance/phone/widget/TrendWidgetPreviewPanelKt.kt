/*
 * Runs the trend widget's live preview on its config screen. The panel works out the host geometry
 * from the placed widget's options, renders the draft on Dispatchers.Default through a conflated
 * frame pipeline, and hands the latest RemoteViews to the shared remote-views host. State flows
 * one way: latestInput holds the newest draft, geometry and rates version, and the pipeline writes
 * latestFrame, isRendering and renderFailed, which the host reads. The pipeline runs only while
 * the preview mode is visible and restarts when the renderer or the mode changes.
 */
@file:JvmName("TrendWidgetPreviewPanelKt")

package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.selvirix.rateglance.phone.widget.freeform.FreeformResolvedLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.selvirix.rateglance.data.local.RateDataStore
private const val TAG = "TrendWidgetPreview"

/**
 * Passed to the pipeline as its frame interval, in milliseconds.
 */
private const val PREVIEW_FRAME_INTERVAL_MS = 90L

/**
 * The trend widget's live preview on its config screen, after [RateWidgetPreviewPanel]: the draft
 * is drawn by [TrendWidgetPreviewRenderer] through the conflated frame pipeline and hosted by
 * [WidgetPreviewRemoteViewsHost]. No file held it; written from the trend preview files' calls.
 */
@Composable
internal fun TrendWidgetPreviewPanel(
    appWidgetId: Int,
    repository: RateDataStore,
    widgetDraft: TrendWidgetConfigDraft,
    previewMode: WidgetPreviewMode,
    availableHeightDp: Float,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // Rotating or resizing the screen changes these keys, so the geometry is read again from the
    // widget's current options.
    val geometry = remember(appWidgetId, configuration.orientation, configuration.screenWidthDp, configuration.screenHeightDp) {
        currentTrendWidgetPreviewGeometry(context, appWidgetId)
    }
    val renderer = remember(context.applicationContext, repository) { TrendWidgetPreviewRenderer(context, repository) }
    // Starts at 0 until the store emits; each new rates version changes the input, so the preview
    // redraws with the new rates.
    val ratesVersion by remember(repository) { repository.observeRatesVersion() }.collectAsState(initial = 0L)
    // rememberUpdatedState lets the long-running effect read the newest draft without restarting;
    // the third field is always 0L here.
    val latestInput = rememberUpdatedState(TrendWidgetPreviewInput(widgetDraft, geometry, 0L, ratesVersion))
    var latestFrame by remember { mutableStateOf<TrendWidgetPreviewFrame?>(null) }
    var isRendering by remember { mutableStateOf(false) }
    var renderFailed by remember { mutableStateOf(false) }

    // Keyed on the renderer and the mode only, so draft edits flow through latestInput instead of
    // relaunching the effect.
    LaunchedEffect(renderer, previewMode) {
        if (previewMode.isVisible()) {
            collectConflatedPreviewFrames(
                snapshotFlow { latestInput.value },
                { latestInput.value },
                PREVIEW_FRAME_INTERVAL_MS,
                { input -> withContext(Dispatchers.Default) { renderer.render(input.draft, input.geometry) } },
                { renderedInput, currentInput ->
                    renderedInput.geometry == currentInput.geometry && renderedInput.ratesVersion == currentInput.ratesVersion
                },
                {
                    // A new render clears any earlier failure, so the host stops showing the error
                    // while work is under way.
                    isRendering = true
                    renderFailed = false
                },
                { input, rendered -> latestFrame = TrendWidgetPreviewFrame(input, rendered) },
                { rendering -> isRendering = rendering },
                { input, error ->
                    Log.w(TAG, "Unable to render in-config trend widget preview", error)
                    // A failure is shown only if the failed input is still the newest one; a
                    // failure for an older draft is ignored while a newer render is pending.
                    if (latestInput.value == input) {
                        latestFrame = null
                        renderFailed = true
                    }
                },
            )
        }
    }

    // When hidden, nothing is composed here and the effect above renders nothing.
    if (previewMode.isVisible()) {
        Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            TrendWidgetPreviewHost(
                appWidgetId,
                geometry,
                latestFrame,
                isRendering,
                renderFailed,
                resolveWidgetPreviewMaxDisplayHeightDp(availableHeightDp, previewMode),
                widgetPreviewMaxDisplayScale(previewMode),
                Modifier.fillMaxWidth().heightIn(max = 420.dp).padding(horizontal = 12.dp, vertical = 8.dp),
                null,
            )
        }
    }
}

private fun currentTrendWidgetPreviewGeometry(context: Context, appWidgetId: Int): TrendWidgetPreviewGeometry {
    val manager = AppWidgetManager.getInstance(context)
    // Id 0 means no placed widget: there is no info and no options, so every size is 0 and the
    // layout falls back to SMALL.
    val providerInfo = if (appWidgetId != 0) manager.getAppWidgetInfo(appWidgetId) else null
    val options = if (appWidgetId != 0) manager.getAppWidgetOptions(appWidgetId) else null
    val previewOptions = RateWidgetPreviewOptions(
        minWidthDp = options?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0) ?: 0,
        minHeightDp = options?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 0) ?: 0,
        maxWidthDp = options?.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 0) ?: 0,
        maxHeightDp = options?.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 0) ?: 0,
    )
    // The layout comes from the provider's class name; an unknown or missing provider gives SMALL.
    return resolveTrendWidgetPreviewGeometry(
        trendWidgetLayoutForProvider(providerInfo?.provider?.className) ?: TrendWidgetLayout.SMALL,
        previewOptions,
        exactPortraitWidgetSizeDp(options),
    )
}

@Composable
private fun TrendWidgetPreviewHost(
    appWidgetId: Int,
    geometry: TrendWidgetPreviewGeometry,
    frame: TrendWidgetPreviewFrame?,
    isRendering: Boolean,
    renderFailed: Boolean,
    maxDisplayHeightDp: Float,
    maxDisplayScale: Float,
    modifier: Modifier,
    overlay: (@Composable BoxScope.(Float) -> Unit)?,
) {
    val context = LocalContext.current
    // The widget info is remembered per id. A frame rendered for a different geometry is not
    // shown; the host gets null until a frame for the current geometry arrives.
    WidgetPreviewRemoteViewsHost(
        appWidgetId,
        remember(appWidgetId) { AppWidgetManager.getInstance(context).getAppWidgetInfo(appWidgetId) },
        geometry.cellWidthDp,
        geometry.cellHeightDp,
        geometry,
        frame?.takeIf { it.input.geometry == geometry }?.rendered?.remoteViews,
        isRendering,
        renderFailed,
        maxDisplayHeightDp,
        maxDisplayScale,
        modifier,
        overlay,
    )
}

/** The trend host's restart call (TrendPreviewFunction2's other kinds); the last two ints are the call's flags. */
internal fun composeTrendWidgetPreviewHost(
    appWidgetId: Int,
    geometry: TrendWidgetPreviewGeometry,
    frame: TrendWidgetPreviewFrame?,
    isRendering: Boolean,
    renderFailed: Boolean,
    maxDisplayHeightDp: Float,
    maxDisplayScale: Float,
    modifier: Modifier,
    overlay: (@Composable BoxScope.(Float) -> Unit)?,
    changed: Int,
    defaults: Int,
    composer: androidx.compose.runtime.Composer,
    changedFlags: Int,
): Any {
    // Wraps the host call in a lambda so it can be run with the composer and changedFlags handed
    // in.
    val body: @Composable () -> Unit = {
        TrendWidgetPreviewHost(appWidgetId, geometry, frame, isRendering, renderFailed, maxDisplayHeightDp, maxDisplayScale, modifier, overlay)
    }
    // Lowered call form: the composable body takes the caller's composer and flags.
    @Suppress("UNCHECKED_CAST")
    (body as Function2<androidx.compose.runtime.Composer, Int, Unit>).invoke(composer, changedFlags)
    // The result is always Unit; the Any return type carries no other value.
    return Unit
}

/** The trend preview's overlay (PreviewPanelInvoker's other kinds): the caller's content over the frame's freeform layout. */
@Composable
internal fun trendPreviewContent(
    content: @Composable BoxScope.(FreeformResolvedLayout?, Float) -> Unit,
    frame: TrendWidgetPreviewFrame?,
    scope: BoxScope,
    displayScale: Float,
): Any {
    // The scope is passed explicitly as the content's receiver; the freeform layout is null when
    // there is no frame or the rendered frame has none.
    content(scope, frame?.rendered?.freeformLayout, displayScale)
    return Unit
}
