/*
 * Configures a single-pair rate widget. onCreate reads the widget id, has
 * RateWidgetConfigViewModel load the stored config through loadRateWidgetConfig, and composes
 * composeConfigRoot, which applies the app theme and hands off to composeConfigContent. That
 * composable switches on the view model's phase: a spinner while loading, an error text after a
 * failed load, otherwise WidgetPairFirstStep on a first add until its check button is pressed and
 * WidgetConfigScreen afterwards. The composables take the activity as a parameter and reach its
 * private members through it. The result stays RESULT_CANCELED until
 * shouldReportRateWidgetConfigSuccess accepts the phase, and then widgetResultIntent carries the
 * id back.
 */
@file:JvmName("WidgetConfigActivityKt")
@file:JvmMultifileClass

package com.selvirix.rateglance.phone.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.activity.compose.BackHandler
import com.selvirix.rateglance.R
import com.selvirix.rateglance.domain.model.AppTheme
import com.selvirix.rateglance.domain.model.appJson
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.LocaleUtils
import com.selvirix.rateglance.data.local.RateDataStore
import unnamed.PhoneTheme
import unnamed.EntitlementRepository
import androidx.compose.foundation.layout.Row
import unnamed.ColorsLocal
import unnamed.ComposeResources
import unnamed.FontWeights
import unnamed.JobKey
import unnamed.ModifierBase
import unnamed.ProgressSpinner
import unnamed.RowArrangements
import unnamed.TextLabel
import unnamed.TypographyLocal
import unnamed.actionStyle

@AndroidEntryPoint
class WidgetConfigActivity : Hilt_WidgetConfigActivity() {

    /**
     * Injected during super.onCreate and read by the preview rate warm-up.
     */
    @Inject
    lateinit var repository: EntitlementRepository

    /**
     * Scoped to the activity by viewModels(), so the draft and phase survive configuration
     * changes.
     */
    private val configViewModel: RateWidgetConfigViewModel by viewModels()

    /**
     * Holds INVALID_APPWIDGET_ID until onCreate reads the intent; saveAndClose, the success result
     * and WidgetConfigScreen all read the stored value.
     */
    private var appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID
    private fun finishFromBack() {
        // While the phase reports blocksBackNavigation, back does nothing; otherwise the activity
        // finishes with the result set so far.
        if (configViewModel.uiState.value.phase.blocksBackNavigation()) return
        finish()
    }

    public override fun attachBaseContext(newBase: Context) {
        // Resource lookups through this activity, including the toast and stringResource calls, go
        // through the context that LocaleUtils.wrap returns.
        super.attachBaseContext(LocaleUtils.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.prepareWidgetConfigBackdrop()
        // Set first, so the invalid-id finish and any back exit before success report
        // cancellation, and the host then does not keep the widget.
        setResult(Activity.RESULT_CANCELED)
        appWidgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID,
        )
        // Without a widget id there is nothing to configure, so the activity finishes and skips
        // loading and composing.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }
        val ar = RateDataStore(this, appJson)
        val appCtx = applicationContext
        configViewModel.loadIfNeeded(appWidgetId) {
            loadRateWidgetConfig(appCtx, appWidgetId)
        }
        setContent {
            composeConfigRoot(ar = ar, activity = this, appCtx = appCtx)
        }
    }

    @Composable
    private fun composeConfigRoot(
        ar: RateDataStore,
        activity: WidgetConfigActivity,
        appCtx: Context,
    ) {
        // Starts at AppTheme.SYSTEM until the data store emits the stored theme.
        val appTheme by ar.observeTheme().collectAsState(AppTheme.SYSTEM)
        PhoneTheme(appTheme) {
            composeConfigContent(activity = activity, ar = ar, appCtx = appCtx)
        }
    }

