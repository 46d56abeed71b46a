/*
 * Runs the setup and edit screen for a calculator home-screen widget and writes the result into
 * that widget's stored state. The activity reads the widget ID from its launch intent and asks
 * CalcWidgetConfigViewModel to load a draft through loadCalcWidgetConfig. It binds a
 * compare-and-set mutation token captured at opening, so a later save can tell whether the widget
 * changed in the meantime. CalcWidgetConfigScreen renders the draft and sends every edit back as a
 * pure CalcWidgetConfigDraft transform through onDraftChange. On save, saveAndFinish commits the
 * draft only while that token is still current, then recomputes pairs, re-initializes widgets and
 * queues a rate refresh.
 */
@file:JvmName("CalcWidgetConfigActivityKt")
@file:JvmMultifileClass

package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.lifecycleScope
import com.selvirix.rateglance.domain.model.AppTheme
import com.selvirix.rateglance.domain.model.appJson
import com.selvirix.rateglance.worker.RateUpdateWorker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import unnamed.PhoneTheme
import unnamed.LocaleUtils
import unnamed.EntitlementRepository
import com.selvirix.rateglance.data.local.RateDataStore
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.selvirix.rateglance.R
import com.selvirix.rateglance.domain.model.CalcWidgetKeypadLayout
import com.selvirix.rateglance.domain.model.FlagDisplayMode
import com.selvirix.rateglance.domain.model.TimestampDisplayMode
import com.selvirix.rateglance.domain.model.WidgetForegroundOverride
import com.selvirix.rateglance.domain.model.WidgetThemeMode
import com.selvirix.rateglance.phone.widget.common.SliderWithReset
import com.selvirix.rateglance.phone.widget.common.WidgetTwoChoiceRow
import kotlinx.coroutines.flow.first
import sh.calvin.reorderable.ReorderableColumn
import unnamed.CurrencyFlag
import unnamed.CurrencyPicker
import unnamed.FlagDisplayFunction
import unnamed.TimestampFormatter
import unnamed.WidgetIntAction
import unnamed.ColorsLocal
import unnamed.ComposeResources
import unnamed.ContinuationHelper
import unnamed.FontWeights
import unnamed.JobKey
import unnamed.ModifierBase
import unnamed.NumberFormatting
import unnamed.RowArrangements
import unnamed.TextLabel
import unnamed.TypographyLocal
import unnamed.VectorIcon
import unnamed.actionStyle
import unnamed.render
import unnamed.titleWeight

/**
 * Activity flow: the result starts as RESULT_CANCELED, a token is resolved before any UI is shown,
 * and the UI switches on the ViewModel's phase. The result turns into RESULT_OK once the phase is
 * READY, and again on save. State that must survive recreation (the loaded draft and the bound
 * token) lives in configViewModel, not in activity fields.
 */
@AndroidEntryPoint
class CalcWidgetConfigActivity : Hilt_CalcWidgetConfigActivity() {

    /**
     * Hilt fills this during super.onCreate. It is read only inside the setContent lambda, which
     * runs after injection, to warm exchange rates for the live preview.
     */
    @Inject
    lateinit var repository: EntitlementRepository

    /**
     * Survives configuration changes, so a rotation keeps the loaded draft and the retained token.
     * That retained token is read back through currentMutationToken(appWidgetId) and passed to the
     * opening-token resolver.
     */
    private val configViewModel: CalcWidgetConfigViewModel by viewModels()

    /**
     * Stays INVALID_APPWIDGET_ID when the intent carries no ID. In that case token binding is
     * skipped, the loader returns defaults, and saveAndFinish finishes without writing anything.
     */
    private var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID

