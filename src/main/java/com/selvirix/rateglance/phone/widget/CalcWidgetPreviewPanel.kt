/*
 * Shows a live, scaled preview of the calculator widget inside its configuration screen. The panel
 * reads the widget's size options from AppWidgetManager to get a render size and a host box. It
 * combines the current draft, that size, an access value and the rates version into one input.
 * Rendering runs on the Default dispatcher through collectConflatedPreviewFrames, and each result
 * is stored with the input that produced it. The host shows only a frame whose size still matches,
 * drawing a full-size view scaled down to the available width and height cap. Each lifecycle
 * resume rebuilds the geometry and the renderer.
 */
package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import com.selvirix.rateglance.domain.model.PremiumFeature
import com.selvirix.rateglance.data.local.RateDataStore
/**
 * Passed to collectConflatedPreviewFrames as the frame interval, in milliseconds, between streamed
 * renders.
 */
private const val CALC_PREVIEW_FRAME_INTERVAL_MS = 90L

/**
 * Draws nothing when the mode is not visible. While access is still null, no input is built, so
 * nothing renders and the host stays on its loading pill.
 */
@Composable
fun CalcWidgetPreviewPanel(
    appWidgetId: Int,
    repository: RateDataStore,
    draft: CalcWidgetConfigDraft,
    mode: WidgetPreviewMode,
    maxDisplayHeightDp: Float,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed by appWidgetId, so switching to another widget id starts the counter again at 0.
    var lifecycleRefreshKey by remember(appWidgetId) { mutableIntStateOf(0) }

    // Bumped on every resume so the geometry and the renderer are rebuilt.
    DisposableEffect(lifecycleOwner, appWidgetId) {
        // Adding the observer to a lifecycle that is already resumed replays ON_RESUME, so the
        // counter normally moves to 1 right after the first composition.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                lifecycleRefreshKey += 1
            }
        }
        // Removing the observer in onDispose stops a replaced owner, or an old widget id, from
        // bumping the counter.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Launcher size options can change with density, orientation or screen size, so any of these
    // recomputes the geometry.
    val geometry = remember(
        appWidgetId,
        lifecycleRefreshKey,
        configuration.densityDpi,
        configuration.orientation,
        configuration.screenWidthDp,
        configuration.screenHeightDp,
    ) {
        currentCalcPreviewGeometry(context, appWidgetId)
    }
    val hostSize = geometry.renderSize
    val renderer = remember(context.applicationContext, repository, appWidgetId, lifecycleRefreshKey) {
        CalcWidgetPreviewRenderer(context, appWidgetId, repository)
    }
    // An instrumentation override, when present, replaces the entitlement stream with a single
    // fixed value.
    val instrumentationAccess = CalcWidgetPreviewInstrumentationAccess.currentOrNull()
    val accessFlow = remember(repository, instrumentationAccess) {
        // With an override, the initial value equals the only emission, so access is non-null from
        // the first frame. Otherwise it stays null until the entitlement stream emits.
        // distinctUntilChanged keeps equal snapshots from producing new inputs.
        instrumentationAccess?.let { flowOf(it) } ?: repository.observeEntitlement().map { snapshot ->
            CalcWidgetPreviewAccess(
                isPremium = snapshot.unlocks(PremiumFeature.CALC_WIDGET),
                trialClaimable = snapshot.trialClaimable,
            )
        }.distinctUntilChanged()
    }
    // Collects the access stream; access is null until the first value arrives, unless the
    // override supplies it.
    val access by accessFlow.collectAsState(initial = instrumentationAccess)
    val entitlementFlow = remember(repository) { repository.observeRatesVersion() }
    // The rates version stream's value is used as the ratesVersion of each input. It starts at 0
    // before the first emission.
    val entitlementVersion by entitlementFlow.collectAsState(initial = 0L)
    // The delegated property is copied to a local so the null check smart-casts it.
    val currentAccess = access
    // Example: before the entitlement stream emits, access is null, latestInput is null, and
    // filterNotNull below holds back every render.
    val latestInput = if (currentAccess != null) {
        CalcWidgetPreviewInput(
            draft = draft,
            size = hostSize,
            access = currentAccess,
            ratesVersion = entitlementVersion,
        )
    } else {
        null
    }
    // The long-lived effect reads the newest input through this state, so it does not restart on
    // every draft edit.
    val latestInputState = rememberUpdatedState(latestInput)
    var isRenderingLatestInput by remember { mutableStateOf(false) }
    var renderFailedLatestInput by remember { mutableStateOf(false) }
    var streamedFrame by remember { mutableStateOf<CalcWidgetPreviewFrame?>(null) }

    // Restarting on renderer or mode cancels the previous collection. A hidden mode returns early,
    // so nothing is rendered.
    LaunchedEffect(renderer, mode) {
        if (!mode.isVisible()) return@LaunchedEffect
        // The lambdas, in order: render an input, decide whether a result may be published, mark a
        // render start, store a frame, report rendering state, and handle an error.
        collectConflatedPreviewFrames(
            snapshotFlow { latestInputState.value }
                .filterNotNull(),
                { latestInputState.value },
                CALC_PREVIEW_FRAME_INTERVAL_MS,
                { input ->
                    withContext(Dispatchers.Default) {
                        // ratesVersion is not passed to the renderer; it only takes part in the
                        // publish check below, so a rates change keeps an older frame from being
                        // published.
                        renderer.render(
                            draft = input.draft,
                            size = input.size,
                            access = input.access,
                        )
                    }
                },
                { first, second ->
                    second != null && shouldPublishCalcWidgetPreviewFrame(
                        first.size,
                        second.size,
                        first.access == second.access,
                        first.ratesVersion == second.ratesVersion,
                    )
                },
                {
                    // A new render turns the spinner on and clears any earlier failure.
                    isRenderingLatestInput = true
                    renderFailedLatestInput = false
                },
                { input, rendered ->
                    streamedFrame = CalcWidgetPreviewFrame(input, rendered)
                },
                { rendering -> isRenderingLatestInput = rendering },
                { input, error ->
                    Log.w(CALC_PREVIEW_TAG, "Unable to render in-config preview", error)
                    // A failure clears the frame and shows the error only if the failing input is
                    // still the latest. A stale failure would otherwise wipe out a newer result.
                    if (latestInputState.value == input) {
                        streamedFrame = null
                        renderFailedLatestInput = true
                    }
                },
            )
    }

    // Nothing is laid out for an invisible mode, which matches the effect skipping its renders.
    if (mode.isVisible()) {
        val hostDp = geometry.hostBox
        // A frame is shown only if its size and access equal the current ones. For example, after
        // access changes, the old frame is hidden and the loading pill shows until a new render
        // arrives. The draft is not compared, so a frame from an earlier draft stays visible while
        // the new one renders.
        val displayedFrame = streamedFrame?.takeIf {
            it.input.size == hostSize && it.input.access == access
        }
        val effectiveMaxHeightDp = resolveWidgetPreviewMaxDisplayHeightDp(maxDisplayHeightDp, mode)
        Box(
            modifier = modifier.fillMaxWidth(),
        ) {
            // The outer padding sits outside the 480 dp width cap. The horizontal safe-drawing
            // insets and the inner 8 dp padding then narrow the space the host scales into.
            CalcWidgetPreviewHost(
                appWidgetId = appWidgetId,
                size = hostSize,
                hostDp = hostDp,
                frame = displayedFrame,
                showSpinner = isRenderingLatestInput,
                hasError = renderFailedLatestInput,
                maxDisplayHeightDp = effectiveMaxHeightDp,
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .widthIn(max = 480.dp)
                    .fillMaxWidth()
                    .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal))
                    .padding(horizontal = 8.dp),
            )
        }
    }
}

