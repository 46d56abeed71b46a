/*
 * Builds the chrome around the widget preview in the config screens. This covers the top bar with
 * its help, resize and collapse actions, the disclosure header, the size-help banner, the status
 * pill, and the layout shells that pad for window insets. rememberPersistedWidgetPreviewMode reads
 * the preview mode (COLLAPSED, COMPACT or EXPANDED) from the app's data store together with a
 * legacy collapsed flag, holds it locally and writes it back when the user changes it.
 * resolveWidgetPreviewMaxDisplayHeightDp turns a mode and the available height into the preview's
 * height cap. The help tooltip opens on its own at most once per screen, and stops doing so once
 * its never action stores HELP_SUPPRESSED.
 */
@file:JvmName("WidgetPreviewChromeComponentsKt")
@file:JvmMultifileClass


package com.selvirix.rateglance.phone.widget

import androidx.compose.foundation.BorderStroke
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.TooltipScope
import androidx.compose.material3.TooltipState
import androidx.compose.foundation.ScrollState
import unnamed.TrendWidgetRenderLambda2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.ExpandLess
import androidx.compose.material.icons.rounded.ExpandMore
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.ZoomInMap
import androidx.compose.material.icons.rounded.ZoomOutMap
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RichTooltip
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import com.selvirix.rateglance.R
import com.selvirix.rateglance.data.local.RateDataStore
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.ComposeResources
import unnamed.JobKey
import unnamed.NumberFormatting
import unnamed.ProgressSpinner
import androidx.compose.foundation.layout.RowScope
import unnamed.TextLabel
import unnamed.VectorIcon

/**
 * Height of the preview panel's own chrome, subtracted from the available height in both the
 * reserve and the EXPANDED calculations.
 */
private const val WIDGET_PREVIEW_PANEL_CHROME_HEIGHT_DP = 40f

/**
 * Each tag is set with Modifier.testTag on one control below, so test code can find that node.
 */
const val WIDGET_PREVIEW_COLLAPSE_ACTION_TEST_TAG = "widget-preview-collapse-action"
const val WIDGET_PREVIEW_DISCLOSURE_TEST_TAG = "widget-preview-disclosure"
const val WIDGET_PREVIEW_EXPAND_ACTION_TEST_TAG = "widget-preview-expand-action"
const val WIDGET_PREVIEW_HELP_DISMISS_ACTION_TEST_TAG = "widget-preview-help-dismiss-action"
const val WIDGET_PREVIEW_HELP_NEVER_ACTION_TEST_TAG = "widget-preview-help-never-action"
const val WIDGET_PREVIEW_HELP_POPUP_TEST_TAG = "widget-preview-help-popup"
const val WIDGET_PREVIEW_INFO_ACTION_TEST_TAG = "widget-preview-info-action"
const val WIDGET_PREVIEW_SIZE_HELP_ICON_TEST_TAG = "widget-preview-size-help-icon"
const val WIDGET_PREVIEW_SIZE_HELP_TEXT_TEST_TAG = "widget-preview-size-help-text"
const val WIDGET_PREVIEW_STATUS_TEST_TAG = "widget-preview-status"

/**
 * Used when nothing usable is stored and the legacy collapsed flag is false.
 */
private val DEFAULT_WIDGET_PREVIEW_MODE = WidgetPreviewMode.COMPACT

/**
 * 预览高度上限只与面板 mode 和可用高度相关，并为设置区保留最小高度。
 * COLLAPSED 返回 0。
 */