    /**
     * Every resource lookup for this activity goes through the context returned by
     * LocaleUtils.wrap, including the stringResource calls in the screens below.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleUtils.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.prepareWidgetConfigBackdrop()

        // 先设为取消，覆盖 Compose 之前的所有早返回路径
        setResult(RESULT_CANCELED)

        // A missing extra falls back to INVALID_APPWIDGET_ID rather than throwing. Every later
        // branch tests against that value.
        appWidgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID,
        )

        // One RateDataStore instance is shared by the loader, the theme flow, the preview, the
        // screen and the save path for this activity instance.
        val dataStore = RateDataStore(this, appJson)
        // The loader and state-store calls below capture the application context, not this
        // activity. This means the lambdas handed to the ViewModel and the coroutine do not hold a
        // reference to the activity itself.
        val appContext = applicationContext

        // 启动一次性加载配置
        configViewModel.loadIfNeeded(appWidgetId) {
            // loadCalcWidgetConfig is a suspend function, so the ViewModel runs this lambda inside
            // a coroutine and publishes the result through uiState.
            loadCalcWidgetConfig(appContext, appWidgetId, dataStore)
        }

        // Tokens exist only for a real widget ID. With an invalid ID the screen still opens, but
        // nothing can be committed.
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            // 确定打开时的 CAS token 并绑定到 ViewModel；无法确定时直接 finish
            val capturedToken = CalcWidgetStateStore(appContext).captureMutationToken(appWidgetId)
            // Combines four inputs into one token: the intent, whether this is a restore
            // (savedInstanceState non-null), the token already retained by the ViewModel, and the
            // token captured just now. The resolver returns null when the intent's widget does not
            // match the captured token's widget, or when the shared resolver rejects the pair.
            val openingToken = resolveCalcWidgetConfigActivityOpeningToken(
                intent,
                savedInstanceState,
                configViewModel.currentMutationToken(appWidgetId),
                capturedToken,
            )
            // Finishing here leaves the RESULT_CANCELED set above in place, so the host treats the
            // configuration as abandoned.
            if (openingToken == null) {
                finish()
                return
            }
            // Binding happens before setContent, so the editor can never submit without a token
            // for a valid widget. The lambda simply returns the already-resolved value.
            configViewModel.bindMutationToken(appWidgetId) { openingToken }
        }

        setContent {
            // AppTheme.SYSTEM is only the initial value. Frames drawn before the DataStore flow
            // emits use it, and later frames follow the stored theme.
            val appTheme by dataStore.observeTheme().collectAsState(AppTheme.SYSTEM)

            PhoneTheme(appTheme) {
                val uiState by configViewModel.uiState.collectAsState()
                // Keyed on phase, so warmRatesForPreview is called again on every phase change
                // (LOADING → READY, for example). debugBuild is fixed to false here.
                LaunchedEffect(uiState.phase) {
                    configViewModel.warmRatesForPreview {
                        warmRatesForWidgetPreview(repository, debugBuild = false)
                    }
                }
                // 就绪后回传 RESULT_OK
                LaunchedEffect(uiState.phase) {
                    // Once READY, the result is already RESULT_OK with the widget ID. Leaving
                    // through back after this point still reports success to the host, even if the
                    // draft is never saved.
                    if (uiState.phase == WidgetConfigPhase.READY) {
                        setResult(RESULT_OK, Intent().apply { putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId) })
                    }
                }
                Surface(modifier = Modifier.fillMaxSize(), color = Color.Unspecified) {
                    // LOADING and LOAD_FAILED show the status screen. Every other phase, READY
                    // included, falls to the editor branch and reads uiState.draft.
                    when (uiState.phase) {
                        WidgetConfigPhase.LOADING -> {
                            CalcWidgetConfigStatusScreen(
                                isError = false,
                                onBack = { finish() },
                            )
                        }
                        WidgetConfigPhase.LOAD_FAILED -> {
                            CalcWidgetConfigStatusScreen(
                                isError = true,
                                onBack = { finish() },
                            )
                        }
                        else -> {
                            val draft = uiState.draft
                            val appCalcCurrencies = uiState.appCalcCurrencies
                            // onDraftChange receives transform functions rather than finished
                            // drafts, so each edit is applied by the ViewModel to its latest
                            // draft. onSave asks the ViewModel for the submitted draft and only
                            // then calls saveAndFinish with it.
                            CalcWidgetConfigScreen(
                                appWidgetId = appWidgetId,
                                dataStore = dataStore,
                                draft = draft,
                                calculatorCurrencies = appCalcCurrencies,
                                onDraftChange = configViewModel::updateDraft,
                                onBack = { finish() },
                                onSave = {
                                    configViewModel.submitCurrentDraft { savedDraft ->
                                        saveAndFinish(savedDraft, dataStore)
                                    }
                                },
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Commit path: check the widget ID, set RESULT_OK, fetch the bound token, then in a coroutine
     * apply the draft with compare-and-set. Only on a successful write does it recompute
     * aggregates, refresh all calculator widgets and queue a worker. Every exit path ends in
     * finish().
     */
    private fun saveAndFinish(
        draft: CalcWidgetConfigDraft,
        dataStore: RateDataStore,
    ) {
        // Without a widget there is nothing to write to. The activity closes with whatever result
        // was last set.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }
        // Set before the asynchronous write, so the host sees success even if the write later
        // loses the compare-and-set and the activity just finishes.
        setResult(RESULT_OK, Intent().apply { putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId) })
        val appContext = applicationContext
        // A missing token means the ViewModel never bound one. The save is dropped and the
        // activity closes.
        val token = configViewModel.currentMutationToken(appWidgetId) ?: run {
            finish()
            return
        }
        // isActive compares the widget's current provider against CalculatorWidgetReceiver.
        // getAppWidgetInfo returns null for a deleted ID, and the null-safe comparison then yields
        // false.
        val mgr = AppWidgetManager.getInstance(appContext)
        val componentName = ComponentName(appContext, CalculatorWidgetReceiver::class.java)
        // widget 仍属于本 provider 时才视为有效
        val isActive: (Int) -> Boolean = { id ->
            mgr.getAppWidgetInfo(id)?.provider == componentName
        }
        // The coroutine belongs to the activity's lifecycle scope, so it is cancelled if the
        // activity is destroyed before the write returns. finish() is called only inside it, after
        // the work is done.
        lifecycleScope.launch {
            // The transform receives the stored snapshot and is applied only when the token still
            // matches and isActive(appWidgetId) holds. Otherwise updateIfCurrent returns null.
            val updated = CalcWidgetStateStore(appContext).updateIfCurrent(
                token = token,
                isActive = isActive,
            ) { snapshot ->
                // 键盘布局或币种变化时清空计算状态，否则保留
                val base = if (
                    snapshot.keypadLayout != draft.keypadLayout ||
                    snapshot.currencies != draft.currencies
                ) {
                    // The lists are compared in order, so a pure reorder such as [USD, EUR] →
                    // [EUR, USD] also counts as a change and clears the running calculation. A
                    // change to the keypad layout alone does the same.
                    snapshot.clearCalculation()
                } else {
                    snapshot
                }
                // Every editable setting is copied from the draft. Fields the draft does not
                // carry, such as the calculation state kept in base, come from the snapshot. The
                // area percent passes through normalizeOrUnset again, so a stored value always
                // goes through that normalization.
                base.copy(
                    currencies = draft.currencies,
                    theme = draft.theme,
                    textScale = draft.textScale,
                    bgOpacity = draft.bgOpacity,
                    fgOverride = draft.fgOverride,
                    autoCollapseKeypad = draft.autoCollapseKeypad,
                    layoutMode = draft.layoutMode,
                    currencyAreaPercent = CalcWidgetAreaRatio.normalizeOrUnset(draft.currencyAreaPercent),
                    keypadLayout = draft.keypadLayout,
                    autoTwoColumn = draft.autoTwoColumn,
                    rowSpacing = draft.rowSpacing,
                    timestampDisplay = draft.timestampDisplay,
                    flagScale = draft.flagScale,
                    flagDisplay = draft.flagDisplay,
                )
            }
            // null covers both a stale token and a widget that is no longer owned by this
            // provider. In either case no follow-up work is started.
            if (updated == null) {
                // token 已不是最新或 widget 已失效：直接 finish
                finish()
                return@launch
            }
            // Runs after the state write, so it reads the newly saved currencies. The calls are
            // sequential: the aggregate recompute finishes before initAllCalcWidgets re-renders
            // every calculator widget.
            CalcWidgetAggregatePairsCoordinator.recompute(appContext, dataStore)
            CalculatorWidgetReceiver.initAllCalcWidgets(appContext)
            // The worker learns why it was started only from the "refresh_mode" input value
            // "CONFIG_AFTER_SAVE".
            val workRequest = OneTimeWorkRequestBuilder<RateUpdateWorker>()
                .setInputData(workDataOf("refresh_mode" to "CONFIG_AFTER_SAVE"))
                .build()
            // ExistingWorkPolicy.REPLACE under a fixed unique name means a refresh still queued
            // from an earlier save is replaced. Two quick saves therefore leave one pending
            // refresh.
            WorkManager.getInstance(appContext).enqueueUniqueWork(
                "calc_widget_config_refresh", ExistingWorkPolicy.REPLACE, workRequest,
            )
            finish()
        }
    }

}


