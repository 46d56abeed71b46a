/*
 * Shows a live rendered preview of a rate widget on the widget's configuration screen.
 * RateWidgetPreviewPanel reads entitlement and rates-version flows from RateDataStore and joins
 * them with the draft and the widget's measured geometry into one input. A launched effect renders
 * each input on Dispatchers.Default through RateWidgetPreviewRenderer. A frame stays on screen
 * only while its geometry and access still match the current input; RateWidgetPreviewHost then
 * resolves provider info and passes the RemoteViews to WidgetPreviewRemoteViewsHost. Geometry
 * comes from the AppWidgetManager options for the widget id, with a compact or wide fallback size
 * chosen by the provider's receiver class.
 */
@file:JvmName("RateWidgetPreviewPanelKt")

package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.selvirix.rateglance.domain.model.PremiumFeature
import com.selvirix.rateglance.phone.widget.freeform.FreeformResolvedLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import com.selvirix.rateglance.data.local.RateDataStore
private const val TAG = "RateWidgetPreview"

/**
 * Passed to collectConflatedPreviewFrames as the interval, in milliseconds, between preview
 * renders.
 */
private const val PREVIEW_FRAME_INTERVAL_MS = 90L

/**
 * Renders nothing unless previewMode is visible. The optional callback gets the freeform layout of
 * the frame shown now, and null when no frame matches.
 */