internal fun resolveWidgetPreviewMaxDisplayHeightDp(
    availableHeightDp: Float,
    mode: WidgetPreviewMode,
): Float {
    if (mode == WidgetPreviewMode.COLLAPSED) return 0f
    // The reserve leaves 120 for the settings and 40 for the panel chrome, and the mode's own cap
    // can never exceed it. For an available height of 800 the reserve is 640; COMPACT gives 800 ×
    // 0.22 = 176, clamped to 168; EXPANDED gives 400 − 40 = 360; the results are 168 and 360.
    val reservedHeightDp = availableHeightDp - WIDGET_CONFIG_MIN_SETTINGS_HEIGHT_DP -
        WIDGET_PREVIEW_PANEL_CHROME_HEIGHT_DP
    // A negative reserve becomes 0: an available height of 150 gives 150 − 160 = −10, so both
    // visible modes return 0 on very short screens.
    val safeReservedHeightDp = if (reservedHeightDp < 0f) 0f else reservedHeightDp

    val maxDisplayHeightDp = when (mode) {
        // Clamped to 96..168 before the reserve cap: at 300 available, 66 rises to 96, and the
        // reserve of 140 leaves it at 96.
        WidgetPreviewMode.COMPACT -> {
            (availableHeightDp * 0.22f).coerceIn(96f, 168f)
        }

        WidgetPreviewMode.EXPANDED -> {
            val expandedHeightDp = availableHeightDp * 0.5f - WIDGET_PREVIEW_PANEL_CHROME_HEIGHT_DP
            if (expandedHeightDp < 0f) 0f else expandedHeightDp
        }

        WidgetPreviewMode.COLLAPSED -> 0f
    }

    return minOf(maxDisplayHeightDp, safeReservedHeightDp)
}

/**
 * 55% of the window height, clamped to 96..320: a 600dp window gives 330, capped to 320, and a
 * 100dp window gives 55, raised to 96.
 */
internal fun resolveWidgetPreviewTooltipContentMaxHeightDp(windowHeightDp: Float): Float =
    (windowHeightDp * 0.55f).coerceIn(96f, 320f)

/**
 * A stored name wins only if it matches an entry exactly, and unknown names count as absent.
 * ("EXPANDED", true) gives EXPANDED, ("bogus", true) gives COLLAPSED, and (null, false) gives
 * defaultMode.
 */
fun resolveWidgetPreviewMode(
    storedModeName: String?,
    legacyCollapsed: Boolean,
    defaultMode: WidgetPreviewMode,
): WidgetPreviewMode {
    val storedMode = storedModeName?.let { name ->
        WidgetPreviewMode.entries.firstOrNull { it.name == name }
    }
    return storedMode ?: if (legacyCollapsed) WidgetPreviewMode.COLLAPSED else defaultMode
}

fun WidgetPreviewMode.isVisible(): Boolean = this != WidgetPreviewMode.COLLAPSED

/**
 * Only COLLAPSED maps to a mode, EXPANDED; the other two modes give null.
 */
fun widgetPreviewEditorVisitLift(mode: WidgetPreviewMode): WidgetPreviewMode? =
    if (mode == WidgetPreviewMode.COLLAPSED) WidgetPreviewMode.EXPANDED else null

/**
 * Labels the resize button by what it does next: shrink while EXPANDED, enlarge otherwise.
 */
fun widgetPreviewResizeActionLabelRes(mode: WidgetPreviewMode): Int =
    if (mode == WidgetPreviewMode.EXPANDED) {
        R.string.widget_preview_compact_action
    } else {
        R.string.widget_preview_enlarge_action
    }

/**
 * The result is built from localMode and two setters: the first also writes the mode to the data
 * store, and the second only changes local state. The mode is null until the data store's first
 * value arrives.
 */
@Composable
fun rememberPersistedWidgetPreviewMode(
    dataStore: RateDataStore,
    defaultMode: WidgetPreviewMode = DEFAULT_WIDGET_PREVIEW_MODE,
): PersistedWidgetPreviewMode {
    // 已保存的 mode 名称与旧版的折叠标记；读取完成前为 null
    val persistedChoice by produceState<Pair<String?, Boolean>?>(initialValue = null, dataStore) {
        // Two maps over the same data flow. A read error emits empty preferences, which reads as
        // no stored name and a false legacy flag.
        val storedModeName = dataStore.dataStore.data
            .catch { emit(emptyPreferences()) }
            .map { preferences -> preferences[WidgetPreviewPreferenceKeys.MODE] }
        val legacyCollapsed = dataStore.dataStore.data
            .catch { emit(emptyPreferences()) }
            .map { preferences -> preferences[WidgetPreviewPreferenceKeys.LEGACY_COLLAPSED] ?: false }
        // combine emits only once both maps have emitted, so the state goes from null to a
        // complete pair in one step.
        combine(storedModeName, legacyCollapsed) { name, collapsed -> name to collapsed }
            .collect { value = it }
    }
    // Saveable and keyed on the data store. It survives recreation, so a recreated screen keeps
    // its mode instead of rereading the store, and it resets when a different data store is
    // passed.
    var localMode by rememberSaveable(dataStore) { mutableStateOf<WidgetPreviewMode?>(null) }
    val scope = rememberCoroutineScope()

    // Fills localMode only while it is null. The first stored value sets it, and later emissions,
    // including the ones caused by the write below, never override a mode already chosen.
    LaunchedEffect(persistedChoice, defaultMode) {
        if (localMode == null) {
            localMode = persistedChoice?.let { (storedModeName, legacyCollapsed) ->
                resolveWidgetPreviewMode(storedModeName, legacyCollapsed, defaultMode)
            }
        }
    }

    return PersistedWidgetPreviewMode(
        localMode,
        { mode ->
            localMode = mode
            // Local state changes at once, while the write runs on the composition's coroutine
            // scope.
            scope.launch { persistWidgetPreviewMode(dataStore, mode) }
        },
        { mode -> localMode = mode },
    )
}