/**
 * Looks up the provider info once for each widget id and context, then hands layout to the content
 * lambda built by PreviewPanelFunction3.
 */
@Composable
private fun CalcWidgetPreviewHost(
    appWidgetId: Int,
    size: CalcWidgetPreviewSize,
    hostDp: WidgetExactSizeDp,
    frame: CalcWidgetPreviewFrame?,
    showSpinner: Boolean,
    hasError: Boolean,
    maxDisplayHeightDp: Float,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Remembered so the installed-providers query does not run on every recomposition.
    val providerInfo = remember(appWidgetId, context) {
        findCalcPreviewProviderInfo(context, appWidgetId)
    }
    BoxWithConstraints(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
        content = PreviewPanelFunction3(hostDp, maxDisplayHeightDp, frame, size, showSpinner, hasError, providerInfo, appWidgetId, 0)
            as @Composable BoxWithConstraintsScope.() -> Unit,
    )
}

/** The host's box content (PreviewPanelFunction3's calculator case, the content lambda it is given). */
@Composable
internal fun layoutPreviewHostContent(
    hostDp: WidgetExactSizeDp,
    maxDisplayHeightDp: Float,
    frame: CalcWidgetPreviewFrame?,
    size: CalcWidgetPreviewSize,
    showSpinner: Boolean,
    hasError: Boolean,
    providerInfo: AppWidgetProviderInfo?,
    appWidgetId: Int,
    scope: BoxWithConstraintsScope,
): Any {
    with(scope) {
        val widthDp = hostDp.widthDp
        val heightDp = hostDp.heightDp
        val availableWidthDp = maxWidth.value
        // Worked example: host 320x160 dp, maxWidth 280 dp, height cap 200 dp gives min(1, 0.875,
        // 1.25) = 0.875, so the display is 280x140 dp. The preview is never scaled above 1, and
        // coerceAtLeast keeps the scale from going negative.
        val scale =
            minOf(
                1f,
                availableWidthDp / hostDp.widthDp,
                maxDisplayHeightDp / hostDp.heightDp,
            ).coerceAtLeast(0f)
        val displayWidthDp = widthDp * scale
        val displayHeightDp = heightDp * scale
        val clipRadius = widgetPreviewClipRadius(scale)
        // Only the size is matched here; the caller has already filtered the frame by access.
        val matchedFrame = frame?.takeIf { it.input.size == size }

        // 缩放后的 widget 下方预留 spinner 所需的空间。
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height((displayHeightDp + 24f).dp),
        ) {
            when {
                // The error pill takes precedence, even though the caller also clears the frame
                // when the latest input fails.
                hasError -> {
                    WidgetPreviewStatusPill(WidgetPreviewStatus.Error)
                }

                matchedFrame != null -> {
                    // The display box has the scaled size. It is clipped only when
                    // widgetPreviewClipRadius returns a radius.
                    val displayModifier = Modifier
                        .size(width = displayWidthDp.dp, height = displayHeightDp.dp)
                        .let { base ->
                            if (clipRadius != null) {
                                base.clip(RoundedCornerShape(clipRadius))
                            } else {
                                base
                            }
                        }
                    Box(modifier = displayModifier) {
                        // Changing the size or host box recreates the AndroidView, so the factory
                        // binds a fresh view and onRelease runs for the old one.
                        key(size, hostDp) {
                            // The view is laid out at its full unscaled size and shrunk only when
                            // drawn. graphicsLayer scales around the centre, and the oversized
                            // child is centred in the smaller box, so the scaled picture fills the
                            // box.
                            AndroidView(
                                modifier = Modifier
                                    .requiredSize(width = widthDp.dp, height = heightDp.dp)
                                    .graphicsLayer {
                                        scaleX = scale
                                        scaleY = scale
                                    },
                                factory = { viewContext ->
                                    CalcPreviewHostView(viewContext).apply {
                                        // Without provider info the view is created but not bound
                                        // to a widget.
                                        if (providerInfo != null) {
                                            setAppWidget(appWidgetId, providerInfo)
                                        }
                                        // The preview stays passive: descendants get no focus and
                                        // are hidden from accessibility.
                                        setPadding(0, 0, 0, 0)
                                        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                                        importantForAccessibility =
                                            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                                    }
                                },
                                update = {
                                    if (it.lastRendered !== matchedFrame.rendered) {
                                        // The identity check above submits a rendered result only
                                        // once, not again on every recomposition.
                                        it.submit(matchedFrame.rendered)
                                    }
                                },
                                onRelease = CalcPreviewHostView::release,
                            )
                        }
                    }
                }

                else -> {
                    // Shown when there is no error and no frame of the current size, including the
                    // first load.
                    WidgetPreviewStatusPill(WidgetPreviewStatus.Loading)
                }
            }
            // The spinner overlays only a displayed frame; during the first load the loading pill
            // marks progress instead.
            if (showSpinner && matchedFrame != null) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(4.dp)
                        .size(16.dp),
                    strokeWidth = 2.dp,
                )
            }
        }
    }
    // Returns Unit through the Any result type so the content lambda can hand it back.
    return Unit
}

