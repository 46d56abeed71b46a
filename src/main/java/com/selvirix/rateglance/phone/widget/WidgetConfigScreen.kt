package com.selvirix.rateglance.phone.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selvirix.rateglance.R
import com.selvirix.rateglance.data.local.RateDataStore as RateRepository
import com.selvirix.rateglance.domain.model.WidgetThemeMode
import com.selvirix.rateglance.phone.widget.common.SliderWithReset
import com.selvirix.rateglance.phone.widget.common.WidgetConfigSectionLabel
import com.selvirix.rateglance.phone.widget.common.WidgetCurrencyCard
import unnamed.CurrencyPicker

/**
 * The rate widget's config screen after the pair step: the pair, its layout, theme and sizes,
 * and the save button. Every change goes through [applyDraft]; nothing is written before [onSave].
 */
@Composable
internal fun WidgetConfigScreen(
    widgetId: Int,
    repository: RateRepository,
    draft: RateWidgetConfigDraft,
    configViewModel: RateWidgetConfigViewModel,
    freeformUndoDepth: Int,
    applyDraft: ((RateWidgetConfigDraft) -> RateWidgetConfigDraft) -> Unit,
    onSave: () -> Unit,
    onCancel: () -> Unit,
) {
    val persistedMode = rememberPersistedWidgetPreviewMode(repository)
    var showBasePicker by rememberSaveable { mutableStateOf(false) }
    var showQuotePicker by rememberSaveable { mutableStateOf(false) }
    Scaffold(
        topBar = {
            WidgetConfigTopAppBar(
                title = stringResource(R.string.widget_settings_title),
                dataStore = repository,
                mode = persistedMode.mode ?: WidgetPreviewMode.COMPACT,
                onModeChange = { persistedMode.onModeChange(it) },
                onNavigateBack = onCancel,
            )
        },
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            WidgetConfigScrollableContent(modifier = Modifier.fillMaxSize()) {
                WidgetConfigSectionLabel(stringResource(R.string.widget_currency_pair))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    WidgetCurrencyCard(
                        stringResource(R.string.widget_base_currency),
                        draft.base,
                        { showBasePicker = true },
                        Modifier.weight(1f),
                    )
                    Icon(
                        imageVector = Icons.Filled.SwapHoriz,
                        contentDescription = stringResource(R.string.widget_swap_pair),
                        modifier = Modifier
                            .size(32.dp)
                            .clip(CircleShape)
                            .clickable { applyDraft { it.copy(base = it.quote, quote = it.base) } }
                            .padding(2.dp),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                    WidgetCurrencyCard(
                        stringResource(R.string.widget_quote_currency),
                        draft.quote,
                        { showQuotePicker = true },
                        Modifier.weight(1f),
                    )
                }
                WidgetConfigSectionLabel(stringResource(R.string.widget_pair_orientation))
                WidgetConfigSelectors(draft.pairOrientation) { orientation ->
                    applyDraft { it.copy(pairOrientation = orientation) }
                }
                WidgetConfigSectionLabel(stringResource(R.string.widget_theme))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    WidgetThemeMode.entries.forEach { mode ->
                        FilterChip(
                            selected = draft.theme == mode,
                            onClick = { applyDraft { it.copy(theme = mode) } },
                            label = { Text(stringResource(widgetThemeLabel(mode))) },
                        )
                    }
                }
                WidgetConfigSectionLabel(stringResource(R.string.widget_text_size))
                SliderWithReset(
                    value = draft.textScale,
                    onValueChange = { value -> applyDraft { it.copy(textScale = value) } },
                    valueRange = 50f..200f,
                    defaultValue = 100,
                )
                WidgetConfigSectionLabel(stringResource(R.string.widget_background_opacity))
                SliderWithReset(
                    value = draft.bgOpacity,
                    onValueChange = { value -> applyDraft { it.copy(bgOpacity = value) } },
                    valueRange = 0f..100f,
                    defaultValue = 100,
                    steps = 9,
                )
                Spacer(modifier = Modifier.height(96.dp))
            }
            WidgetConfigBottomActionArea(Modifier.align(Alignment.BottomCenter)) {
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
    if (showBasePicker) {
        CurrencyPicker(
            stringResource(R.string.widget_base_currency),
            { showBasePicker = false },
            { code ->
                applyDraft { it.copy(base = code) }
                showBasePicker = false
            },
            setOf(draft.quote),
        )
    }
    if (showQuotePicker) {
        CurrencyPicker(
            stringResource(R.string.widget_quote_currency),
            { showQuotePicker = false },
            { code ->
                applyDraft { it.copy(quote = code) }
                showQuotePicker = false
            },
            setOf(draft.base),
        )
    }
}

/** One chip per pair orientation; the chosen one is [selected]. */
@Composable
internal fun WidgetConfigSelectors(
    selected: RatePairOrientation,
    onSelected: (RatePairOrientation) -> Unit,
) {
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

private fun pairOrientationLabel(orientation: RatePairOrientation): Int = when (orientation) {
    RatePairOrientation.AUTO -> R.string.widget_orientation_auto
    RatePairOrientation.VERTICAL -> R.string.widget_orientation_vertical
    RatePairOrientation.HORIZONTAL -> R.string.widget_orientation_horizontal
}

internal fun widgetThemeLabel(mode: WidgetThemeMode): Int = when (mode) {
    WidgetThemeMode.SYSTEM -> R.string.widget_theme_system
    WidgetThemeMode.LIGHT -> R.string.widget_theme_light
    WidgetThemeMode.DARK -> R.string.widget_theme_dark
}