@Composable
fun WidgetConfigAvailableHeightColumn(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.(availableHeightDp: Float) -> Unit,
) {
    BoxWithConstraints(modifier = modifier) {
        // The raw dp value of the maximum height; under an unbounded parent such as a vertical
        // scroll, this value is infinite.
        val availableHeightDp = maxHeight.value
        Column(modifier = Modifier.fillMaxSize()) {
            content(availableHeightDp)
        }
    }
}

@Composable
fun WidgetConfigScrollableContent(
    modifier: Modifier = Modifier,
    contentInsets: WindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal),
    navigationBarInsets: WindowInsets = WindowInsets.navigationBars.only(WindowInsetsSides.Bottom),
    content: @Composable ColumnScope.() -> Unit,
) {
    // The horizontal insets pad outside the scroll, so the scroll area excludes them. The
    // navigation-bar padding comes after verticalScroll, so it becomes scrollable space at the end
    // of the content rather than a fixed gap.
    Column(
        modifier = modifier
            .windowInsetsPadding(contentInsets)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .windowInsetsPadding(navigationBarInsets),
    ) {
        content()
    }
}

@Composable
fun WidgetConfigBottomActionArea(
    modifier: Modifier = Modifier,
    contentInsets: WindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal),
    navigationBarInsets: WindowInsets = WindowInsets.navigationBars.only(WindowInsetsSides.Bottom),
    content: @Composable () -> Unit,
) {
    // Pads the horizontal safe-drawing insets, then the bottom navigation bar, then 16dp, so the
    // content sits above the navigation bar.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .windowInsetsPadding(contentInsets)
            .windowInsetsPadding(navigationBarInsets)
            .padding(bottom = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WidgetConfigTopAppBar(
    title: String,
    dataStore: RateDataStore,
    mode: WidgetPreviewMode,
    onModeChange: (WidgetPreviewMode) -> Unit,
    onNavigateBack: () -> Unit,
) {
    // The actions slot holds the preview toolbar actions, which read the data store for help
    // suppression and change the mode through onModeChange.
    TopAppBar(
        title = {
            Text(
                text = title,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        },
        navigationIcon = {
            IconButton(onClick = onNavigateBack) {
                Icon(
                    imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
                    contentDescription = null,
                )
            }
        },
        actions = {
            WidgetPreviewToolbarActions(dataStore, mode, onModeChange)
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.surface,
        ),
    )
}

@Composable
fun WidgetPreviewDisclosureHeader(
    title: String,
    expanded: Boolean,
    stateLabel: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentInsets: WindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal),
) {
    // mergeDescendants makes the header a single accessibility node that announces stateLabel; the
    // chevron has no description because that state already says whether the preview is expanded.
    Surface(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) { stateDescription = stateLabel }
            .testTag(WIDGET_PREVIEW_DISCLOSURE_TEST_TAG),
        shape = RectangleShape,
        color = MaterialTheme.colorScheme.surfaceContainerLowest,
        tonalElevation = 1.dp,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp)
                .windowInsetsPadding(contentInsets)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleSmall,
            )
            Icon(
                imageVector = if (expanded) Icons.Rounded.ExpandLess else Icons.Rounded.ExpandMore,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

@Composable
fun WidgetPreviewPreferenceLoading() {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.surface,
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }
    }
}

/**
 * Two forms share one onToggle: collapsed, a round info icon whose description is the help text;
 * expanded, the full text with a collapse chevron.
 */