/** PreviewLambda's calculator case: the panel drawn again with the arguments it captured. */
@Composable
internal fun recomposeCalcWidgetPreviewPanel(
    appWidgetId: Int,
    repository: RateDataStore,
    draft: CalcWidgetConfigDraft,
    mode: WidgetPreviewMode,
    maxDisplayHeightDp: Float,
    modifier: Modifier,
    changed: Int,
    default: Int,
): Any {
    // Forwards the captured arguments unchanged to the panel.
    CalcWidgetPreviewPanel(appWidgetId, repository, draft, mode, maxDisplayHeightDp, modifier)
    return Unit
}

/** PreviewPanelFunction2's calculator case: the host drawn again with the arguments it captured. */
@Composable
internal fun recomposeCalcWidgetPreviewHost(
    appWidgetId: Int,
    size: CalcWidgetPreviewSize,
    hostDp: WidgetExactSizeDp,
    frame: CalcWidgetPreviewFrame?,
    showSpinner: Boolean,
    hasError: Boolean,
    maxDisplayHeightDp: Float,
    modifier: Modifier,
    changed: Int,
    default: Int,
): Any {
    // Forwards the captured arguments unchanged to the host.
    CalcWidgetPreviewHost(appWidgetId, size, hostDp, frame, showSpinner, hasError, maxDisplayHeightDp, modifier)
    return Unit
}

