/*
 * Configures a rate-list widget, and also holds small composables and draft helpers that its
 * editor uses. onCreate takes the widget id from the launching intent and asks
 * RateListWidgetConfigViewModel to load a starting state built by loadInitialState. It then
 * composes the themed screen, which switches on the view model's phase. The activity's result is
 * RESULT_CANCELED from the start and becomes RESULT_OK with the widget id only once the phase
 * reaches SAVED. Edits reach the view model as draft updates, and movePairAction is one of them:
 * it reorders the draft's pairs after a settled drag.
 */
@file:JvmName("RateListWidgetConfigActivityKt")
@file:JvmMultifileClass

package com.selvirix.rateglance.phone.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import unnamed.ColorsLocal
import unnamed.ComposeResources
import unnamed.ContinuationHelper
import unnamed.FontWeights
import unnamed.JobKey
import unnamed.ListIcons
import unnamed.ModifierBase
import unnamed.ProgressSpinner
import unnamed.RowArrangements
import unnamed.TextLabel
import unnamed.TypographyLocal
import unnamed.VectorIcon
import unnamed.actionStyle
import unnamed.render
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selvirix.rateglance.R
import com.selvirix.rateglance.domain.model.AppTheme
import com.selvirix.rateglance.domain.model.FlagDisplayMode
import com.selvirix.rateglance.domain.model.RateListStyle
import com.selvirix.rateglance.domain.model.TimestampDisplayMode
import com.selvirix.rateglance.domain.model.appJson
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.PhoneTheme
import unnamed.LocaleUtils
import com.selvirix.rateglance.data.local.RateDataStore
import unnamed.EntitlementRepository
/** 货币对列表行图标(18dp,着色)。 */
@androidx.compose.runtime.Composable
internal fun tintedIconContent() {
    VectorIcon.render(
        ListIcons.pairIcon(),
        null,
        androidx.compose.foundation.layout.d.j(ModifierBase.empty, 18.0F),
        ColorsLocal.local.current.iconTint,
    )
}