@Composable
fun RateWidgetPreviewPanel(
    appWidgetId: Int,
    repository: RateDataStore,
    widgetDraft: RateWidgetConfigDraft,
    previewMode: WidgetPreviewMode,
    availableHeightDp: Float,
    modifier: Modifier = Modifier,
    onFreeformLayoutChanged:
        ((FreeformResolvedLayout?) -> Unit)? = null,
    previewContent:
        (@Composable BoxScope.(
            freeformLayout: FreeformResolvedLayout?,
            displayScale: Float
        ) -> Unit)? = null
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Grows on each ON_RESUME. It is a key of both the geometry and renderer remember blocks, so
    // coming back to the foreground rebuilds both. It is keyed on appWidgetId, so switching
    // widgets restarts it at 0.
    var refreshVersion by remember(appWidgetId) { mutableIntStateOf(0) }

    DisposableEffect(lifecycleOwner, appWidgetId) {
        // 回到前景時遞增版本，以重新計算預覽尺寸與渲染器。
        val observer =
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    refreshVersion += 1
                }
            }

        lifecycleOwner.lifecycle.addObserver(
            observer
        )

        // Removing the observer on dispose keeps an old lifecycle owner from still bumping
        // refreshVersion after the effect's keys change.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(
                observer
            )
        }
    }

    // Recomputed on resume, on a new widget id, and on any density, orientation or screen-size
    // change, because each of these can change the options AppWidgetManager reports.
    val geometry = remember(
        refreshVersion,
        appWidgetId,
        configuration.densityDpi,
        configuration.orientation,
        configuration.screenWidthDp,
        configuration.screenHeightDp
    ) {
        currentRateWidgetPreviewGeometry(
            context = context,
            appWidgetId = appWidgetId
        )
    }

    // Keyed on refreshVersion as well, so a resume yields a new renderer instance. That also
    // restarts the render effect, which uses the renderer as a key.
    val renderer = remember(
        context.applicationContext,
        repository,
        appWidgetId,
        refreshVersion
    ) {
        RateWidgetPreviewRenderer(
            context,
            repository
        )
    }

    // Stays null until the first entitlement snapshot arrives. distinctUntilChanged drops repeated
    // identical snapshots, so they do not produce a new input or trigger another render.
    val access by remember(repository) {
        repository.observeEntitlement()
            .map { snapshot ->
                RateWidgetPreviewAccess(
                    snapshot.unlocks(
                        PremiumFeature.RATE_WIDGETS
                    ),
                    snapshot.trialClaimable
                )
            }
            .distinctUntilChanged()
    }.collectAsState(
        initial = null
    )

    val ratesVersion by remember(repository) {
        repository.observeRatesVersion()
    }.collectAsState(
        initial = 0L
    )

    // rememberUpdatedState lets the long-running render effect read the newest input without
    // restarting. The value is null until access is known, so no render starts before then.
    val latestInput = rememberUpdatedState(
        access?.let {
            RateWidgetPreviewInput(
                widgetDraft,
                geometry,
                it,
                ratesVersion
            )
        }
    )

    var latestFrame by remember {
        mutableStateOf<RateWidgetPreviewFrame?>(null)
    }

    var isRendering by remember {
        mutableStateOf(false)
    }

    var renderFailed by remember {
        mutableStateOf(false)
    }

    // Restarts whenever the renderer or preview mode changes, which cancels any render still
    // running. In a hidden mode the new coroutine collects nothing.
    LaunchedEffect(renderer, previewMode) {
        if (previewMode.isVisible()) {
            // snapshotFlow emits each time latestInput changes, and filterNotNull holds rendering
            // back while access is still null. The second lambda lets the collector re-read the
            // newest input after a render finishes.
            collectConflatedPreviewFrames(
                snapshotFlow {
                    latestInput.value
                }.filterNotNull(),
                {
                    latestInput.value
                },
                PREVIEW_FRAME_INTERVAL_MS,
                { input ->
                    withContext(
                        Dispatchers.Default
                    ) {
                        // The render runs on Dispatchers.Default. The appWidgetId is captured from
                        // the panel parameters rather than taken from the input.
                        renderer.render(
                            draft = input.draft,
                            geometry = input.geometry,
                            appWidgetId = appWidgetId,
                            access = input.access
                        )
                    }
                },
                { renderedInput, currentInput ->
                    shouldPublishRateWidgetPreviewFrame(
                        renderedGeometry =
                            renderedInput.geometry,
                        latestGeometry =
                            currentInput.geometry,
                        entitlementUnchanged =
                            renderedInput.access == currentInput.access,
                        ratesUnchanged =
                            renderedInput.ratesVersion == currentInput.ratesVersion
                    )
                },
                {
                    // Called when a render starts. It clears any earlier failure so the host stops
                    // showing the error state while the new render runs.
                    isRendering = true
                    renderFailed = false
                },
                { input, rendered ->
                    latestFrame =
                        RateWidgetPreviewFrame(
                            input = input,
                            rendered = rendered
                        )
                },
                { rendering ->
                    isRendering = rendering
                },
                { input, error ->
                    Log.w(
                        TAG,
                        "Unable to render in-config rate widget preview",
                        error
                    )
                    // 只有失敗的輸入仍是最新輸入時，才清除畫面並標記失敗。
                    if (latestInput.value == input) {
                        latestFrame = null
                        renderFailed = true
                    }
                }
            )
        }
    }

    // 只顯示尺寸與存取狀態仍符合目前輸入的畫面。
    val currentFrame =
        latestFrame
            ?.takeIf {
                // The draft and ratesVersion are not compared here. For example, a frame rendered
                // while access was locked is hidden as soon as access becomes unlocked, even
                // before a new frame arrives.
                it.input.geometry == geometry &&
                    it.input.access == access
            }

    // Runs again each time the displayed frame changes and reports its freeform layout, or null
    // when the frame was filtered out or none exists yet.
    LaunchedEffect(currentFrame, onFreeformLayoutChanged) {
        onFreeformLayoutChanged?.invoke(
            currentFrame?.rendered
                ?.freeformLayout
        )
    }

    if (previewMode.isVisible()) {
        Box(
            modifier = modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            val maxDisplayScale =
                widgetPreviewMaxDisplayScale(previewMode)
            val maxDisplayHeightDp =
                resolveWidgetPreviewMaxDisplayHeightDp(
                    availableHeightDp,
                    previewMode
                )

            // Left null when the caller gives no previewContent. Otherwise it forwards the current
            // frame's freeform layout and the host's display scale to that content.
            val overlay: (@Composable BoxScope.(Float) -> Unit)? =
                if (previewContent == null) {
                    null
                } else {
                    { displayScale ->
                        previewContent(
                            currentFrame?.rendered
                                ?.freeformLayout,
                            displayScale
                        )
                    }
                }

            // The height cap and the horizontal safe-drawing insets bound the host inside the
            // full-width box, whatever the available height.
            RateWidgetPreviewHost(
                appWidgetId = appWidgetId,
                geometry = geometry,
                frame = currentFrame,
                isRendering = isRendering,
                renderFailed = renderFailed,
                maxDisplayHeightDp = maxDisplayHeightDp,
                maxDisplayScale = maxDisplayScale,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 420.dp)
                    .windowInsetsPadding(
                        WindowInsets.safeDrawing.only(
                            WindowInsetsSides.Horizontal
                        )
                    )
                    .padding(
                        horizontal = 12.dp,
                        vertical = 8.dp
                    ),
                overlay = overlay
            )
        }
    }
}