/**
 * Stateless over the draft: every control reads a field of draft and writes through onDraftChange
 * with a transform built from the extension functions below. Only three pieces of UI state are
 * local: editMode, showAddCurrency and reorderKey. All three use remember, not rememberSaveable,
 * so they reset when the activity is recreated.
 */
@Composable
fun CalcWidgetConfigScreen(
    appWidgetId: Int,
    dataStore: RateDataStore,
    draft: CalcWidgetConfigDraft,
    calculatorCurrencies: List<String>,
    onDraftChange: ((CalcWidgetConfigDraft) -> CalcWidgetConfigDraft) -> Unit,
    onSave: () -> Unit,
    onBack: () -> Unit,
) {
    val currencies = draft.currencies
    val keypadLayout = draft.keypadLayout
    val autoTwoColumn = draft.autoTwoColumn
    val autoCollapseKeypad = draft.autoCollapseKeypad
    val layoutMode = draft.layoutMode
    val context = LocalContext.current
    // Without a stored ratio, show the split that the current widget size would have produced.
    val currencyAreaPercent = if (CalcWidgetAreaRatio.isConfigured(draft.currencyAreaPercent)) {
        CalcWidgetAreaRatio.normalize(draft.currencyAreaPercent)
    } else {
        remember(
            context,
            appWidgetId,
            draft.keypadLayout,
            draft.layoutMode,
            draft.textScale,
            draft.currencies.size,
            draft.autoTwoColumn,
            draft.autoCollapseKeypad,
        ) {
            // Calls AppWidgetManager, so it is memoized and runs only when one of the listed keys
            // changes, not on every recomposition.
            legacyEquivalentCurrencyPercentFor(context, appWidgetId, draft)
        }
    }
    val theme = draft.theme
    val textScale = draft.textScale
    val rowSpacing = draft.rowSpacing
    val flagScale = draft.flagScale
    val flagDisplay = draft.flagDisplay
    val timestampDisplay = draft.timestampDisplay
    val bgOpacity = draft.bgOpacity
    val fgOverride = draft.fgOverride
    var editMode by remember { mutableStateOf(false) }
    var showAddCurrency by remember { mutableStateOf(false) }
    // The preview-mode preference loads asynchronously from the DataStore. While it is null, only
    // a loading placeholder is composed and the function returns, so neither the Scaffold nor the
    // currency picker appear until it arrives.
    val persistedPreviewMode = rememberPersistedWidgetPreviewMode(dataStore)
    val previewMode = persistedPreviewMode.mode
    if (previewMode == null) {
        WidgetPreviewPreferenceLoading()
        return
    }
    // Bumped whenever the currency list is replaced so the reorderable list starts fresh.
    var reorderKey by remember { mutableIntStateOf(0) }

    // A transparent container with zero content insets lets the preview panel and the settings
    // area handle all spacing themselves.
    Scaffold(
        topBar = {
            WidgetConfigTopAppBar(
                stringResource(R.string.calc_widget_config_title),
                dataStore,
                previewMode,
                persistedPreviewMode.onModeChange,
                onBack,
            )
        },
        containerColor = Color.Transparent,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        WidgetConfigAvailableHeightColumn(
            Modifier.fillMaxSize().padding(innerPadding),
        ) { availableHeight ->
            CalcWidgetPreviewPanel(appWidgetId, dataStore, draft, previewMode, availableHeight)
            // weight(1f) gives the settings box whatever height the preview panel leaves. The
            // scrollable list fills the box, and the save button is drawn on top of it, aligned to
            // the bottom.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(MaterialTheme.colorScheme.surface),
            ) {
                WidgetConfigScrollableContent(Modifier.fillMaxSize()) {
                    Spacer(Modifier.height(8.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        SectionLabel(stringResource(R.string.calc_widget_currencies))
                        Spacer(Modifier.weight(1f))
                        // Edit mode reveals the delete buttons and drag handles on each row. The
                        // same button turns into a check mark to leave edit mode.
                        IconButton(onClick = { editMode = !editMode }) {
                            Icon(
                                imageVector = if (editMode) Icons.Default.Check else Icons.Default.Edit,
                                contentDescription = null,
                                tint = MaterialTheme.colorScheme.primary,
                            )
                        }
                        // Only opens the picker. The currency is added in the picker's selection
                        // callback further down.
                        IconButton(onClick = { showAddCurrency = true }) {
                            Icon(Icons.Default.Add, contentDescription = null)
                        }
                    }
                    HorizontalDivider()
                    // Changing reorderKey disposes and rebuilds the ReorderableColumn. Its
                    // internal drag state therefore never refers to a list that was replaced by an
                    // add, a delete or a copy.
                    key(reorderKey) {
                        // Reorders reach the draft only when a drag settles, through the (Int,
                        // Int) settle callback. Rows are keyed by currency code, so each row keeps
                        // its identity while it moves.
                        ReorderableColumn(
                            list = currencies,
                            onSettle = WidgetIntAction(0, onDraftChange) as (Int, Int) -> Unit,
                            modifier = Modifier.fillMaxWidth(),
                        ) { _, currency, isDragging ->
                            key(currency) {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(
                                            if (isDragging) {
                                                MaterialTheme.colorScheme.surfaceVariant
                                            } else {
                                                Color.Transparent
                                            },
                                        )
                                        .padding(vertical = 12.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // The delete button appears only in edit mode and is disabled
                                    // at two or fewer currencies. This matches withoutCurrency,
                                    // which returns the draft unchanged at that size.
                                    if (editMode) {
                                        IconButton(
                                            onClick = {
                                                onDraftChange { it.withoutCurrency(currency) }
                                                reorderKey += 1
                                            },
                                            modifier = Modifier.size(36.dp),
                                            enabled = currencies.size > 2,
                                        ) {
                                            // The dimmed tint at 0.3 alpha is how the user sees
                                            // that deletion is unavailable at the two-currency
                                            // minimum.
                                            Icon(
                                                imageVector = Icons.Default.Delete,
                                                contentDescription = null,
                                                modifier = Modifier.size(20.dp),
                                                tint = if (currencies.size > 2) {
                                                    MaterialTheme.colorScheme.error
                                                } else {
                                                    MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.3f)
                                                },
                                            )
                                        }
                                        Spacer(Modifier.width(8.dp))
                                    }
                                    CurrencyFlag(currency, Modifier, 36.dp, 24.dp)
                                    Spacer(Modifier.width(10.dp))
                                    Text(
                                        text = currency,
                                        color = MaterialTheme.colorScheme.onSurface,
                                        style = MaterialTheme.typography.titleLarge,
                                    )
                                    Spacer(Modifier.weight(1f))
                                    // The drag handle exists only in edit mode, and
                                    // draggableHandle is applied nowhere else. Outside edit mode,
                                    // rows have no handle to start a drag from.
                                    if (editMode) {
                                        Icon(
                                            imageVector = Icons.Default.Menu,
                                            contentDescription = null,
                                            modifier = Modifier.draggableHandle().size(20.dp),
                                            tint = MaterialTheme.colorScheme.onSurfaceVariant,
                                        )
                                    }
                                }
                                HorizontalDivider()
                            }
                        }
                    }
                    // Replaces the whole currency list with the app calculator's list and rebuilds
                    // the reorderable column. When that list is empty, the tap does nothing.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                if (calculatorCurrencies.isNotEmpty()) {
                                    onDraftChange { it.copy(currencies = calculatorCurrencies) }
                                    reorderKey += 1
                                }
                            }
                            .padding(vertical = 14.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            imageVector = Icons.Default.Refresh,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                        Spacer(Modifier.width(8.dp))
                        Text(
                            text = stringResource(R.string.calc_widget_copy_from_calculator),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                    HorizontalDivider()

                    Spacer(Modifier.height(20.dp))
                    SectionLabel(stringResource(R.string.calc_widget_layout))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // One chip per CalcWidgetLayoutMode entry. The when over its three entries
                        // is exhaustive, so a new entry will not compile until it has a label.
                        for (mode in CalcWidgetLayoutMode.entries) {
                            val selected = mode == layoutMode
                            val label = stringResource(
                                when (mode) {
                                    CalcWidgetLayoutMode.AUTO -> R.string.calc_widget_layout_auto
                                    CalcWidgetLayoutMode.VERTICAL -> R.string.calc_widget_layout_vertical
                                    CalcWidgetLayoutMode.HORIZONTAL -> R.string.calc_widget_layout_horizontal
                                },
                            )
                            // The selected chip gets tonal elevation, a 2dp primary border and
                            // semibold primary text. The other chips get a 1dp outline border and
                            // normal on-surface text.
                            Surface(
                                onClick = { onDraftChange { it.withLayoutMode(mode) } },
                                modifier = Modifier.weight(1f),
                                shape = MaterialTheme.shapes.medium,
                                tonalElevation = if (selected) 4.dp else 0.dp,
                                border = BorderStroke(
                                    if (selected) 2.dp else 1.dp,
                                    if (selected) {
                                        MaterialTheme.colorScheme.primary
                                    } else {
                                        MaterialTheme.colorScheme.outlineVariant
                                    },
                                ),
                            ) {
                                Text(
                                    text = label,
                                    modifier = Modifier.padding(vertical = 14.dp),
                                    color = if (selected) {
                                        MaterialTheme.colorScheme.primary
                                    } else {
                                        MaterialTheme.colorScheme.onSurface
                                    },
                                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.bodyMedium,
                                )
                            }
                        }
                    }

                    Spacer(Modifier.height(16.dp))
                    SectionLabel(stringResource(R.string.calc_widget_keypad_style))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // CLASSIC is labeled "simple". Every other CalcWidgetKeypadLayout entry
                        // falls to the "smart" label and description.
                        for (option in CalcWidgetKeypadLayout.entries) {
                            val selected = option == keypadLayout
                            val label = stringResource(
                                if (option == CalcWidgetKeypadLayout.CLASSIC) {
                                    R.string.calc_widget_keypad_simple
                                } else {
                                    R.string.calc_widget_keypad_smart
                                },
                            )
                            Surface(
                                onClick = { onDraftChange { it.withKeypadLayout(option) } },
                                modifier = Modifier.weight(1f),
                                shape = MaterialTheme.shapes.medium,
                                tonalElevation = if (selected) 4.dp else 0.dp,
                                border = BorderStroke(
                                    if (selected) 2.dp else 1.dp,
                                    if (selected) {
                                        MaterialTheme.colorScheme.primary
                                    } else {
                                        MaterialTheme.colorScheme.outlineVariant
                                    },
                                ),
                            ) {
                                Text(
                                    text = label,
                                    modifier = Modifier.padding(vertical = 14.dp),
                                    color = if (selected) {
                                        MaterialTheme.colorScheme.primary
                                    } else {
                                        MaterialTheme.colorScheme.onSurface
                                    },
                                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.bodyMedium,
                                )
                            }
                        }
                    }
                    // Describes the keypad style currently in the draft, not the one last tapped,
                    // so it updates as soon as the draft changes.
                    Text(
                        text = stringResource(
                            if (keypadLayout == CalcWidgetKeypadLayout.CLASSIC) {
                                R.string.calc_widget_keypad_simple_desc
                            } else {
                                R.string.calc_widget_keypad_smart_desc
                            },
                        ),
                        modifier = Modifier.padding(top = 8.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(R.string.calc_widget_auto_two_columns),
                            modifier = Modifier.weight(1f),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        // Only flips the boolean in the draft. The layout effect shows in the
                        // preview above and reaches the widget on save.
                        Switch(
                            checked = autoTwoColumn,
                            onCheckedChange = { checked -> onDraftChange { it.withAutoTwoColumn(checked) } },
                        )
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(R.string.calc_widget_auto_collapse_keypad),
                            modifier = Modifier.weight(1f),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        Switch(
                            checked = autoCollapseKeypad,
                            onCheckedChange = { checked -> onDraftChange { it.withAutoCollapseKeypad(checked) } },
                        )
                    }
                    // Shows the split as two complementary percentages. For example, 60 gives the
                    // currencies label with "60%" and the keypad label with "40%".
                    Text(
                        text = stringResource(R.string.calc_widget_currencies) + " " + currencyAreaPercent +
                            "% \u00b7 " + stringResource(R.string.calc_widget_keypad_style) + " " +
                            (100 - currencyAreaPercent) + "%",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // With 11 intermediate stops, 20..80 divides into 12 intervals of 5 points
                    // (20, 25, …, 80). Moving the slider stores a normalized percent. Reset stores
                    // 0, so the display falls back to the size-based estimate when that value is
                    // not treated as configured.
                    SliderWithReset(
                        value = currencyAreaPercent,
                        onValueChange = { percent -> onDraftChange { it.withCurrencyAreaPercent(percent) } },
                        valueRange = 20f..80f,
                        defaultValue = 50,
                        steps = 11,
                        onReset = { onDraftChange { it.withCurrencyAreaReset() } },
                    )

                    Spacer(Modifier.height(20.dp))
                    SectionLabel(stringResource(R.string.widget_theme_mode))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Same chip pattern as the layout row, one chip for each WidgetThemeMode
                        // entry.
                        for (mode in WidgetThemeMode.entries) {
                            val selected = mode == theme
                            val label = when (mode) {
                                WidgetThemeMode.SYSTEM -> stringResource(R.string.widget_theme_system)
                                WidgetThemeMode.LIGHT -> stringResource(R.string.widget_theme_light)
                                WidgetThemeMode.DARK -> stringResource(R.string.widget_theme_dark)
                            }
                            Surface(
                                onClick = { onDraftChange { it.withTheme(mode) } },
                                modifier = Modifier.weight(1f),
                                shape = MaterialTheme.shapes.medium,
                                tonalElevation = if (selected) 4.dp else 0.dp,
                                border = BorderStroke(
                                    if (selected) 2.dp else 1.dp,
                                    if (selected) {
                                        MaterialTheme.colorScheme.primary
                                    } else {
                                        MaterialTheme.colorScheme.outlineVariant
                                    },
                                ),
                            ) {
                                Text(
                                    text = label,
                                    modifier = Modifier.padding(vertical = 14.dp),
                                    color = if (selected) {
                                        MaterialTheme.colorScheme.primary
                                    } else {
                                        MaterialTheme.colorScheme.onSurface
                                    },
                                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.bodyMedium,
                                )
                            }
                        }
                    }

                    Spacer(Modifier.height(20.dp))
                    SectionLabel(stringResource(R.string.widget_text_size))
                    // Percentages from 50 to 150, where 100 is the unscaled default. The value is
                    // copied into the draft unchanged by withTextScale.
                    SliderWithReset(
                        value = textScale,
                        onValueChange = { percent -> onDraftChange { it.withTextScale(percent) } },
                        valueRange = 50f..150f,
                        defaultValue = 100,
                    )

                    Spacer(Modifier.height(20.dp))
                    SectionLabel(stringResource(R.string.widget_row_spacing))
                    // 0 to 200 percent. The loader passes the stored value through
                    // WidgetRowSpacing.effectivePercent before it reaches this slider.
                    SliderWithReset(
                        value = rowSpacing,
                        onValueChange = { percent -> onDraftChange { it.withRowSpacing(percent) } },
                        valueRange = 0f..200f,
                        defaultValue = 100,
                    )

                    Spacer(Modifier.height(20.dp))
                    SectionLabel(stringResource(R.string.widget_rate_list_flag_display_section))
                    // WidgetTwoChoiceRow receives the entries, the current value, a label function
                    // and a selection callback. The callback's FlagDisplayFunction is cast to a
                    // draft transform and handed to onDraftChange.
                    WidgetTwoChoiceRow(
                        FlagDisplayMode.entries,
                        flagDisplay,
                        { mode ->
                            when (mode) {
                                FlagDisplayMode.AUTO -> stringResource(R.string.widget_rate_list_flag_display_auto)
                                FlagDisplayMode.HIDDEN -> stringResource(R.string.widget_rate_list_flag_display_hidden)
                            }
                        },
                        { mode -> onDraftChange(FlagDisplayFunction(mode, 0) as (CalcWidgetConfigDraft) -> CalcWidgetConfigDraft) },
                    )

                    Spacer(Modifier.height(20.dp))
                    SectionLabel(stringResource(R.string.widget_flag_size))
                    // The upper bound comes from WidgetFlagSizing.maxPercentForSdk(), so it
                    // depends on the device's SDK. The slider is disabled while flags are HIDDEN,
                    // but the stored scale stays in the draft.
                    SliderWithReset(
                        value = flagScale,
                        onValueChange = { percent -> onDraftChange { it.withFlagScale(percent) } },
                        valueRange = 50f..WidgetFlagSizing.maxPercentForSdk().toFloat(),
                        defaultValue = 100,
                        enabled = flagDisplay == FlagDisplayMode.AUTO,
                    )

                    Spacer(Modifier.height(20.dp))
                    SectionLabel(stringResource(R.string.widget_timestamp_display_section))
                    // Same two-choice pattern as the flag row. TimestampFormatter is cast to a
                    // draft transform for the selection.
                    WidgetTwoChoiceRow(
                        TimestampDisplayMode.entries,
                        timestampDisplay,
                        { mode ->
                            when (mode) {
                                TimestampDisplayMode.AUTO -> stringResource(R.string.widget_timestamp_display_auto)
                                TimestampDisplayMode.HIDDEN -> stringResource(R.string.widget_timestamp_display_hidden)
                            }
                        },
                        { mode -> onDraftChange(TimestampFormatter(mode, 0) as (CalcWidgetConfigDraft) -> CalcWidgetConfigDraft) },
                    )

                    Spacer(Modifier.height(20.dp))
                    SectionLabel(stringResource(R.string.widget_bg_opacity))
                    // 0 to 100 percent background opacity, where 100 is the default.
                    SliderWithReset(
                        value = bgOpacity,
                        onValueChange = { percent -> onDraftChange { it.withBgOpacity(percent) } },
                        valueRange = 0f..100f,
                        defaultValue = 100,
                    )

                    Spacer(Modifier.height(20.dp))
                    SectionLabel(stringResource(R.string.widget_fg_override))
                    // One chip per WidgetForegroundOverride entry. The selected chip's styling
                    // matches the other chip rows.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        for (override in WidgetForegroundOverride.entries) {
                            val selected = override == fgOverride
                            val label = when (override) {
                                WidgetForegroundOverride.AUTO -> stringResource(R.string.widget_fg_auto)
                                WidgetForegroundOverride.WHITE -> stringResource(R.string.widget_fg_white)
                                WidgetForegroundOverride.BLACK -> stringResource(R.string.widget_fg_black)
                            }
                            Surface(
                                onClick = { onDraftChange { it.withFgOverride(override) } },
                                modifier = Modifier.weight(1f),
                                shape = MaterialTheme.shapes.medium,
                                tonalElevation = if (selected) 4.dp else 0.dp,
                                border = BorderStroke(
                                    if (selected) 2.dp else 1.dp,
                                    if (selected) {
                                        MaterialTheme.colorScheme.primary
                                    } else {
                                        MaterialTheme.colorScheme.outlineVariant
                                    },
                                ),
                            ) {
                                Text(
                                    text = label,
                                    modifier = Modifier.padding(vertical = 14.dp),
                                    color = if (selected) {
                                        MaterialTheme.colorScheme.primary
                                    } else {
                                        MaterialTheme.colorScheme.onSurface
                                    },
                                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.bodyMedium,
                                )
                            }
                        }
                    }
                    // 80dp of bottom space lets the last settings row scroll above the save
                    // button, which floats over the list.
                    Spacer(Modifier.height(80.dp))
                }
                // The only save trigger on this screen. Back from the top bar goes to onBack and
                // never submits.
                WidgetConfigBottomActionArea(Modifier.align(Alignment.BottomCenter)) {
                    FloatingActionButton(
                        onClick = onSave,
                        shape = RoundedCornerShape(28.dp),
                        containerColor = MaterialTheme.colorScheme.primary,
                        contentColor = MaterialTheme.colorScheme.onPrimary,
                    ) {
                        Icon(Icons.Default.Check, contentDescription = null)
                    }
                }
            }
        }
    }

    // Currencies already in the list are passed as a set for the picker to use. Choosing one adds
    // it through withCurrencyAdded, which also ignores duplicates, then rebuilds the reorderable
    // list and closes the picker.
    if (showAddCurrency) {
        CurrencyPicker(
            stringResource(R.string.calc_widget_add_currency),
            { showAddCurrency = false },
            { code: String ->
                onDraftChange { it.withCurrencyAdded(code) }
                reorderKey += 1
                showAddCurrency = false
            },
            currencies.toSet(),
        )
    }
}

