/*
 * Shows the pair step that comes before the full widget config on a first add: base and quote
 * cards with a swap icon between them, and a check button that moves on. The composable keeps only
 * whether each currency picker is open. The codes themselves belong to the caller, which gets
 * selections through the callbacks and passes the new codes back in. The config activities use
 * showsWidgetPairFirstStep to decide whether this step shows. firstStepContent is a separate,
 * simpler first-step layout that takes its composer and states directly.
 */
package com.selvirix.rateglance.phone.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.selvirix.rateglance.R
import com.selvirix.rateglance.phone.widget.common.WidgetConfigSectionLabel
import com.selvirix.rateglance.phone.widget.common.WidgetCurrencyCard
import unnamed.CurrencyPicker
import unnamed.ComposeResources
import unnamed.FontWeights
import unnamed.ModifierBase
import unnamed.NumberFormatting
import unnamed.TextLabel
import unnamed.TypographyLocal
import unnamed.actionStyle
import unnamed.VectorIcon
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import unnamed.withComposer

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WidgetPairFirstStep(
    title: String,
    baseCurrency: String,
    quoteCurrency: String,
    onBaseCurrencySelected: (String) -> Unit,
    onQuoteCurrencySelected: (String) -> Unit,
    onPairClick: () -> Unit,
    onPrimaryAction: () -> Unit,
    onBack: () -> Unit
) {
    // Saveable, so a picker that is open stays open across recreation; each card tap sets only its
    // own flag.
    var showBasePicker by rememberSaveable { mutableStateOf(false) }
    var showQuotePicker by rememberSaveable { mutableStateOf(false) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = title,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.surface
                )
            )
        },
        containerColor = MaterialTheme.colorScheme.surface
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            // The column scrolls and pads the horizontal safe-drawing insets, while the action
            // area is aligned over its bottom edge inside the same Box.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal))
                    .padding(horizontal = 16.dp, vertical = 24.dp)
            ) {
                WidgetConfigSectionLabel(stringResource(R.string.widget_currency_pair))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    WidgetCurrencyCard(
                        stringResource(R.string.widget_base_currency),
                        baseCurrency,
                        { showBasePicker = true },
                        Modifier.weight(1f)
                    )
                    // The swap icon is a 32dp circular click target; it only calls onPairClick and
                    // leaves the actual swap to the caller.
                    Icon(
                        imageVector = Icons.Filled.SwapHoriz,
                        contentDescription = stringResource(R.string.widget_currency_pair),
                        modifier = Modifier
                            .size(32.dp)
                            .clip(CircleShape)
                            .clickable(onClick = onPairClick)
                            .padding(2.dp),
                        tint = MaterialTheme.colorScheme.primary
                    )
                    WidgetCurrencyCard(
                        stringResource(R.string.widget_quote_currency),
                        quoteCurrency,
                        { showQuotePicker = true },
                        Modifier.weight(1f)
                    )
                }
                // 하단 액션 영역에 가려지지 않도록 여백을 둔다.
                Spacer(modifier = Modifier.height(96.dp))
            }

            // Aligned to the bottom of the Box and drawn over the scrolled column; the column's
            // trailing 96dp spacer keeps the last card clear of it.
            WidgetConfigBottomActionArea(Modifier.align(Alignment.BottomCenter)) {
                // The check button only calls onPrimaryAction and does not check the pair, so the
                // caller decides what confirming means.
                FloatingActionButton(
                    onClick = onPrimaryAction,
                    shape = RoundedCornerShape(28.dp),
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary
                ) {
                    Icon(Icons.Filled.Check, contentDescription = null)
                }
            }
        }
    }

    // The picker is composed only while its flag is set, and its set argument holds the quote
    // currency, the opposite side's current code.
    if (showBasePicker) {
        CurrencyPicker(
            stringResource(R.string.widget_base_currency),
            { showBasePicker = false },
            { code ->
                onBaseCurrencySelected(code)
                // The flag is cleared after the callback, so the selection reaches the caller
                // before the picker leaves composition; dismissing clears the flag without any
                // selection.
                showBasePicker = false
            },
            setOf(quoteCurrency)
        )
    }

    // Mirrors the base picker, passing the base currency as its set.
    if (showQuotePicker) {
        CurrencyPicker(
            stringResource(R.string.widget_quote_currency),
            { showQuotePicker = false },
            { code ->
                onQuoteCurrencySelected(code)
                showQuotePicker = false
            },
            setOf(baseCurrency)
        )
    }
}

/** 처음 추가하면서 아직 페어를 고르지 않았을 때만 이 단계를 보여준다. */
fun showsWidgetPairFirstStep(isFirstAdd: Boolean, pairChosen: Boolean): Boolean {
    // (true, false) shows the step. (true, true) means the pair was confirmed, and (false, either)
    // means the widget already had a config, so both of those go to the full screen.
    return isFirstAdd && !pairChosen
}

/** 返回图标(无描述)。 */
@androidx.compose.runtime.Composable
private fun emptyIconContent() {
    VectorIcon.render(
        NumberFormatting.backIcon(),
        null,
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

/**
 * The first step of a widget's pair setup, written from its call (AlertEditorContent's default
 * case; no screen starts it): [label] over the chosen pair ([chosen]; [onPick] opens the picker),
 * [supportingText], and the next step ([onNext]) once a pair is [ready].
 */
@Suppress("UNUSED_PARAMETER")
fun firstStepContent(
    label: String, chosen: MutableState<*>, onPick: Function0<*>, supportingText: String,
    ready: MutableState<*>, onNext: Function0<*>, padding: PaddingValues,
    composer: Composer, changed: Int,
): Any = withComposer(composer) {
    // Takes the caller's padding, adds 16dp inside it and spaces the four children 12dp apart.
    Column(
        Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(label, style = MaterialTheme.typography.titleMedium)
        // Shows the chosen value's toString, or an empty label while the value is null.
        OutlinedButton({ onPick.invoke() }) { Text(chosen.value?.toString().orEmpty()) }
        Text(supportingText, style = MaterialTheme.typography.bodySmall)
        // Enabled unless ready holds null or false; any other value, even a non-Boolean one,
        // enables it.
        Button({ onNext.invoke() }, enabled = ready.value != null && ready.value != false) { okTextContent() }
    }
    Unit
}