/**
 * Looks up the provider info once per widget id and context. It forwards the frame's RemoteViews
 * only when the frame's geometry equals the geometry passed in.
 */
@Composable
private fun RateWidgetPreviewHost(
    appWidgetId: Int,
    geometry: RateWidgetPreviewGeometry,
    frame: RateWidgetPreviewFrame?,
    isRendering: Boolean,
    renderFailed: Boolean,
    maxDisplayHeightDp: Float,
    maxDisplayScale: Float,
    modifier: Modifier = Modifier,
    overlay: (@Composable BoxScope.(Float) -> Unit)? = null
) {
    val context = LocalContext.current

    val providerInfo = remember(appWidgetId, context) {
        findPreviewProviderInfo(
            context,
            appWidgetId
        )
    }

    // Checks the geometry a second time, so a frame handed in from elsewhere with stale geometry
    // shows as no RemoteViews rather than at the wrong size.
    val renderedFrame =
        frame?.takeIf {
            it.input.geometry == geometry
        }

    WidgetPreviewRemoteViewsHost(
        appWidgetId,
        providerInfo,
        geometry.cellWidthDp,
        geometry.cellHeightDp,
        geometry,
        renderedFrame?.rendered
            ?.remoteViews,
        isRendering,
        renderFailed,
        maxDisplayHeightDp,
        maxDisplayScale,
        modifier,
        overlay
    )
}

/**
 * Turns the widget's AppWidgetManager options into preview geometry, falling back to a preset grid
 * size when the options give no usable size.
 */
private fun currentRateWidgetPreviewGeometry(
    context: Context,
    appWidgetId: Int
): RateWidgetPreviewGeometry {
    val appWidgetManager =
        android.appwidget.AppWidgetManager.getInstance(
            context
        )

    // A widget id of 0 counts as no bound widget, so both provider info and options stay null.
    val providerInfo =
        if (appWidgetId != 0) {
            appWidgetManager.getAppWidgetInfo(
                appWidgetId
            )
        } else {
            null
        }

    val options =
        if (appWidgetId != 0) {
            appWidgetManager.getAppWidgetOptions(
                appWidgetId
            )
        } else {
            null
        }

    // With no options, every bound is 0, which leaves resolveRateWidgetPreviewGeometry to rely on
    // the fallback size and the exact size.
    val previewOptions =
        RateWidgetPreviewOptions(
            minWidthDp = options?.getInt(
                android.appwidget.AppWidgetManager
                    .OPTION_APPWIDGET_MIN_WIDTH,
                0
            ) ?: 0,
            minHeightDp = options?.getInt(
                android.appwidget.AppWidgetManager
                    .OPTION_APPWIDGET_MIN_HEIGHT,
                0
            ) ?: 0,
            maxWidthDp = options?.getInt(
                android.appwidget.AppWidgetManager
                    .OPTION_APPWIDGET_MAX_WIDTH,
                0
            ) ?: 0,
            maxHeightDp = options?.getInt(
                android.appwidget.AppWidgetManager
                    .OPTION_APPWIDGET_MAX_HEIGHT,
                0
            ) ?: 0
        )

    // Only RateWidgetWideReceiver selects WIDE_SIZE. Any other provider, and a null provider for
    // id 0, selects COMPACT_SIZE.
    val fallbackGridSize =
        if (
            providerInfo?.provider?.className ==
            RateWidgetWideReceiver::class.java.name
        ) {
            RateWidget.WIDE_SIZE
        } else {
            RateWidget.COMPACT_SIZE
        }

    // exactPortraitWidgetSizeDp receives the raw options, so it also receives null when the id is
    // 0.
    return resolveRateWidgetPreviewGeometry(
        options = previewOptions,
        fallbackComposeSize = fallbackGridSize,
        exactSize =
            exactPortraitWidgetSizeDp(options)
    )
}