/**
 * Shared shell for the LOADING and LOAD_FAILED phases: the same title and back arrow as the
 * editor, on an opaque surface. isError picks what CalcWidgetStatusContent shows.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CalcWidgetConfigStatusScreen(
    isError: Boolean,
    onBack: () -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.calc_widget_config_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                ),
            )
        },
        containerColor = MaterialTheme.colorScheme.surface,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        CalcWidgetStatusContent(isError, innerPadding)
    }
}

/**
 * Every section heading uses the primary color, titleSmall, and 8dp of padding below.
 */
@Composable
private fun SectionLabel(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(bottom = 8.dp),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.titleSmall,
    )
}

/**
 * These with… helpers are pure: each returns a copy, so the ViewModel can apply them to whatever
 * draft is current when the edit arrives.
 */
private fun CalcWidgetConfigDraft.withAutoTwoColumn(autoTwoColumn: Boolean): CalcWidgetConfigDraft =
    copy(autoTwoColumn = autoTwoColumn)

private fun CalcWidgetConfigDraft.withBgOpacity(bgOpacity: Int): CalcWidgetConfigDraft =
    copy(bgOpacity = bgOpacity)

private fun CalcWidgetConfigDraft.withAutoCollapseKeypad(
    autoCollapseKeypad: Boolean,
): CalcWidgetConfigDraft = copy(autoCollapseKeypad = autoCollapseKeypad)