/** "添加货币对"按钮图标,使用主题强调色着色。 */
@androidx.compose.runtime.Composable
internal fun addPairButtonContent() {
    VectorIcon.render(
        ContinuationHelper.addIcon(),
        ComposeResources.string(
            com.selvirix.rateglance.R.string.widget_rate_list_add_pair,
        ),
        tint = ColorsLocal.local.current.accent,
    )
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

/** 加载态:铺满并居中的进度指示器。 */
@androidx.compose.runtime.Composable
private fun emptyFillContent() {
    Box(
        modifier = androidx.compose.foundation.layout.d.c,
        contentAlignment = JobKey.center,
    ) {
        ProgressSpinner.show()
    }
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


/**
 * Hilt injects repository during super.onCreate, so it is ready before loadInitialState, the
 * preview warm-up and persistConfig read it.
 */
@AndroidEntryPoint
class RateListWidgetConfigActivity : Hilt_RateListWidgetConfigActivity() {

    /**
     * Holds INVALID_APPWIDGET_ID until onCreate reads the intent. loadInitialState, the SAVED
     * effect and persistConfig read this field rather than a copy, so all three work on the id
     * onCreate stored.
     */
    private var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID

    @Inject
    lateinit var repository: EntitlementRepository

    /**
     * Scoped to the activity by viewModels(), so its uiState, phase and draft outlive
     * configuration changes.
     */
    private val configViewModel: RateListWidgetConfigViewModel by viewModels()

    override fun attachBaseContext(newBase: Context) {
        // Every resource lookup made through this activity, including the Toast text and the
        // stringResource calls, goes through the context that LocaleUtils.wrap returns.
        super.attachBaseContext(LocaleUtils.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.prepareWidgetConfigBackdrop()

        // Set before anything else, so every early exit reports cancellation, including the
        // invalid-id finish below and back navigation; the widget host does not place a widget
        // whose configuration was canceled.
        setResult(RESULT_CANCELED)

        appWidgetId =
            intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID,
            )
        // A launch with no widget id has nothing to configure, so it finishes with the canceled
        // result and skips loading and composing.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        // Created per activity instance with appJson; here it supplies the theme flow and is
        // handed to the config screen.
        val ar = RateDataStore(this, appJson)
        val appCtx = applicationContext
        // The loader runs loadInitialState with the application context; loadIfNeeded, which also
        // receives the widget id, decides whether it runs again after recreation.
        configViewModel.loadIfNeeded(appWidgetId) { loadInitialState(appCtx) }

        setContent {
            buildRootContent(ar, configViewModel, appCtx)
        }
    }

    /**
     * Builds the READY state the view model starts from. isFirstAdd is the negation of hasConfig,
     * so it is true exactly when this widget id has no stored config yet.
     */
    private suspend fun loadInitialState(appCtx: Context): RateListWidgetConfigUiState {
        val store = RateListWidgetStateStore(appCtx)
        val hasConfig = store.hasConfig(appWidgetId)
        val draft =
            if (hasConfig) {
                // Stored row spacing and flag scale pass through the effectivePercent helpers
                // before reaching the draft, so the editor starts from the effective percentages
                // rather than the raw stored values.
                val entries = store.read(appWidgetId)
                RateListWidgetPreviewDraft(
                    pairs = entries.pairs,
                    style =
                        entries.style.copy(
                            rowSpacing = WidgetRowSpacing.effectivePercent(entries.style.rowSpacing),
                            flagScale = WidgetFlagSizing.effectivePercent(entries.style.flagScale),
                        ),
                )
            } else {
                // locales[0] is the first locale of the localized configuration. It selects which
                // default pairs the repository seeds for a new widget, while the style starts from
                // RateListStyle's defaults.
                val locale = LocaleUtils.localizedContext(appCtx).resources.configuration.locales[0]
                RateListWidgetPreviewDraft(
                    pairs = repository.seedDefaultPairs(locale),
                    style = RateListStyle(),
                )
            }
        return RateListWidgetConfigUiState(
            phase = WidgetConfigPhase.READY,
            draft = draft,
            isFirstAdd = !hasConfig,
        )
    }

    private fun finishFromBack() {
        // While the phase reports blocksBackNavigation, both system back and the screen's back
        // action do nothing. Otherwise the activity finishes with whatever result is set, which
        // stays canceled unless SAVED was reached.
        if (configViewModel.uiState.value.phase.blocksBackNavigation()) return
        finish()
    }

    @Composable
    private fun buildRootContent(
        ar: RateDataStore,
        configViewModel: RateListWidgetConfigViewModel,
        appCtx: Context,
    ) {
        // Starts from AppTheme.SYSTEM so the first frame has a theme before the data store emits
        // the stored choice.
        val theme by ar.observeTheme().collectAsState(initial = AppTheme.SYSTEM)

        PhoneTheme(theme) {
            buildConfigScreen(ar, configViewModel, appCtx)
        }
    }

    @Composable
    private fun buildConfigScreen(
        ar: RateDataStore,
        configViewModel: RateListWidgetConfigViewModel,
        appCtx: Context,
    ) {
        val uiState by configViewModel.uiState.collectAsState()

        val saving = uiState.phase == WidgetConfigPhase.SAVING

        // Sends system back through finishFromBack, so gesture back and the screen's back action
        // share the same phase check.
        BackHandler { finishFromBack() }

        // Keyed on phase, so it reruns on each phase change but acts only on SAVED. There the
        // result carrying EXTRA_APPWIDGET_ID replaces the canceled one before finish, which the
        // host needs in order to keep the new widget.
        LaunchedEffect(uiState.phase) {
            if (uiState.phase == WidgetConfigPhase.SAVED) {
                setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId),
                )
                finish()
            }
        }

        // Keyed on errorVersion, so each new value above zero shows one toast; the initial zero
        // shows none.
        LaunchedEffect(uiState.errorVersion) {
            if (uiState.errorVersion > 0) {
                Toast.makeText(this@RateListWidgetConfigActivity, R.string.alert_error_generic, Toast.LENGTH_SHORT).show()
            }
        }

        // Reruns on every phase change; warmRatesForPreview decides whether each call actually
        // warms rates, and this activity always passes debugBuild false.
        LaunchedEffect(uiState.phase) {
            configViewModel.warmRatesForPreview {
                warmRatesForWidgetPreview(repository, debugBuild = false)
            }
        }

        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Only LOADING and LOAD_FAILED replace the editor. Every other phase, SAVING included,
            // keeps RateListWidgetConfigScreen composed under the overlay drawn below.
            when (uiState.phase) {
                WidgetConfigPhase.LOADING ->
                    Surface(modifier = Modifier.fillMaxSize()) {
                        Box(contentAlignment = Alignment.Center) {
                            CircularProgressIndicator()
                        }
                    }
                WidgetConfigPhase.LOAD_FAILED ->
                    Surface(modifier = Modifier.fillMaxSize()) {
                        Box(contentAlignment = Alignment.Center) {
                            Text(stringResource(R.string.alert_error_generic))
                        }
                    }
                else ->
                    RateListWidgetConfigScreen(
                        appWidgetId = appWidgetId,
                        ar = ar,
                        draft = uiState.draft,
                        onDraftChange = { configViewModel.updateDraft(it) },
                        onSave = { persistConfig(appCtx) },
                        onBack = { finishFromBack() },
                    )
            }

            if (saving) {
                // Dimmed overlay that swallows touches while the config is being saved.
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .background(MaterialTheme.colorScheme.scrim.copy(alpha = 0.2f))
                            .clickable(onClick = {}),
                    contentAlignment = Alignment.Center,
                ) {
                    Surface(shape = CircleShape, tonalElevation = 6.dp) {
                        CircularProgressIndicator(modifier = Modifier.padding(12.dp))
                    }
                }
            }
        }
    }

    /**
     * The save lambda writes the draft for this widget id using the injected repository. Its
     * outcome comes back as a phase change, which the SAVED effect turns into RESULT_OK.
     */
    private fun persistConfig(appCtx: Context) {
        configViewModel.save { draft -> persistRateListWidgetConfig(appCtx, appWidgetId, draft, repository) }
    }
}

