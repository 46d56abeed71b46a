/*
 * Draws a live preview of the rate list widget inside its config screen. The widget's stored size
 * options give a render size and an on-screen host box. The draft, that size, the entitlement
 * access and the rates version form one input, which a launched effect streams through
 * collectConflatedPreviewFrames, rendering off the main thread and keeping finished frames in
 * Compose state. The host shows the newest frame that matches the current size in a platform view
 * scaled to the space available, or else a loading or error pill. Nothing renders before the first
 * entitlement snapshot arrives or while the preview mode is hidden.
 */
package com.selvirix.rateglance.phone.widget

// Written from the calls of the first commit's preview lambda groups (PreviewLambda,
// PreviewPanelFunction2/3 and TaggedFunction1 name RateListWidgetPreviewPanelKt), after the
// calculator widget's panel, which has the same shape.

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
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import com.selvirix.rateglance.domain.model.PremiumFeature
import com.selvirix.rateglance.data.local.RateDataStore
/**
 * Interval in milliseconds passed on every call to collectConflatedPreviewFrames.
 */
private const val RATE_LIST_PREVIEW_FRAME_INTERVAL_MS = 90L

@Composable
fun RateListWidgetPreviewPanel(
    appWidgetId: Int,
    repository: RateDataStore,
    draft: RateListWidgetPreviewDraft,
    mode: WidgetPreviewMode,
    maxDisplayHeightDp: Float,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Bumped on each resume; because it keys the geometry and renderer remembers below, returning
    // to this screen rereads the widget options and builds a fresh renderer.
    var lifecycleRefreshKey by remember(appWidgetId) { mutableIntStateOf(0) }

    // The observer is removed when the effect leaves or its keys change, so an old owner or widget
    // id never keeps counting resumes.
    DisposableEffect(lifecycleOwner, appWidgetId) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                lifecycleRefreshKey += 1
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Recomputed on a new widget id, a resume or any change in screen metrics, so rotation or a
    // density change rereads the options and rebuilds the host box.
    val geometry = remember(
        appWidgetId,
        lifecycleRefreshKey,
        configuration.densityDpi,
        configuration.orientation,
        configuration.screenWidthDp,
        configuration.screenHeightDp,
    ) {
        currentRateListPreviewGeometry(context, appWidgetId)
    }
    val hostSize = geometry.renderSize
    // A new renderer also restarts the render effect below, which is keyed on it.
    val renderer = remember(context.applicationContext, repository, appWidgetId, lifecycleRefreshKey) {
        RateListWidgetPreviewRenderer(context, repository)
    }
    // Remembered per repository so recomposition does not resubscribe; distinctUntilChanged drops
    // snapshots that map to equal access, so they make no new input.
    val accessFlow = remember(repository) {
        repository.observeEntitlement().map { snapshot ->
            RateListWidgetPreviewAccess(
                isPremium = snapshot.unlocks(PremiumFeature.RATE_LIST_WIDGET),
                trialClaimable = snapshot.trialClaimable,
            )
        }.distinctUntilChanged()
    }
    // Starts as null, which keeps latestInput null and the stream idle until the first snapshot
    // arrives.
    val access by accessFlow.collectAsState(initial = null)
    val entitlementFlow = remember(repository) { repository.observeRatesVersion() }
    // Part of the input, so a new rates version makes a new input and counts in the publish check
    // even when draft, size and access are unchanged.
    val entitlementVersion by entitlementFlow.collectAsState(initial = 0L)
    val currentAccess = access
    val latestInput = if (currentAccess != null) {
        RateListWidgetPreviewInput(
            draft = draft,
            size = hostSize,
            access = currentAccess,
            ratesVersion = entitlementVersion,
        )
    } else {
        null
    }
    // Lets the long-lived effect read the newest input without being restarted by each draft edit.
    val latestInputState = rememberUpdatedState(latestInput)
    var isRenderingLatestInput by remember { mutableStateOf(false) }
    var renderFailedLatestInput by remember { mutableStateOf(false) }
    var streamedFrame by remember { mutableStateOf<RateListWidgetPreviewFrame?>(null) }

    // Keyed on renderer and mode only; a hidden mode returns at once, and switching to a visible
    // mode restarts the stream.
    LaunchedEffect(renderer, mode) {
        if (!mode.isVisible()) return@LaunchedEffect
        // The publish check compares the rendered input with the latest by size, access and rates
        // version but not by draft, so a frame from an earlier draft is still published when only
        // the draft changed; a null latest input publishes nothing.
        collectConflatedPreviewFrames(
            snapshotFlow { latestInputState.value }
                .filterNotNull(),
                { latestInputState.value },
                RATE_LIST_PREVIEW_FRAME_INTERVAL_MS,
                { input ->
                    withContext(Dispatchers.Default) {
                        // Runs on Dispatchers.Default, keeping the widget render off the main
                        // thread.
                        renderer.render(
                            draft = input.draft,
                            size = input.size,
                            access = input.access,
                        )
                    }
                },
                { first, second ->
                    second != null && shouldPublishRateListWidgetPreviewFrame(
                        first.size,
                        second.size,
                        first.access == second.access,
                        first.ratesVersion == second.ratesVersion,
                    )
                },
                {
                    // A render is starting, so the spinner is shown and any earlier failure is
                    // cleared.
                    isRenderingLatestInput = true
                    renderFailedLatestInput = false
                },
                { input, rendered ->
                    streamedFrame = RateListWidgetPreviewFrame(input, rendered)
                },
                { rendering -> isRenderingLatestInput = rendering },
                { input, error ->
                    Log.w(RATE_LIST_PREVIEW_TAG, "Unable to render in-config preview", error)
                    // A failure sets the error and drops the frame only while the failed input is
                    // still the latest; a failure for an input already replaced is only logged.
                    if (latestInputState.value == input) {
                        streamedFrame = null
                        renderFailedLatestInput = true
                    }
                },
            )
    }

    // A hidden mode composes nothing here, while the stored frame and flags stay in state.
    if (mode.isVisible()) {
        val hostDp = geometry.hostBox
        // A frame is shown only if it was rendered for the current size and access. For example,
        // after a premium unlock, a frame drawn for the locked access stays hidden until one for
        // the new access arrives.
        val displayedFrame = streamedFrame?.takeIf {
            it.input.size == hostSize && it.input.access == access
        }
        // Height cap for this mode, derived from the screen-height limit the caller passes.
        val effectiveMaxHeightDp = resolveWidgetPreviewMaxDisplayHeightDp(maxDisplayHeightDp, mode)
        Box(
            modifier = modifier.fillMaxWidth(),
        ) {
            // Padded, at most 480 dp wide, and kept clear of horizontal safe-drawing insets.
            RateListWidgetPreviewHost(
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
 * Fits the preview to its constraints and draws the frame, spinner or pill through the box
 * content.
 */
@Composable
private fun RateListWidgetPreviewHost(
    appWidgetId: Int,
    size: RateListWidgetPreviewSize,
    hostDp: WidgetExactSizeDp,
    frame: RateListWidgetPreviewFrame?,
    showSpinner: Boolean,
    hasError: Boolean,
    maxDisplayHeightDp: Float,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Looked up once per widget id and context rather than on each recomposition.
    val providerInfo = remember(appWidgetId, context) {
        findRateListPreviewProviderInfo(context, appWidgetId)
    }
    // The content lambda built from the host's arguments is cast to the scope-receiver type that
    // BoxWithConstraints expects.
    BoxWithConstraints(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
        content = PreviewPanelFunction3(hostDp, maxDisplayHeightDp, frame, size, showSpinner, hasError, providerInfo, appWidgetId, 1)
            as @Composable BoxWithConstraintsScope.() -> Unit,
    )
}

/** The host's box content (PreviewPanelFunction3's rate-list case, the content lambda it is given). */
@Composable
internal fun composePreviewHostBox(
    hostDp: WidgetExactSizeDp,
    maxDisplayHeightDp: Float,
    frame: RateListWidgetPreviewFrame?,
    size: RateListWidgetPreviewSize,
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
        // Shrinks the widget to fit and never enlarges it. A 320×160 dp host with 280 dp available
        // and a 400 dp height cap gives min(1, 0.875, 2.5) = 0.875, drawn at 280×140 dp; a
        // negative ratio is clamped to 0.
        val scale =
            minOf(
                1f,
                availableWidthDp / hostDp.widthDp,
                maxDisplayHeightDp / hostDp.heightDp,
            ).coerceAtLeast(0f)
        val displayWidthDp = widthDp * scale
        val displayHeightDp = heightDp * scale
        val clipRadius = widgetPreviewClipRadius(scale)
        // Checks size only; the panel has already dropped frames whose access differs.
        val matchedFrame = frame?.takeIf { it.input.size == size }

        // Always reserves the scaled height plus 24 dp, whichever of frame, pill or spinner is
        // shown.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height((displayHeightDp + 24f).dp),
        ) {
            // An error wins over a frame, and the loading pill shows only when there is neither.
            when {
                hasError -> {
                    WidgetPreviewStatusPill(WidgetPreviewStatus.Error)
                }

                matchedFrame != null -> {
                    // The on-screen box takes the scaled size and is rounded only when
                    // widgetPreviewClipRadius returned a radius for this scale.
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
                        // A new size or host box discards the platform view and creates a new one,
                        // releasing the old.
                        key(size, hostDp) {
                            // The view is laid out at the full widget size and only its drawing is
                            // scaled, so its content is laid out as at that size but shown
                            // smaller.
                            AndroidView(
                                modifier = Modifier
                                    .requiredSize(width = widthDp.dp, height = heightDp.dp)
                                    .graphicsLayer {
                                        scaleX = scale
                                        scaleY = scale
                                    },
                                factory = { viewContext ->
                                    RateListPreviewHostView(viewContext).apply {
                                        // Without provider info, the view is never bound to the
                                        // widget id.
                                        if (providerInfo != null) {
                                            setAppWidget(appWidgetId, providerInfo)
                                        }
                                        setPadding(0, 0, 0, 0)
                                        // Focus and accessibility are kept out of the preview's
                                        // children, so it cannot be navigated into.
                                        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                                        importantForAccessibility =
                                            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                                    }
                                },
                                update = {
                                    if (it.lastRendered !== matchedFrame.rendered) {
                                        // Submits only when the rendered object differs by
                                        // identity, so recomposing with the same frame does not
                                        // redraw the view.
                                        it.submit(matchedFrame.rendered)
                                    }
                                },
                                onRelease = RateListPreviewHostView::release,
                            )
                        }
                    }
                }

                else -> {
                    WidgetPreviewStatusPill(WidgetPreviewStatus.Loading)
                }
            }
            // The spinner overlays a shown frame while a newer render runs; with no frame, the
            // pill stands alone.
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
    // Always returns Unit, typed as Any for its caller.
    return Unit
}

/** PreviewLambda's rate-list case: the panel drawn again with the arguments it captured. */
@Composable
internal fun updateRateListWidgetPreviewPanel(
    appWidgetId: Int,
    repository: RateDataStore,
    draft: RateListWidgetPreviewDraft,
    mode: WidgetPreviewMode,
    maxDisplayHeightDp: Float,
    modifier: Modifier,
    changed: Int,
    default: Int,
): Any {
    RateListWidgetPreviewPanel(appWidgetId, repository, draft, mode, maxDisplayHeightDp, modifier)
    return Unit
}

/** PreviewPanelFunction2's rate-list case: the host drawn again with the arguments it captured. */
@Composable
internal fun updateRateListWidgetPreviewHost(
    appWidgetId: Int,
    size: RateListWidgetPreviewSize,
    hostDp: WidgetExactSizeDp,
    frame: RateListWidgetPreviewFrame?,
    showSpinner: Boolean,
    hasError: Boolean,
    maxDisplayHeightDp: Float,
    modifier: Modifier,
    changed: Int,
    default: Int,
): Any {
    RateListWidgetPreviewHost(appWidgetId, size, hostDp, frame, showSpinner, hasError, maxDisplayHeightDp, modifier)
    return Unit
}

/** The render size from the widget's options and the host box drawn on screen. */
private fun currentRateListPreviewGeometry(context: Context, appWidgetId: Int): RateListPreviewGeometry {
    // An invalid widget id yields no options, and every size below then falls back to 0.
    val options = appWidgetId.takeIf { it != AppWidgetManager.INVALID_APPWIDGET_ID }
        ?.let { AppWidgetManager.getInstance(context).getAppWidgetOptions(it) }
    val renderSize = resolveRateListWidgetPreviewSize(
        minWidthDp = options?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) ?: 0,
        minHeightDp = options?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT) ?: 0,
        maxWidthDp = options?.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH) ?: 0,
        maxHeightDp = options?.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT) ?: 0,
    )
    // The host box combines the options' exact portrait size with the render size.
    val hostBox = resolveWidgetPreviewHostBoxDp(
        exactSize = exactPortraitWidgetSizeDp(options),
        renderWidthDp = renderSize.widthDp,
        renderHeightDp = renderSize.heightDp,
    )
    return RateListPreviewGeometry(renderSize = renderSize, hostBox = hostBox)
}