private fun CalcWidgetConfigDraft.withFgOverride(
    override: WidgetForegroundOverride,
): CalcWidgetConfigDraft = copy(fgOverride = override)

/**
 * Appends at the end, so [USD, EUR] plus JPY gives [USD, EUR, JPY]. Adding a currency already
 * present returns the same instance.
 */
private fun CalcWidgetConfigDraft.withCurrencyAdded(currency: String): CalcWidgetConfigDraft {
    if (currency in currencies) return this
    return copy(currencies = currencies + currency)
}

/**
 * Keeps at least two currencies: removing USD from [USD, EUR] returns the draft unchanged. An
 * absent code is also ignored.
 */
private fun CalcWidgetConfigDraft.withoutCurrency(currency: String): CalcWidgetConfigDraft {
    if (currencies.size <= 2 || currency !in currencies) return this
    return copy(currencies = currencies.filterNot { it == currency })
}

private fun CalcWidgetConfigDraft.withFlagDisplay(mode: FlagDisplayMode): CalcWidgetConfigDraft =
    copy(flagDisplay = mode)

private fun CalcWidgetConfigDraft.withTimestampDisplay(
    mode: TimestampDisplayMode,
): CalcWidgetConfigDraft = copy(timestampDisplay = mode)

private fun CalcWidgetConfigDraft.withKeypadLayout(
    layout: CalcWidgetKeypadLayout,
): CalcWidgetConfigDraft = copy(keypadLayout = layout)