/**
 * For an invalid widget id the options stay null. Every bound then passes as 0, and
 * exactPortraitWidgetSizeDp receives null.
 */
private fun currentCalcPreviewGeometry(context: Context, appWidgetId: Int): CalcPreviewGeometry {
    // Bundle.getInt returns 0 for any missing key, so a widget without size options is handled the
    // same as an invalid id.
    val options = appWidgetId.takeIf { it != AppWidgetManager.INVALID_APPWIDGET_ID }
        ?.let { AppWidgetManager.getInstance(context).getAppWidgetOptions(it) }
    val renderSize = resolveCalcWidgetPreviewSize(
        minWidthDp = options?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) ?: 0,
        minHeightDp = options?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT) ?: 0,
        maxWidthDp = options?.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH) ?: 0,
        maxHeightDp = options?.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT) ?: 0,
    )
    val exactSize = exactPortraitWidgetSizeDp(options)
    // The host box comes from the exact portrait size when one is available, together with the
    // render size.
    val hostBox = resolveWidgetPreviewHostBoxDp(
        exactSize = exactSize,
        renderWidthDp = renderSize.widthDp,
        renderHeightDp = renderSize.heightDp,
    )
    return CalcPreviewGeometry(
        renderSize = renderSize,
        hostBox = hostBox,
    )
}

/**
 * Prefers this package's CalculatorWidgetReceiver entry among the installed providers. If none is
 * found, it falls back to the info for a valid widget id, and otherwise returns null.
 */
private fun findCalcPreviewProviderInfo(context: Context, appWidgetId: Int): AppWidgetProviderInfo? {
    val manager = AppWidgetManager.getInstance(context)
    return manager.installedProviders.find {
        it.provider.packageName == context.packageName &&
            it.provider.className == CalculatorWidgetReceiver::class.java.name
    } ?: appWidgetId.takeIf { it != AppWidgetManager.INVALID_APPWIDGET_ID }
        ?.let { manager.getAppWidgetInfo(it) }
}

/**
 * A rendered frame is published only while its size, entitlement and rates still match the
 * latest input.
 */
internal fun shouldPublishCalcWidgetPreviewFrame(
    renderedSize: CalcWidgetPreviewSize,
    latestSize: CalcWidgetPreviewSize,
    entitlementUnchanged: Boolean = true,
    ratesUnchanged: Boolean = true,
): Boolean =
    renderedSize == latestSize && entitlementUnchanged && ratesUnchanged

/**
 * Log tag used when a preview render fails.
 */
private const val CALC_PREVIEW_TAG = "CalcWidgetPreview"