/** FlagDisplayFunction's rate-list case: the style with flag display [mode]. */
fun withFlagDisplay(mode: FlagDisplayMode, style: RateListStyle): RateListStyle = style.copy(flagDisplay = mode)

/** TimestampFormatter's rate-list case: the style with timestamp display [mode]. */
fun withTimestampMode(mode: TimestampDisplayMode, style: RateListStyle): RateListStyle =
    style.copy(timestampDisplay = mode)

/** WidgetIntAction's rate-list case: a settled drag moves the pair in the draft. */
fun movePairAction(
    fromIndex: Int,
    onDraftChange: ((RateListWidgetPreviewDraft) -> RateListWidgetPreviewDraft) -> Unit,
    toIndex: Int,
): Any {
    // The update returns the draft unchanged unless both indices are valid in the draft it
    // receives. Removing first and then inserting makes toIndex the pair's final position: with
    // pairs [A, B, C], moving 0 to 2 removes A to leave [B, C], then inserts at 2 for [B, C, A].
    onDraftChange { draft ->
        if (fromIndex !in draft.pairs.indices || toIndex !in draft.pairs.indices) return@onDraftChange draft
        val pairs = draft.pairs.toMutableList()
        pairs.add(toIndex, pairs.removeAt(fromIndex))
        draft.copy(pairs = pairs)
    }
    // Returns Unit typed as Any, because the signature declares an object result.
    return Unit
}
