/*
 * Renders the trend widget's configuration UI as two Compose screens: a status screen shown while
 * the stored config loads or after the load fails, and the edit screen shown once a draft exists.
 * The edit screen never changes the draft itself. Each control passes a transform of the current
 * draft to applyDraft, so the caller owns the draft state and decides when it is written. The
 * range chips come from every HistoryRange entry, and trendRangeLabel gives each entry its label
 * string.
 */
package com.selvirix.rateglance.phone.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selvirix.rateglance.R
import com.selvirix.rateglance.data.local.RateDataStore
import com.selvirix.rateglance.phone.presentation.history.HistoryRange
import com.selvirix.rateglance.phone.widget.common.WidgetConfigSectionLabel
import unnamed.EntitlementRepository
/** The trend widget's config screen while it loads ([loadFailed] false) or after its load failed. */
@Composable
internal fun TrendWidgetConfigStatus(loadFailed: Boolean) {
    // Fills the whole window, so the spinner or error text sits in the middle of the screen.
    Surface(modifier = Modifier.fillMaxSize()) {
        Box(contentAlignment = Alignment.Center) {
            if (loadFailed) {
                Text(text = stringResource(R.string.alert_error_generic), color = MaterialTheme.colorScheme.error)
            } else {
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * The trend widget's config screen after the pair step: the pair, the range it opens on, theme and
 * sizes, and the save button. Changes go through [applyDraft]; nothing is written before [onSave].
 * [appWidgetId], [repository], [configViewModel] and [freeformUndoDepth] serve the freeform editor.
 */
@Composable
internal fun TrendWidgetConfigScreen(
    appWidgetId: Int,
    rateRepository: RateDataStore,
    repository: EntitlementRepository,
    draft: TrendWidgetConfigDraft,
    configViewModel: TrendWidgetConfigViewModel,
    freeformUndoDepth: Int,
    applyDraft: ((TrendWidgetConfigDraft) -> TrendWidgetConfigDraft) -> Unit,
    onSave: () -> Unit,
    onBack: () -> Unit,
) {
    // onSave and onBack go only to the scaffold, and nothing in the content lambda calls them, so
    // every control below changes the draft and nothing else.
    WidgetConfigScaffold(rateRepository, stringResource(R.string.widget_trend_config_title), onSave, onBack) {
        // The live preview over the draft, as the rate config screen shows its own.
        TrendWidgetPreviewPanel(
            appWidgetId,
            rateRepository,
            draft,
            rememberPersistedWidgetPreviewMode(rateRepository).mode ?: WidgetPreviewMode.COMPACT,
            LocalConfiguration.current.screenHeightDp.toFloat(),
        )
        // Each currency pick copies the draft with one side replaced; the swap passes
        // swapDraftCurrencies as the whole transform, so both sides change in a single applyDraft
        // call.
        WidgetPairSection(
            draft.base,
            draft.quote,
            { code -> applyDraft { it.copy(base = code) } },
            { code -> applyDraft { it.copy(quote = code) } },
            { applyDraft(swapDraftCurrencies) },
        )
        WidgetConfigSectionLabel(stringResource(R.string.widget_trend_default_range))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // One chip per HistoryRange entry, in declaration order; a chip is selected only when
            // its range equals draft.defaultRange, so at most one is selected at a time.
            HistoryRange.entries.forEach { range ->
                FilterChip(
                    selected = draft.defaultRange == range,
                    onClick = { applyDraft { it.copy(defaultRange = range) } },
                    label = { Text(stringResource(trendRangeLabel(range))) },
                )
            }
        }
        // Theme, text scale and background opacity each write back exactly one draft field through
        // applyDraft.
        WidgetStyleSection(
            draft.theme,
            draft.textScale,
            draft.bgOpacity,
            { mode -> applyDraft { it.copy(theme = mode) } },
            { value -> applyDraft { it.copy(textScale = value) } },
            { value -> applyDraft { it.copy(bgOpacity = value) } },
        )
        // Unlike the sections above, the freeform editor is not handed applyDraft; it gets the
        // widget id, the draft, the view model and the undo depth instead.
        TrendFreeformEditorSection(appWidgetId, draft, configViewModel, freeformUndoDepth)
    }
}

/**
 * The when has no else branch, so adding a HistoryRange entry will not compile until it gets a
 * label here. Days30 and Days365 map to the 1m and 1y strings.
 */
private fun trendRangeLabel(range: HistoryRange): Int = when (range) {
    HistoryRange.Days7 -> R.string.widget_trend_range_7d
    HistoryRange.Days30 -> R.string.widget_trend_range_1m
    HistoryRange.Days365 -> R.string.widget_trend_range_1y
}
