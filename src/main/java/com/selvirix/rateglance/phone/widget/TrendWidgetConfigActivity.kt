/*
 * Configures a trend widget. onCreate reads the widget id, has TrendWidgetConfigViewModel load the
 * stored config through loadTrendWidgetConfig, and composes a themed screen that switches on the
 * view model's phase. That screen shows a status view while loading or after a failed load;
 * otherwise it shows a pair step on a first add and the full TrendWidgetConfigScreen afterwards.
 * The result stays RESULT_CANCELED, and is set back to it when saving starts, until
 * shouldReportTrendWidgetConfigSuccess accepts the phase; then trendWidgetResultIntent carries the
 * id back and the activity finishes. The companion's handlers apply the pair step's base and quote
 * choices to the draft.
 */
package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selvirix.rateglance.R
import com.selvirix.rateglance.domain.model.AppTheme
import com.selvirix.rateglance.domain.model.appJson
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.TrendWidgetConfigFunction
import unnamed.HistoryRepository
import unnamed.LocaleUtils
import com.selvirix.rateglance.data.local.RateDataStore
import unnamed.EntitlementRepository
import unnamed.PhoneTheme
import unnamed.ComposeResources
import unnamed.FontWeights
import unnamed.ModifierBase
import unnamed.ProgressSpinner
import unnamed.TextLabel
import unnamed.TypographyLocal
import unnamed.actionStyle

@AndroidEntryPoint
class TrendWidgetConfigActivity : Hilt_TrendWidgetConfigActivity() {

    /**
     * Both repositories are injected during super.onCreate. repository feeds the rate warm-up and
     * the config screen, and historyRepository feeds the first-add history warm-up.
     */
    @Inject lateinit var repository: EntitlementRepository
    @Inject lateinit var historyRepository: HistoryRepository

    private val configViewModel: TrendWidgetConfigViewModel by viewModels()
    private var appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID

    private fun finishFromBack() {
        // Returns without finishing while the phase reports blocksBackNavigation, so back during
        // that phase does nothing.
        if (configViewModel.uiState.value.phase.blocksBackNavigation()) return
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.prepareWidgetConfigBackdrop()
        // Set before the id check, so the invalid-id finish and any later back exit report
        // cancellation to the widget host.
        setResult(RESULT_CANCELED)
        appWidgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        )
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }
        val rateRepository = RateDataStore(this, appJson)
        val appContext = applicationContext
        // The loader reads the config for this id with the application context; loadIfNeeded
        // decides whether it runs on a recreated activity.
        configViewModel.loadIfNeeded(appWidgetId) {
            loadTrendWidgetConfig(appContext, appWidgetId)
        }
        setContent {
            val theme by rateRepository.observeTheme().collectAsState(initial = AppTheme.SYSTEM)
            PhoneTheme(theme) {
                val uiState by configViewModel.uiState.collectAsState()
                val saving = uiState.phase == WidgetConfigPhase.SAVING

                BackHandler { finishFromBack() }

                LaunchedEffect(uiState.phase) {
                    // Reruns on each phase change. On success the OK result replaces the canceled
                    // one before finish. When saving starts, the canceled result is set again, so
                    // leaving during or after a save that never succeeds still cancels.
                    if (shouldReportTrendWidgetConfigSuccess(uiState.phase)) {
                        setResult(RESULT_OK, trendWidgetResultIntent(appWidgetId))
                        finish()
                    } else if (uiState.phase == WidgetConfigPhase.SAVING) {
                        setResult(RESULT_CANCELED)
                    }
                }
                LaunchedEffect(uiState.errorVersion) {
                    if (uiState.errorVersion > 0) {
                        Toast.makeText(this@TrendWidgetConfigActivity, R.string.alert_error_generic, Toast.LENGTH_SHORT).show()
                    }
                }
                // Reruns on every phase change; warmRatesForPreview decides whether a given call
                // warms rates.
                LaunchedEffect(uiState.phase) {
                    configViewModel.warmRatesForPreview {
                        warmRatesForWidgetPreview(repository, false)
                    }
                }
                // Keyed on both phase and isFirstAdd; warmHistoryForFirstAdd decides whether the
                // block runs.
                LaunchedEffect(uiState.phase, uiState.isFirstAdd) {
                    configViewModel.warmHistoryForFirstAdd {
                        // Reads the draft from the view model when the block runs, not from the
                        // captured uiState. The history request therefore uses the pair that is
                        // current at that moment, with a count of 365 and the flag false.
                        val draft = configViewModel.uiState.value.draft
                        historyRepository.load(draft.base, draft.quote, 365, false)
                    }
                }

                Box(modifier = Modifier.fillMaxSize()) {
                    when (uiState.phase) {
                        WidgetConfigPhase.LOADING -> {
                            TrendWidgetConfigStatus(false)
                        }
                        WidgetConfigPhase.LOAD_FAILED -> {
                            TrendWidgetConfigStatus(true)
                        }
                        else -> {
                            // Saveable, so the pair step's confirmation survives recreation. It
                            // starts false, which keeps a first add on the pair step until its
                            // check button sets it true.
                            var freeformAccepted by rememberSaveable { mutableStateOf(false) }
                            if (showsWidgetPairFirstStep(uiState.isFirstAdd, freeformAccepted)) {
                                // The base and quote selections go through
                                // TrendWidgetConfigFunction with kinds 0 and 1, and the pair click
                                // swaps the draft's currencies in a single update.
                                WidgetPairFirstStep(
                                    stringResource(R.string.widget_trend_config_title),
                                    uiState.draft.base,
                                    uiState.draft.quote,
                                    TrendWidgetConfigFunction(this@TrendWidgetConfigActivity, 0)::invoke,
                                    TrendWidgetConfigFunction(this@TrendWidgetConfigActivity, 1)::invoke,
                                    { configViewModel.updateDraft(TrendWidgetConfigDraft::swapCurrencies) },
                                    { freeformAccepted = true },
                                    ::finishFromBack
                                )
                            } else {
                                // Arguments are positional: the id, the rate data store, the
                                // entitlement repository, the draft, the view model, the freeform
                                // undo depth, the draft updater, the save action and the back
                                // action.
                                TrendWidgetConfigScreen(
                                    appWidgetId,
                                    rateRepository,
                                    repository,
                                    uiState.draft,
                                    configViewModel,
                                    uiState.freeformUndoDepth,
                                    configViewModel::updateDraft,
                                    {
                                        // save returns whether it accepted the request. When it
                                        // did, the result is held at RESULT_CANCELED, and the OK
                                        // result comes only from the success branch of the phase
                                        // effect.
                                        val accepted = configViewModel.save { draft ->
                                            persistTrendWidgetConfig(appContext, appWidgetId, draft)
                                        }
                                        if (accepted) setResult(RESULT_CANCELED)
                                    },
                                    ::finishFromBack
                                )
                            }
                        }
                    }
                    if (saving) {
                        // Drawn after the content inside the same Box, so it sits on top and
                        // covers the whole screen while the phase is SAVING.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(MaterialTheme.colorScheme.scrim.copy(alpha = 0.2f))
                                // Swallows touches so the form can't be edited while saving.
                                .clickable { }
                        ) {
                            Surface(shape = CircleShape, tonalElevation = 6.dp) {
                                CircularProgressIndicator(Modifier.padding(16.dp))
                            }
                        }
                    }
                }
            }
        }
    }

    public override fun attachBaseContext(newBase: Context) {
        // Resource lookups made through this activity go through the context that LocaleUtils.wrap
        // returns.
        super.attachBaseContext(LocaleUtils.wrap(newBase))
    }

    companion object {
        /** The pair step's base choice (TrendWidgetConfigFunction kind 0). */
        @JvmStatic
        fun onBaseChanged(activity: TrendWidgetConfigActivity, base: String): Any {
            // copy keeps every other draft field and changes only the base. The companion can
            // reach the private configViewModel because it is declared inside the class, and each
            // handler returns Unit typed as Any.
            activity.configViewModel.updateDraft { it.copy(base = base) }
            return Unit
        }

        /** The pair step's quote choice (TrendWidgetConfigFunction kind 1). */
        @JvmStatic
        fun onQuoteChanged(activity: TrendWidgetConfigActivity, quote: String): Any {
            activity.configViewModel.updateDraft { it.copy(quote = quote) }
            return Unit
        }
    }
}

/** 带 20dp 内边距的进度指示器。 */
@androidx.compose.runtime.Composable
private fun spacerContent() {
    ProgressSpinner.show(
        androidx.compose.foundation.layout.c.j(ModifierBase.empty, 20.0F),
    )
}

@androidx.compose.runtime.Composable
private fun okTextContent() {
    TextLabel.render(
        text = ComposeResources.string(android.R.string.ok),
        modifier = androidx.compose.foundation.layout.c.l(ModifierBase.empty, 24.0F),
        fontWeight = FontWeights.actionWeight,
        style = TypographyLocal.local.current.actionStyle,
    )
}