private fun CalcWidgetConfigDraft.withLayoutMode(mode: CalcWidgetLayoutMode): CalcWidgetConfigDraft =
    copy(layoutMode = mode)

private fun CalcWidgetConfigDraft.withTheme(mode: WidgetThemeMode): CalcWidgetConfigDraft =
    copy(theme = mode)

/**
 * Normalized at the moment of editing, so the draft never holds a raw slider value for this field.
 */
private fun CalcWidgetConfigDraft.withCurrencyAreaPercent(percent: Int): CalcWidgetConfigDraft =
    copy(currencyAreaPercent = CalcWidgetAreaRatio.normalize(percent))

/**
 * 0 is written as the reset value. The screen then shows the estimate from
 * legacyEquivalentCurrencyPercentFor if isConfigured rejects it.
 */
private fun CalcWidgetConfigDraft.withCurrencyAreaReset(): CalcWidgetConfigDraft =
    copy(currencyAreaPercent = 0)

private fun CalcWidgetConfigDraft.withTextScale(percent: Int): CalcWidgetConfigDraft =
    copy(textScale = percent)

private fun CalcWidgetConfigDraft.withRowSpacing(percent: Int): CalcWidgetConfigDraft =
    copy(rowSpacing = percent)

private fun CalcWidgetConfigDraft.withFlagScale(percent: Int): CalcWidgetConfigDraft =
    copy(flagScale = percent)