/**
 * Returns the bound widget's provider info when the id is non-zero and the manager knows it.
 * Otherwise it returns the first installed provider from this package whose class is
 * RateWidgetReceiver, or null when there is none.
 */
private fun findPreviewProviderInfo(
    context: Context,
    appWidgetId: Int
): AppWidgetProviderInfo? {
    val appWidgetManager =
        AppWidgetManager.getInstance(context)

    if (appWidgetId != 0) {
        appWidgetManager
            .getAppWidgetInfo(appWidgetId)
            ?.let { providerInfo ->
                return providerInfo
            }
    }

    // 找不到時，以目前 App 的 RateWidgetReceiver 作為後備來源。
    return appWidgetManager.installedProviders.firstOrNull { providerInfo ->
        providerInfo.provider.packageName ==
            context.packageName &&
            providerInfo.provider.className ==
                RateWidgetReceiver::class.java.name
    }
}

/**
 * A frame is published only when its geometry, access and rates version all still match the
 * current input. For example, a frame rendered at ratesVersion 3 is dropped once the current input
 * reaches 4. The draft is not compared. Both flags default to true, so a caller may check geometry
 * alone.
 */
internal fun shouldPublishRateWidgetPreviewFrame(
    renderedGeometry: RateWidgetPreviewGeometry,
    latestGeometry: RateWidgetPreviewGeometry,
    entitlementUnchanged: Boolean = true,
    ratesUnchanged: Boolean = true
): Boolean =
    renderedGeometry == latestGeometry &&
        entitlementUnchanged &&
        ratesUnchanged

/** The rate host's restart call (TrendPreviewFunction2 kind 0); the last two ints are the call's flags. */
internal fun invokeRateWidgetPreviewHost(
    appWidgetId: Int,
    geometry: RateWidgetPreviewGeometry,
    frame: RateWidgetPreviewFrame?,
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
    // Wraps the host call in a composable lambda and invokes it directly, with the supplied
    // composer and changedFlags as its two arguments.
    val body: @Composable () -> Unit = {
        RateWidgetPreviewHost(appWidgetId, geometry, frame, isRendering, renderFailed, maxDisplayHeightDp, maxDisplayScale, modifier, overlay)
    }
    // Lowered call form: the composable body takes the caller's composer and flags.
    @Suppress("UNCHECKED_CAST")
    (body as Function2<androidx.compose.runtime.Composer, Int, Unit>).invoke(composer, changedFlags)
    // Returns Unit as Any, so the caller always gets a non-null result.
    return Unit
}

/** The rate preview's overlay (PreviewPanelInvoker kind 0): the caller's content over the frame's freeform layout. */
@Composable
internal fun ratePreviewContent(
    content: @Composable BoxScope.(FreeformResolvedLayout?, Float) -> Unit,
    frame: RateWidgetPreviewFrame?,
    scope: BoxScope,
    displayScale: Float,
): Any {
    // Calls content with scope as its BoxScope receiver. The layout argument is null when there is
    // no frame or no rendered result.
    content(scope, frame?.rendered?.freeformLayout, displayScale)
    return Unit
}