/**
 * A data class, so two geometries with equal sizes compare equal.
 */
private data class RateListPreviewGeometry(
    val renderSize: RateListWidgetPreviewSize,
    val hostBox: WidgetExactSizeDp,
)

private fun findRateListPreviewProviderInfo(context: Context, appWidgetId: Int): AppWidgetProviderInfo? {
    val manager = AppWidgetManager.getInstance(context)
    /**
     * Prefers this app's installed provider for the rate list receiver. Only when none is found
     * does a valid widget id fall back to its own info; otherwise the result is null.
     */
    return manager.installedProviders.find {
        it.provider.packageName == context.packageName &&
            it.provider.className == RateListWidgetReceiver::class.java.name
    } ?: appWidgetId.takeIf { it != AppWidgetManager.INVALID_APPWIDGET_ID }
        ?.let { manager.getAppWidgetInfo(it) }
}

/** A rendered frame is published only while its size, access and rates still match the latest input. */
internal fun shouldPublishRateListWidgetPreviewFrame(
    renderedSize: RateListWidgetPreviewSize,
    latestSize: RateListWidgetPreviewSize,
    accessUnchanged: Boolean = true,
    ratesUnchanged: Boolean = true,
): Boolean =
    renderedSize == latestSize && accessUnchanged && ratesUnchanged

/**
 * Log tag for render failures.
 */
private const val RATE_LIST_PREVIEW_TAG = "RateListWidgetPreview"
