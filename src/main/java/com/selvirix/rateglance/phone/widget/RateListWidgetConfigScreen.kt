/*
 * Keeps the add-pair flow in two saveable states. A flag opens the base picker, and choosing a
 * base moves it into a pending value that opens the quote picker, so a half-finished add survives
 * recreation. Every edit reaches onDraftChange as a function of the current draft, not as a new
 * draft built from the draft parameter, so edits build on the latest draft the caller holds.
 */
package com.selvirix.rateglance.phone.widget

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import com.selvirix.rateglance.R
import com.selvirix.rateglance.data.local.RateDataStore
import com.selvirix.rateglance.domain.model.RateListPair
import com.selvirix.rateglance.phone.widget.common.WidgetConfigSectionLabel
import unnamed.CurrencyPicker

/**
 * The rate list widget's config screen: its pairs (remove one, add one by picking base then quote),
 * theme and sizes, and the save button. Changes go through [onDraftChange]; nothing is written
 * before [onSave].
 */
@Composable
internal fun RateListWidgetConfigScreen(
    appWidgetId: Int,
    ar: RateDataStore,
    draft: RateListWidgetPreviewDraft,
    onDraftChange: ((RateListWidgetPreviewDraft) -> RateListWidgetPreviewDraft) -> Unit,
    onSave: () -> Unit,
    onBack: () -> Unit,
) {
    // The base picked for a pair being added, until its quote is picked.
    var addingBase by rememberSaveable { mutableStateOf<String?>(null) }
    // True while the base picker is open; choosing a code or dismissing the picker sets it back to
    // false.
    var pickingBase by rememberSaveable { mutableStateOf(false) }
    WidgetConfigScaffold(ar, stringResource(R.string.widget_rate_list_config_title), onSave, onBack) {
        // The live preview over the draft, as large as the stored preview mode lets it be.
        RateListWidgetPreviewPanel(
            appWidgetId,
            ar,
            draft,
            rememberPersistedWidgetPreviewMode(ar).mode ?: WidgetPreviewMode.COMPACT,
            LocalConfiguration.current.screenHeightDp.toFloat(),
        )
        WidgetConfigSectionLabel(stringResource(R.string.widget_rate_list_pairs))
        draft.pairs.forEach { pair ->
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text("${pair.base}/${pair.quote}", modifier = Modifier.weight(1f))
                // Removes the first pair equal to this one through an updater on the current
                // draft; the other pairs keep their order and their sortIndex values.
                IconButton(onClick = { onDraftChange { it.copy(pairs = it.pairs - pair) } }) {
                    Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.widget_rate_list_remove_pair, pair.base, pair.quote))
                }
            }
        }
        // Only opens the base picker; nothing reaches the draft until a quote is also chosen.
        TextButton(onClick = { pickingBase = true }) {
            Icon(Icons.Filled.Add, contentDescription = null)
            Text(stringResource(R.string.widget_rate_list_add_pair))
        }
        // Each style control replaces one field of the draft's style through copy and keeps the
        // others.
        WidgetStyleSection(
            draft.style.themeMode,
            draft.style.textScale,
            draft.style.bgOpacity,
            { mode -> onDraftChange { it.copy(style = it.style.copy(themeMode = mode)) } },
            { value -> onDraftChange { it.copy(style = it.style.copy(textScale = value)) } },
            { value -> onDraftChange { it.copy(style = it.style.copy(bgOpacity = value)) } },
        )
    }
    if (pickingBase) {
        CurrencyPicker(
            stringResource(R.string.widget_base_currency),
            { pickingBase = false },
            { code ->
                pickingBase = false
                // Storing the code in addingBase is what opens the quote picker below.
                addingBase = code
            },
            emptySet(),
        )
    }
    // Dismissing this picker drops the pending base, so the add is abandoned without touching the
    // draft; this picker is given setOf(base) where the base picker gets an empty set.
    addingBase?.let { base ->
        CurrencyPicker(
            stringResource(R.string.widget_quote_currency),
            { addingBase = null },
            { quote ->
                addingBase = null
                onDraftChange {
                    // A pair already in the list leaves the draft unchanged, so picking USD then
                    // JPY twice adds USD/JPY once.
                    if (it.pairs.any { p -> p.base == base && p.quote == quote }) {
                        it
                    } else {
                        // The new pair is appended with sortIndex equal to the current count, e.g.
                        // 2 for a list of two pairs.
                        it.copy(pairs = it.pairs + RateListPair(base, quote, sortIndex = it.pairs.size))
                    }
                }
            },
            setOf(base),
        )
    }
}
