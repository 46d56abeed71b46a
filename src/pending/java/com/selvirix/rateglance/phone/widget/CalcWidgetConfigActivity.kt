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
import unnamed.ComposeThemeWrapper
import unnamed.LocaleUtils
import unnamed.RateRepository
import unnamed.SettingsDataStore

@AndroidEntryPoint
class CalcWidgetConfigActivity : Hilt_CalcWidgetConfigActivity() {

    @Inject
    lateinit var repository: RateRepository

    private val configViewModel: CalcWidgetConfigViewModel by viewModels()

    private var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID

    override fun attachBaseContext(newBase: Context) {
        // Wrapping here, before onCreate, makes the localized resources apply to the whole
        // activity, Compose UI included.
        super.attachBaseContext(LocaleUtils.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.prepareWidgetConfigBackdrop()

        // 先设为取消，覆盖 Compose 之前的所有早返回路径
        setResult(RESULT_CANCELED)

        appWidgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID,
        )

        val dataStore = SettingsDataStore(this, appJson)
        val appContext = applicationContext

        // 启动一次性加载配置
        configViewModel.loadIfNeeded(appWidgetId) {
            loadCalcWidgetConfig(appContext, appWidgetId, dataStore)
        }

        // With an invalid id no token is bound, and saveAndFinish() just finishes without writing.
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            // 确定打开时的 CAS token 并绑定到 ViewModel；无法确定时直接 finish
            val capturedToken = CalcWidgetStateStore(appContext).captureMutationToken(appWidgetId)
            // Resolves which stored state version this session may overwrite; saving goes through
            // updateIfCurrent with this token, so saving is refused once another change has
            // replaced that state.
            val openingToken = resolveCalcWidgetConfigActivityOpeningToken(
                intent,
                savedInstanceState,
                configViewModel.currentMutationToken(appWidgetId),
                capturedToken,
            )
            // Without a usable opening token the activity ends before any UI, with the
            // RESULT_CANCELED set above.
            if (openingToken == null) {
                finish()
                return
            }
            configViewModel.bindMutationToken(appWidgetId) { openingToken }
        }

        setContent {
            val appTheme by dataStore.observeTheme().collectAsState(AppTheme.SYSTEM)

            ComposeThemeWrapper(appTheme) {
                val uiState by configViewModel.uiState.collectAsState()
                // Keyed on the phase, so this restarts on every phase change, not just once.
                LaunchedEffect(uiState.phase) {
                    configViewModel.warmRatesForPreview {
                        warmRatesForWidgetPreview(repository, applyQuotes = false)
                    }
                }
                // 就绪后回传 RESULT_OK
                LaunchedEffect(uiState.phase) {
                    // Once the editor is READY, leaving by back or cancel also reports RESULT_OK,
                    // so the host keeps the widget even without a save.
                    if (uiState.phase == WidgetConfigPhase.READY) {
                        setResult(RESULT_OK, Intent().apply { putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId) })
                    }
                }
                Surface(modifier = Modifier.fillMaxSize(), color = Color.Unspecified) {
                    when (uiState.phase) {
                        WidgetConfigPhase.LOADING -> {
                            CalcWidgetConfigStatusScreen(
                                loadFailed = false,
                                onBack = { finish() },
                            )
                        }
                        WidgetConfigPhase.LOAD_FAILED -> {
                            CalcWidgetConfigStatusScreen(
                                loadFailed = true,
                                onBack = { finish() },
                            )
                        }
                        else -> {
                            val draft = uiState.draft
                            val appCalcCurrencies = uiState.appCalcCurrencies
                            CalcWidgetConfigScreen(
                                subjectId = appWidgetId,
                                dataStore = dataStore,
                                draft = draft,
                                appCalcCurrencies = appCalcCurrencies,
                                onDraftChange = configViewModel::updateDraft,
                                onCancel = { finish() },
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

    private fun saveAndFinish(
        draft: CalcWidgetConfigDraft,
        dataStore: SettingsDataStore,
    ) {
        // Nothing is written for an invalid id; the RESULT_CANCELED set in onCreate stays.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }
        // Set before the async write, so every later finish() for this id reports RESULT_OK,
        // including when the token is missing or the update is rejected.
        setResult(RESULT_OK, Intent().apply { putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId) })
        val appContext = applicationContext
        val token = configViewModel.currentMutationToken(appWidgetId) ?: run {
            finish()
            return
        }
        val mgr = AppWidgetManager.getInstance(appContext)
        val componentName = ComponentName(appContext, CalculatorWidgetReceiver::class.java)
        // widget 仍属于本 provider 时才视为有效
        val isActive: (Int) -> Boolean = { id ->
            mgr.getAppWidgetInfo(id)?.provider == componentName
        }
        lifecycleScope.launch {
            val updated = CalcWidgetStateStore(appContext).updateIfCurrent(
                expectedToken = token,
                isActiveWidget = isActive,
            ) { snapshot ->
                // 键盘布局或币种变化时清空计算状态，否则保留
                val base = if (
                    snapshot.keypadLayout != draft.keypadLayout ||
                    snapshot.currencies != draft.currencies
                ) {
                    clearCalculation(snapshot)
                } else {
                    snapshot
                }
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
            // A null result means nothing was written, so the aggregate recompute, redraw and rate
            // refresh are skipped.
            if (updated == null) {
                // token 已不是最新或 widget 已失效：直接 finish
                finish()
                return@launch
            }
            // These run only after the new config is stored, so they read the saved values.
            CalcWidgetAggregatePairsCoordinator.recompute(appContext, dataStore)
            CalculatorWidgetReceiver.initAllCalcWidgets(appContext)
            val workRequest = OneTimeWorkRequestBuilder<RateUpdateWorker>()
                .setInputData(workDataOf("refresh_mode" to "CONFIG_AFTER_SAVE"))
                .build()
            // REPLACE cancels any pending or running refresh with this name, so quick repeated
            // saves leave only the newest request.
            WorkManager.getInstance(appContext).enqueueUniqueWork(
                "calc_widget_config_refresh", ExistingWorkPolicy.REPLACE, workRequest,
            )
            finish()
        }
    }

}