/**
 * Removes first, then inserts into the shortened list. For [A, B, C, D], moving 0 to 2 gives [B,
 * C, A, D], and moving 0 to 3 gives [B, C, D, A], because add at the new size appends. Both
 * indices are checked against the original list; any out-of-range index leaves the draft
 * unchanged.
 */
private fun CalcWidgetConfigDraft.moveCurrencyInList(
    fromIndex: Int,
    toIndex: Int,
): CalcWidgetConfigDraft {
    if (fromIndex !in currencies.indices || toIndex !in currencies.indices) return this
    val mutable = currencies.toMutableList()
    mutable.add(toIndex, mutable.removeAt(fromIndex))
    return copy(currencies = mutable)
}

/** FlagDisplayFunction's calculator case: the draft with flag display [mode]. */
fun withFlagDisplay(mode: FlagDisplayMode, draft: CalcWidgetConfigDraft): CalcWidgetConfigDraft =
    draft.withFlagDisplay(mode)

/** TimestampFormatter's calculator case: the draft with timestamp display [mode]. */
fun withTimestampDisplay(mode: TimestampDisplayMode, draft: CalcWidgetConfigDraft): CalcWidgetConfigDraft =
    draft.withTimestampDisplay(mode)

/** WidgetIntAction's calculator case: a settled drag moves the currency in the draft. */
fun onCurrencyMoved(
    fromIndex: Int,
    onDraftChange: ((CalcWidgetConfigDraft) -> CalcWidgetConfigDraft) -> Unit,
    toIndex: Int,
): Any {
    // The move is wrapped as a transform, so it is applied to the ViewModel's latest draft, not to
    // a captured one. Unit is returned because the declared result type is Any.
    onDraftChange { it.moveCurrencyInList(fromIndex, toIndex) }
    return Unit
}

/**
 * The app's calculator currency list is always returned as appCalcCurrencies, for the "copy from
 * calculator" row. With an invalid ID, the default draft uses that list as its currencies.
 * Otherwise every setting comes from the widget's stored snapshot.
 */
suspend fun loadCalcWidgetConfig(
    context: Context,
    appWidgetId: Int,
    dataStore: RateDataStore,
): LoadedCalcWidgetConfig {
    // first() suspends until the DataStore emits once, then stops collecting. The loader therefore
    // returns a single snapshot and does not follow later changes.
    val fallbackCurrencies = dataStore.observeCurrencies().first()
    if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
        return LoadedCalcWidgetConfig(
            draft = defaultCalcWidgetConfigDraft().copy(currencies = fallbackCurrencies),
            appCalcCurrencies = fallbackCurrencies,
        )
    }

    // readWithInitialization reports whether the widget's state had been set up. Only the currency
    // list depends on that flag.
    val initialized = CalcWidgetStateStore(context).readWithInitialization(appWidgetId)
    val state = initialized.snapshot
    // For a widget whose state is not initialized, the app's calculator currencies take the place
    // of the snapshot's list. The other settings are still read from the snapshot.
    val currencies = if (initialized.isInitialized) state.currencies else fallbackCurrencies
    val draft = CalcWidgetConfigDraft(
        currencies = currencies,
        keypadLayout = state.keypadLayout,
        autoTwoColumn = state.autoTwoColumn,
        theme = state.theme,
        textScale = state.textScale,
        rowSpacing = WidgetRowSpacing.effectivePercent(state.rowSpacing),
        flagDisplay = state.flagDisplay,
        flagScale = WidgetFlagSizing.effectivePercent(state.flagScale),
        timestampDisplay = state.timestampDisplay,
        bgOpacity = state.bgOpacity,
        fgOverride = state.fgOverride,
        autoCollapseKeypad = state.autoCollapseKeypad,
        currencyAreaPercent = CalcWidgetAreaRatio.normalizeOrUnset(state.currencyAreaPercent),
        layoutMode = state.layoutMode,
    )
    // The draft's currencies and appCalcCurrencies may be the same list here; that happens when
    // the widget is not initialized.
    return LoadedCalcWidgetConfig(draft = draft, appCalcCurrencies = fallbackCurrencies)
}

