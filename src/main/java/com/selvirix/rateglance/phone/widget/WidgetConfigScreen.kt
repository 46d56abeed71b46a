/*
 * Compose UI for the rate widget's config screen and the pieces the config screens share.
 * WidgetConfigScreen lays out the preview panel, the pair, orientation and style sections and the
 * freeform editor inside WidgetConfigScaffold. Every section reports a change as a transform of
 * the draft handed to applyDraft, and only the scaffold's save button calls onSave. The pair
 * section owns which currency picker is open, and the label helpers map each enum entry to a
 * string resource.
 */
package com.selvirix.rateglance.phone.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selvirix.rateglance.R
import com.selvirix.rateglance.data.local.RateDataStore
import com.selvirix.rateglance.domain.model.WidgetThemeMode
import com.selvirix.rateglance.phone.widget.common.SliderWithReset
import com.selvirix.rateglance.phone.widget.common.WidgetConfigSectionLabel
import com.selvirix.rateglance.phone.widget.common.WidgetCurrencyCard
import unnamed.CurrencyPicker

/**
 * The rate widget's config screen after the pair step: the pair, its layout, theme and sizes,
 * and the save button. Every change goes through [applyDraft]; nothing is written before [onSave].
 * [widgetId], [configViewModel] and [freeformUndoDepth] serve the freeform editor.
 */
@Composable
internal fun WidgetConfigScreen(
    widgetId: Int,
    repository: RateDataStore,
    draft: RateWidgetConfigDraft,
    configViewModel: RateWidgetConfigViewModel,
    freeformUndoDepth: Int,
    applyDraft: ((RateWidgetConfigDraft) -> RateWidgetConfigDraft) -> Unit,
    onSave: () -> Unit,
    onCancel: () -> Unit,
) {
    // The scaffold's content column receives the panel and the sections in this order, top to
    // bottom.
    WidgetConfigScaffold(repository, stringResource(R.string.widget_settings_title), onSave, onCancel) {
        // The live preview over the draft, as large as the stored preview mode lets it be.
        RateWidgetPreviewPanel(
            widgetId,
            repository,
            draft,
            rememberPersistedWidgetPreviewMode(repository).mode ?: WidgetPreviewMode.COMPACT,
            LocalConfiguration.current.screenHeightDp.toFloat(),
        )
        // Each callback gives applyDraft a function of the draft rather than a new draft. The swap
        // reads both codes from the same old draft, so base USD and quote EUR become base EUR and
        // quote USD in one change.
        WidgetPairSection(
            draft.base,
            draft.quote,
            { code -> applyDraft { it.copy(base = code) } },
            { code -> applyDraft { it.copy(quote = code) } },
            { applyDraft { it.copy(base = it.quote, quote = it.base) } },
        )
        WidgetConfigSectionLabel(stringResource(R.string.widget_pair_orientation))
        // The orientation chips sit under their label; a tap replaces only pairOrientation.
        WidgetConfigSelectors(draft.pairOrientation) { orientation ->
            applyDraft { it.copy(pairOrientation = orientation) }
        }
        // Theme, text scale and background opacity each update just their own field of the draft.
        WidgetStyleSection(
            draft.theme,
            draft.textScale,
            draft.bgOpacity,
            { mode -> applyDraft { it.copy(theme = mode) } },
            { value -> applyDraft { it.copy(textScale = value) } },
            { value -> applyDraft { it.copy(bgOpacity = value) } },
        )
        // The freeform editor comes last, above the spacer the scaffold appends.
        RateFreeformEditorSection(widgetId, draft, configViewModel, freeformUndoDepth)
    }
}

/** The config screens' frame: the top bar with back and the preview controls, the scrolling settings, the save button. */
@Composable
internal fun WidgetConfigScaffold(
    repository: RateDataStore,
    title: String,
    onSave: () -> Unit,
    onCancel: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Read here for the top bar and again in WidgetConfigScreen for the panel; both fall back to
    // COMPACT while the stored mode is null.
    val persistedMode = rememberPersistedWidgetPreviewMode(repository)
    Scaffold(
        topBar = {
            WidgetConfigTopAppBar(
                title = title,
                dataStore = repository,
                mode = persistedMode.mode ?: WidgetPreviewMode.COMPACT,
                onModeChange = { persistedMode.onModeChange(it) },
                onNavigateBack = onCancel,
            )
        },
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // The settings scroll underneath; the save button is drawn after them, so it lies over
            // the bottom of the box.
            WidgetConfigScrollableContent(modifier = Modifier.fillMaxSize()) {
                content()
                // The extra room at the end lets the last settings scroll clear of the floating
                // save button.
                Spacer(modifier = Modifier.height(96.dp))
            }
            WidgetConfigBottomActionArea(Modifier.align(Alignment.BottomCenter)) {
                // Tapping save calls onSave directly; the back arrow in the top bar calls
                // onCancel.
                FloatingActionButton(
                    onClick = onSave,
                    shape = RoundedCornerShape(28.dp),
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary,
                ) {
                    Icon(Icons.Filled.Check, contentDescription = stringResource(R.string.widget_save))
                }
            }
        }
    }
}