    @Composable
    private fun composeConfigContent(
        activity: WidgetConfigActivity,
        ar: RateDataStore,
        appCtx: Context,
    ) {
        val uiState by activity.configViewModel.uiState.collectAsState()
        // True only while SAVING; it controls the overlay that blocks the form.
        val interactionLocked = uiState.phase == WidgetConfigPhase.SAVING

        // System back goes through the same phase check as the screen's cancel and back actions.
        BackHandler { activity.finishFromBack() }

        // Reruns on each phase change. On success the OK result replaces the canceled one and the
        // activity finishes. When saving starts, the canceled result is set again, so an exit
        // before success still cancels.
        LaunchedEffect(uiState.phase) {
            if (shouldReportRateWidgetConfigSuccess(uiState.phase)) {
                activity.setResult(
                    Activity.RESULT_OK,
                    widgetResultIntent(activity.appWidgetId),
                )
                activity.finish()
            } else if (uiState.phase == WidgetConfigPhase.SAVING) {
                activity.setResult(Activity.RESULT_CANCELED)
            }
        }

        // Each new errorVersion above zero shows one toast; the initial zero shows none.
        LaunchedEffect(uiState.errorVersion) {
            if (uiState.errorVersion > 0) {
                Toast.makeText(activity, R.string.alert_error_generic, Toast.LENGTH_SHORT).show()
            }
        }

        // Reruns on every phase change; warmRatesForPreview decides whether a given call warms
        // rates.
        LaunchedEffect(uiState.phase) {
            activity.configViewModel.warmRatesForPreview {
                warmRatesForWidgetPreview(activity.repository, debugBuild = false)
            }
        }

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            when (uiState.phase) {
                WidgetConfigPhase.LOADING -> {
                    Surface(modifier = Modifier.fillMaxSize()) {
                        Box(contentAlignment = Alignment.Center) {
                            CircularProgressIndicator()
                        }
                    }
                }
                WidgetConfigPhase.LOAD_FAILED -> {
                    Surface(modifier = Modifier.fillMaxSize()) {
                        rateConfigErrorContent()
                    }
                }
                else -> {
                    // Saveable, so pressing the pair step's check button survives recreation. It
                    // starts false, so a first add opens on the pair step.
                    var pairPickerOpen by rememberSaveable { mutableStateOf(false) }
                    if (showsWidgetPairFirstStep(uiState.isFirstAdd, pairPickerOpen)) {
                        // Selections and the swap go through the activity's private helpers below,
                        // each of which is a single draft update.
                        WidgetPairFirstStep(
                            title = stringResource(R.string.widget_settings_title),
                            baseCurrency = uiState.draft.base,
                            quoteCurrency = uiState.draft.quote,
                            onBaseCurrencySelected = { currency -> activity.setDraftBase(currency) },
                            onQuoteCurrencySelected = { currency -> activity.setDraftQuote(currency) },
                            onPairClick = { activity.onSwapClicked() },
                            onPrimaryAction = { pairPickerOpen = true },
                            onBack = { activity.finishFromBack() },
                        )
                    } else {
                        // WidgetConfigScreen edits the draft through configViewModel::updateDraft,
                        // and its save and cancel actions route through saveAndClose and
                        // finishFromBack.
                        WidgetConfigScreen(
                            widgetId = activity.appWidgetId,
                            repository = ar,
                            draft = uiState.draft,
                            configViewModel = activity.configViewModel,
                            freeformUndoDepth = uiState.freeformUndoDepth,
                            applyDraft = activity.configViewModel::updateDraft,
                            onSave = { activity.saveAndClose(appCtx) },
                            onCancel = { activity.finishFromBack() },
                        )
                    }
                }
            }

            // Composed after the content in the same Box, so it covers the whole screen while
            // saving.
            if (interactionLocked) {
                // Swallows touches on the content below while saving.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.scrim.copy(alpha = 0.2f))
                        .clickable(onClick = {}),
                    contentAlignment = Alignment.Center,
                ) {
                    Surface(shape = CircleShape, tonalElevation = 6.dp) {
                        CircularProgressIndicator()
                    }
                }
            }
        }
    }

    private fun saveAndClose(appCtx: Context) {
        // save reports whether it accepted the request; the write itself runs through
        // persistRateWidgetConfig for this widget id.
        val ok = configViewModel.save { draft ->
            persistRateWidgetConfig(appCtx, appWidgetId, draft)
        }
        // The OK result is only set once the success phase is reported.
        if (ok) {
            setResult(Activity.RESULT_CANCELED)
        }
    }

    private fun onSwapClicked() {
        // Swaps both sides in one update, so no intermediate draft ever has base equal to quote;
        // for example, EUR/USD becomes USD/EUR.
        configViewModel.updateDraft { it.copy(base = it.quote, quote = it.base) }
    }

    private fun setDraftBase(currency: String) {
        // copy keeps the quote and every other field and changes only the base.
        configViewModel.updateDraft { it.copy(base = currency) }
    }

    private fun setDraftQuote(currency: String) {
        configViewModel.updateDraft { it.copy(quote = currency) }
    }
}

/** 加载态:铺满并居中的进度指示器。 */
@androidx.compose.runtime.Composable
private fun emptyFillContent() {
    Box(
        modifier = androidx.compose.foundation.layout.d.c,
        contentAlignment = JobKey.center,
    ) { ProgressSpinner.show() }
}

/** 带 20dp 内边距的进度指示器。 */
@androidx.compose.runtime.Composable
private fun spacerContent() {
    ProgressSpinner.show(
        androidx.compose.foundation.layout.c.j(ModifierBase.empty, 20.0F),
    )
}

/** 错误态:铺满并居中的通用错误文案。 */
@androidx.compose.runtime.Composable
private fun errorTextContent() {
    // Backs rateConfigErrorContent, the LOAD_FAILED view above; the text takes its colour from
    // ColorsLocal's error entry.
    Box(
        modifier = androidx.compose.foundation.layout.d.c,
        contentAlignment = JobKey.center,
    ) {
        TextLabel.render(
            text = ComposeResources.string(com.selvirix.rateglance.R.string.alert_error_generic),
            color = ColorsLocal.local.current.error,
        )
    }
}

@androidx.compose.runtime.Composable
private fun okButtonContent() {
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

/** The rate config's load failure shows this file's error singleton. */
@androidx.compose.runtime.Composable
internal fun rateConfigErrorContent() = errorTextContent()