/**
 * Returns 50 when the widget options cannot be read or the resolved size is not positive.
 * Otherwise it picks the shape the widget would render in at its current size, with the keypad
 * expanded, and converts it into the equivalent currency-area percent.
 */
private fun legacyEquivalentCurrencyPercentFor(
    context: Context,
    appWidgetId: Int,
    draft: CalcWidgetConfigDraft,
): Int {
    // runCatching turns any failure from getAppWidgetOptions into the neutral 50 instead of
    // crashing the screen.
    val options = runCatching {
        AppWidgetManager.getInstance(context).getAppWidgetOptions(appWidgetId)
    }.getOrNull() ?: return 50
    // Bundle.getInt returns 0 for missing keys, so a widget with no reported size can resolve to
    // zero dimensions. The check on the next line then catches it.
    val size = CalcWidgetSizing.resolveCurrentSize(
        minWidthDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH),
        minHeightDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT),
        maxWidthDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH),
        maxHeightDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT),
    )
    if (size.widthDp <= 0 || size.heightDp <= 0) return 50
    // The estimate always assumes the keypad is not collapsed (isCollapsed = false).
    val shape = CalcWidgetSizing.chooseCalcShape(
        widthDp = size.widthDp,
        heightDp = size.heightDp,
        isCollapsed = false,
        keypadLayout = draft.keypadLayout,
        currencyCount = draft.currencies.size,
        autoTwoColumn = draft.autoTwoColumn,
        autoCollapseKeypad = draft.autoCollapseKeypad,
        layoutMode = draft.layoutMode,
    )
    // The shape chosen above, plus text scale and keypad layout, determine the percent. Because of
    // the remember keys on the caller, a change to any of those inputs recomputes it.
    return CalcWidgetSizing.legacyEquivalentCurrencyPercent(
        widthDp = size.widthDp,
        heightDp = size.heightDp,
        shape = shape,
        textScale = draft.textScale,
        keypadLayout = draft.keypadLayout,
    )
}

/**
 * Adapter onto the shared resolver. It passes !isActivityRestore as the fourth argument, so the
 * resolver receives true for a fresh launch and false for a restore. All other arguments pass
 * through unchanged.
 */
fun resolveCalcWidgetConfigActivityMutationToken(
    appWidgetId: Int,
    retainedToken: CalcWidgetMutationToken?,
    launchGeneration: Long?,
    isActivityRestore: Boolean,
    currentToken: CalcWidgetMutationToken,
): CalcWidgetMutationToken? = resolveCalcWidgetActivityMutationToken(
    appWidgetId,
    retainedToken,
    launchGeneration,
    !isActivityRestore,
    currentToken,
)

/**
 * Returns null when the intent has no widget ID or the current token belongs to a different
 * widget. The caller treats null as a reason to finish without showing UI.
 */
fun resolveCalcWidgetConfigActivityOpeningToken(
    intent: Intent,
    savedInstanceState: Bundle?,
    retainedToken: CalcWidgetMutationToken?,
    currentToken: CalcWidgetMutationToken,
): CalcWidgetMutationToken? {
    val appWidgetId = intent.getIntExtra(
        AppWidgetManager.EXTRA_APPWIDGET_ID,
        AppWidgetManager.INVALID_APPWIDGET_ID,
    )
    if (
        appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID ||
        currentToken.appWidgetId != appWidgetId
    ) return null

    // hasExtra is checked first, so a launch without the generation extra yields null instead of
    // the 0L default.
    val launchGeneration =
        if (intent.hasExtra("com.selvirix.rateglance.phone.widget.EXTRA_CALC_WIDGET_GENERATION")) {
            intent.getLongExtra("com.selvirix.rateglance.phone.widget.EXTRA_CALC_WIDGET_GENERATION", 0L)
        } else {
            null
        }
    // savedInstanceState != null is passed as isActivityRestore. A process-restored activity is
    // therefore resolved differently from a fresh launch with the same intent.
    return resolveCalcWidgetConfigActivityMutationToken(
        appWidgetId,
        retainedToken,
        launchGeneration,
        savedInstanceState != null,
        currentToken,
    )
}


/** 计算器小组件配置页标题。 */
@androidx.compose.runtime.Composable
internal fun titleContent() {
    // Uses the same title string resource as the top bars of the editor and status screens.
    TextLabel.render(
        text = ComposeResources.string(com.selvirix.rateglance.R.string.calc_widget_config_title),
        fontWeight = FontWeights.titleWeight,
    )
}

/** "添加货币"按钮图标,使用主题强调色着色。 */
@androidx.compose.runtime.Composable
internal fun addCurrencyButtonContent() {
    // Unlike the editor's add button, which passes a null description, this icon is labeled with
    // the add-currency string.
    VectorIcon.render(
        ContinuationHelper.addIcon(),
        ComposeResources.string(
            com.selvirix.rateglance.R.string.calc_widget_add_currency,
        ),
        tint = ColorsLocal.local.current.accent,
    )
}

@androidx.compose.runtime.Composable
private fun okButtonContent() {
    // The label comes from the platform's android.R.string.ok, not from an app string resource.
    Row(
        modifier = androidx.compose.foundation.layout.c.l(ModifierBase.empty, 24.0F),
        horizontalArrangement = RowArrangements.horizontal,
        verticalAlignment = JobKey.centerVertically,
    ) {
        TextLabel.render(
            text = ComposeResources.string(android.R.string.ok),
            fontWeight = FontWeights.actionWeight,
            style = TypographyLocal.local.current.actionStyle,
        )
    }
}

/** 返回图标(无描述)。 */
@androidx.compose.runtime.Composable
private fun emptyIconContent() {
    // Passing null as the description marks the icon as decorative, so accessibility services skip
    // it.
    VectorIcon.render(
        NumberFormatting.backIcon(),
        null,
    )
}
