package com.selvirix.rateglance.phone.widget

import unnamed.ComposeResources
import unnamed.FontWeights
import unnamed.ModifierBase
import unnamed.NumberFormatting
import unnamed.TextLabel
import unnamed.TypographyLocal
import unnamed.actionStyle
import unnamed.VectorIcon
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import unnamed.withComposer

/** 返回图标(无描述)。 */
@androidx.compose.runtime.Composable
private fun emptyIconContent() {
    // A null description leaves this back icon unlabeled, unlike backIconContent, which passes a
    // localized string.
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
    Column(
        Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(label, style = MaterialTheme.typography.titleMedium)
        OutlinedButton({ onPick.invoke() }) { Text(chosen.value?.toString().orEmpty()) }
        Text(supportingText, style = MaterialTheme.typography.bodySmall)
        Button({ onNext.invoke() }, enabled = ready.value != null && ready.value != false) { okTextContent() }
    }
    Unit
}