/** The pair: base and quote cards that open the currency picker, and the swap between them. */
@Composable
internal fun WidgetPairSection(
    base: String,
    quote: String,
    onBaseSelected: (String) -> Unit,
    onQuoteSelected: (String) -> Unit,
    onSwap: () -> Unit,
) {
    // rememberSaveable keeps an open picker open across configuration changes; the two flags are
    // independent, each set by its own card.
    var showBasePicker by rememberSaveable { mutableStateOf(false) }
    var showQuotePicker by rememberSaveable { mutableStateOf(false) }
    WidgetConfigSectionLabel(stringResource(R.string.widget_currency_pair))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both cards take weight 1f, so they split the width left over by the 32 dp swap icon
        // equally.
        WidgetCurrencyCard(stringResource(R.string.widget_base_currency), base, { showBasePicker = true }, Modifier.weight(1f))
        // The clip comes before clickable so the touch ripple stays circular; the padding after it
        // sits inside the 32 dp target.
        Icon(
            imageVector = Icons.Filled.SwapHoriz,
            contentDescription = stringResource(R.string.widget_swap_pair),
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .clickable(onClick = onSwap)
                .padding(2.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        WidgetCurrencyCard(stringResource(R.string.widget_quote_currency), quote, { showQuotePicker = true }, Modifier.weight(1f))
    }
    if (showBasePicker) {
        // The last argument is the currency on the other side of the pair.
        CurrencyPicker(
            stringResource(R.string.widget_base_currency),
            { showBasePicker = false },
            { code ->
                onBaseSelected(code)
                // The code is reported first, then the picker closes; dismissing without a choice
                // only closes it.
                showBasePicker = false
            },
            setOf(quote),
        )
    }
    if (showQuotePicker) {
        CurrencyPicker(
            stringResource(R.string.widget_quote_currency),
            { showQuotePicker = false },
            { code ->
                onQuoteSelected(code)
                showQuotePicker = false
            },
            setOf(base),
        )
    }
}

/** Theme, text size and background opacity, as the Glance widgets read them. */
@Composable
internal fun WidgetStyleSection(
    theme: WidgetThemeMode,
    textScale: Int,
    bgOpacity: Int,
    onTheme: (WidgetThemeMode) -> Unit,
    onTextScale: (Int) -> Unit,
    onBgOpacity: (Int) -> Unit,
) {
    WidgetConfigSectionLabel(stringResource(R.string.widget_theme))
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // One chip per WidgetThemeMode entry in declaration order; the selected chip is the one
        // equal to theme.
        WidgetThemeMode.entries.forEach { mode ->
            FilterChip(
                selected = theme == mode,
                onClick = { onTheme(mode) },
                label = { Text(stringResource(widgetThemeLabel(mode))) },
            )
        }
    }
    WidgetConfigSectionLabel(stringResource(R.string.widget_text_size))
    // Text scale runs from 50 to 200 with 100 as the reset value; opacity runs from 0 to 100 and
    // also resets to 100.
    SliderWithReset(value = textScale, onValueChange = onTextScale, valueRange = 50f..200f, defaultValue = 100)
    WidgetConfigSectionLabel(stringResource(R.string.widget_background_opacity))
    SliderWithReset(value = bgOpacity, onValueChange = onBgOpacity, valueRange = 0f..100f, defaultValue = 100, steps = 9)
}

/** One chip per pair orientation; the chosen one is [selected]. */
@Composable
internal fun WidgetConfigSelectors(
    selected: RatePairOrientation,
    onSelected: (RatePairOrientation) -> Unit,
) {
    // Only the chip equal to selected is shown as selected; a tap passes its orientation to
    // onSelected even when it is already selected.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        RatePairOrientation.entries.forEach { orientation ->
            FilterChip(
                selected = selected == orientation,
                onClick = { onSelected(orientation) },
                label = { Text(stringResource(pairOrientationLabel(orientation))) },
            )
        }
    }
}

/**
 * The when is exhaustive over the enum, so a new orientation will not compile until it has a
 * label.
 */
private fun pairOrientationLabel(orientation: RatePairOrientation): Int = when (orientation) {
    RatePairOrientation.AUTO -> R.string.widget_orientation_auto
    RatePairOrientation.VERTICAL -> R.string.widget_orientation_vertical
    RatePairOrientation.HORIZONTAL -> R.string.widget_orientation_horizontal
}

/**
 * The same holds for themes; being internal, it can also label a theme elsewhere in this module.
 */
internal fun widgetThemeLabel(mode: WidgetThemeMode): Int = when (mode) {
    WidgetThemeMode.SYSTEM -> R.string.widget_theme_system
    WidgetThemeMode.LIGHT -> R.string.widget_theme_light
    WidgetThemeMode.DARK -> R.string.widget_theme_dark
}