@Composable
fun WidgetPreviewSizeHelp(
    collapsed: Boolean,
    onToggle: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val helpText = stringResource(R.string.widget_preview_calibration_hint)
    // The state label reuses the menu-bar hidden and shown strings.
    val stateLabel = stringResource(
        if (collapsed) R.string.widget_rate_list_menu_bar_hidden else R.string.widget_rate_list_menu_bar_shown,
    )

    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        if (collapsed) {
            // 折叠时只显示一个圆形图标按钮
            Surface(
                onClick = onToggle,
                modifier = Modifier
                    .semantics { stateDescription = stateLabel }
                    .testTag(WIDGET_PREVIEW_SIZE_HELP_ICON_TEST_TAG),
                shape = CircleShape,
                color = MaterialTheme.colorScheme.surfaceContainerLowest,
                tonalElevation = 1.dp,
            ) {
                Icon(
                    imageVector = Icons.Rounded.Info,
                    contentDescription = helpText,
                    modifier = Modifier
                        .padding(6.dp)
                        .size(18.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        } else {
            Surface(
                onClick = onToggle,
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics(mergeDescendants = true) { stateDescription = stateLabel }
                    .testTag(WIDGET_PREVIEW_SIZE_HELP_TEXT_TEST_TAG),
                shape = RectangleShape,
                color = MaterialTheme.colorScheme.surfaceContainerLowest,
                tonalElevation = 1.dp,
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = helpText,
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Icon(
                        imageVector = Icons.Rounded.ExpandLess,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
        }
    }
}

@Composable
internal fun WidgetPreviewStatusPill(
    status: WidgetPreviewStatus,
    modifier: Modifier = Modifier,
) {
    // Loading shows a spinner with the loading text; every other status shows only the generic
    // error text.
    val statusLabel = stringResource(
        if (status == WidgetPreviewStatus.Loading) R.string.widget_loading else R.string.alert_error_generic,
    )

    Surface(
        modifier = modifier.testTag(WIDGET_PREVIEW_STATUS_TEST_TAG),
        shape = RectangleShape,
        color = MaterialTheme.colorScheme.surfaceContainerLowest,
        tonalElevation = 1.dp,
        shadowElevation = 2.dp,
    ) {
        Row(
            modifier = Modifier
                .heightIn(min = 48.dp)
                .padding(horizontal = 18.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (status == WidgetPreviewStatus.Loading) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.5.dp)
            }
            Text(
                text = statusLabel,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * How far the preview may be enlarged: 2.5 times while EXPANDED, and 1 otherwise.
 */
internal fun widgetPreviewMaxDisplayScale(mode: WidgetPreviewMode): Float =
    when (mode) {
        WidgetPreviewMode.EXPANDED -> 2.5f
        WidgetPreviewMode.COMPACT,
        WidgetPreviewMode.COLLAPSED,
        -> 1f
    }

/**
 * COLLAPSED offers the show action, and both visible modes offer collapse.
 */
internal fun widgetPreviewVisibilityActionLabelRes(mode: WidgetPreviewMode): Int =
    when (mode) {
        WidgetPreviewMode.COLLAPSED -> R.string.widget_preview_show_action
        WidgetPreviewMode.COMPACT,
        WidgetPreviewMode.EXPANDED,
        -> R.string.widget_preview_collapse_action
    }

/**
 * Height kept for the settings area below the preview; resolveWidgetPreviewMaxDisplayHeightDp
 * subtracts it.
 */
private const val WIDGET_CONFIG_MIN_SETTINGS_HEIGHT_DP = 120f

@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
private fun WidgetPreviewToolbarActions(
    dataStore: RateDataStore,
    currentMode: WidgetPreviewMode,
    onModeChange: (WidgetPreviewMode) -> Unit,
) {
    // 读取完成前为 null
    val helpSuppressed by produceState<Boolean?>(initialValue = null, dataStore) {
        // A read error emits empty preferences, which reads as not suppressed.
        dataStore.dataStore.data
            .catch { emit(emptyPreferences()) }
            .map { preferences -> preferences[WidgetPreviewPreferenceKeys.HELP_SUPPRESSED] ?: false }
            .collect { value = it }
    }
    // Saveable, so the tooltip auto-opens at most once per screen, across recreation as well.
    var autoOpenHandled by rememberSaveable { mutableStateOf(false) }
    // Persistent, so it stays open until dismissed rather than timing out.
    val helpTooltipState = rememberTooltipState(isPersistent = true)
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    val tooltipContentMaxHeightDp = resolveWidgetPreviewTooltipContentMaxHeightDp(
        windowHeightDp = LocalConfiguration.current.screenHeightDp.toFloat(),
    )

    // 设置读取完成后，若用户未选择不再提示，则自动弹出一次帮助
    LaunchedEffect(helpSuppressed) {
        // Waits for the first real read, a non-null value. That read marks the auto-open as
        // handled either way, and only false opens the tooltip, so a later write of true changes
        // nothing on this screen.
        if (!autoOpenHandled && helpSuppressed != null) {
            autoOpenHandled = true
            if (helpSuppressed == false) {
                helpTooltipState.show()
            }
        }
    }

    // enableUserInput false leaves the info button as the only way to open the tooltip. The
    // tooltip content is a TrendWidgetRenderLambda2 over the same values that j takes.
    TooltipBox(
        positionProvider = TooltipDefaults.rememberRichTooltipPositionProvider(),
        // The first commit's lambda class of this tooltip (its case 1 runs j below).
        tooltip = TrendWidgetRenderLambda2(tooltipContentMaxHeightDp, scrollState, helpTooltipState, scope, dataStore)
            as @Composable TooltipScope.() -> Unit,
        state = helpTooltipState,
        focusable = true,
        enableUserInput = false,
    ) {
        // Toggles the tooltip: dismiss when it is visible, otherwise open it through
        // showHelpTooltip on the composition scope.
        IconButton(
            onClick = {
                if (helpTooltipState.isVisible) {
                    helpTooltipState.dismiss()
                } else {
                    scope.launch { showHelpTooltip(helpTooltipState) }
                }
            },
            modifier = Modifier.testTag(WIDGET_PREVIEW_INFO_ACTION_TEST_TAG),
        ) {
            infoActionContent()
        }
    }
    // Switches between EXPANDED and COMPACT; from COLLAPSED it goes straight to EXPANDED.
    IconButton(
        onClick = {
            onModeChange(
                if (currentMode == WidgetPreviewMode.EXPANDED) {
                    WidgetPreviewMode.COMPACT
                } else {
                    WidgetPreviewMode.EXPANDED
                },
            )
        },
        modifier = Modifier.testTag(WIDGET_PREVIEW_EXPAND_ACTION_TEST_TAG),
    ) {
        Icon(
            imageVector = if (currentMode == WidgetPreviewMode.EXPANDED) {
                Icons.Rounded.ZoomInMap
            } else {
                Icons.Rounded.ZoomOutMap
            },
            contentDescription = stringResource(
                widgetPreviewResizeActionLabelRes(currentMode),
            ),
        )
    }
    // From COLLAPSED it shows the compact preview, and from either visible mode it collapses.
    IconButton(
        onClick = {
            onModeChange(
                if (currentMode == WidgetPreviewMode.COLLAPSED) {
                    WidgetPreviewMode.COMPACT
                } else {
                    WidgetPreviewMode.COLLAPSED
                },
            )
        },
        modifier = Modifier.testTag(WIDGET_PREVIEW_COLLAPSE_ACTION_TEST_TAG),
    ) {
        Icon(
            imageVector = if (currentMode == WidgetPreviewMode.COLLAPSED) {
                Icons.Rounded.ExpandMore
            } else {
                Icons.Rounded.ExpandLess
            },
            contentDescription = stringResource(
                widgetPreviewVisibilityActionLabelRes(currentMode),
            ),
        )
    }
}

/**
 * The help tooltip of [WidgetPreviewToolbarActions]: the calibration hint with its "never" and
 * dismiss actions (the first commit's lambda class TrendWidgetRenderLambda2, case 1, calls it by
 * this name). Returns Unit as an object, as that lambda's invoke returns it.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
internal fun j(
    tooltipContentMaxHeightDp: Float,
    scrollState: ScrollState,
    helpTooltipState: TooltipState,
    scope: CoroutineScope,
    dataStore: RateDataStore,
    tooltipScope: TooltipScope,
): Any {
    // Draws a rich tooltip at most 320dp wide. The calibration hint and the two actions sit in a
    // column capped at tooltipContentMaxHeightDp that scrolls with the shared scroll state, so
    // long text stays reachable in short windows.
    with(tooltipScope) {
        RichTooltip(
            modifier = Modifier
                .widthIn(max = 320.dp)
                .testTag(WIDGET_PREVIEW_HELP_POPUP_TEST_TAG),
            caretSize = TooltipDefaults.caretSize,
            colors = TooltipDefaults.richTooltipColors(
                containerColor = MaterialTheme.colorScheme.inverseSurface,
                contentColor = MaterialTheme.colorScheme.inverseOnSurface,
                titleContentColor = MaterialTheme.colorScheme.inverseOnSurface,
                actionContentColor = MaterialTheme.colorScheme.inverseOnSurface,
            ),
        ) {
            Column(
                modifier = Modifier
                    .heightIn(max = tooltipContentMaxHeightDp.dp)
                    .verticalScroll(scrollState)
                    .padding(vertical = 8.dp),
            ) {
                Text(stringResource(R.string.widget_preview_calibration_hint))
                Spacer(modifier = Modifier.height(12.dp))
                // FlowRow lets the actions wrap onto a second line when both don't fit the 320dp
                // width, keeping them right-aligned with 8dp gaps.
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Dismisses first, then writes HELP_SUPPRESSED as true. The write stops future
                    // auto-opens but has no effect on this screen, whose auto-open is already
                    // handled.
                    OutlinedButton(
                        onClick = {
                            helpTooltipState.dismiss()
                            scope.launch {
                                dataStore.dataStore.edit { preferences ->
                                    preferences[WidgetPreviewPreferenceKeys.HELP_SUPPRESSED] = true
                                }
                            }
                        },
                        modifier = Modifier
                            .heightIn(min = 36.dp)
                            .testTag(WIDGET_PREVIEW_HELP_NEVER_ACTION_TEST_TAG),
                        colors = ButtonDefaults.outlinedButtonColors(
                            contentColor = MaterialTheme.colorScheme.inverseOnSurface,
                        ),
                        border = BorderStroke(
                            1.dp,
                            MaterialTheme.colorScheme.inverseOnSurface.copy(alpha = 0.68f),
                        ),
                        contentPadding = PaddingValues(horizontal = 12.dp),
                    ) {
                        Text(stringResource(R.string.widget_preview_help_never_action))
                    }
                    // Closes through a DismissRateSourceAction built on the same tooltip state.
                    TextButton(
                        onClick = DismissRateSourceAction(helpTooltipState),
                        modifier = Modifier
                            .heightIn(min = 36.dp)
                            .testTag(WIDGET_PREVIEW_HELP_DISMISS_ACTION_TEST_TAG),
                        contentPadding = PaddingValues(horizontal = 12.dp),
                    ) {
                        Text(stringResource(R.string.widget_preview_help_dismiss_action))
                    }
                }
            }
        }
    }
    // Returns Unit typed as Any, the result its signature declares.
    return Unit
}

/** "信息"按钮图标。 */
@androidx.compose.runtime.Composable
internal fun infoActionContent() {
    VectorIcon.render(
        NumberFormatting.infoIcon(),
        ComposeResources.string(
            com.selvirix.rateglance.R.string.widget_preview_info_action,
        ),
    )
}

/**
 * Declared on RowScope, so callers need a RowScope receiver in scope.
 */
@androidx.compose.runtime.Composable
internal fun RowScope.dismissBannerContent() {
    TextLabel.render(
        text = ComposeResources.string(
            com.selvirix.rateglance.R.string.dismiss_trial_expired_banner,
        ),
    )
}

/** 加载态:铺满并居中的进度指示器。 */
@androidx.compose.runtime.Composable
private fun emptyFillContent() {
    Box(
        modifier = androidx.compose.foundation.layout.d.c,
        contentAlignment = JobKey.center,
    ) { ProgressSpinner.show() }
}

@androidx.compose.runtime.Composable
internal fun RowScope.rotateNeverContent() {
    // Declared on RowScope like dismissBannerContent, so it can only be called inside a row.
    TextLabel.render(
        text = ComposeResources.string(
            com.selvirix.rateglance.R.string.history_rotate_never,
        ),
    )
}

/** 返回图标(无描述)。 */
@androidx.compose.runtime.Composable
private fun emptyIconContent() {
    VectorIcon.render(NumberFormatting.backIcon(), null)
}
