package com.selvirix.rateglance.phone.widget

import unnamed.ComposeResources
import unnamed.FontWeights
import unnamed.ModifierBase
import unnamed.ProgressSpinner
import unnamed.TextLabel
import unnamed.TypographyLocal
import unnamed.actionStyle

/** 带 20dp 内边距的进度指示器。 */
@androidx.compose.runtime.Composable
private fun spacerContent() {
    ProgressSpinner.show(
        androidx.compose.foundation.layout.c.j(ModifierBase.empty, 20.0F),
    )
}

/**
 * Unlike the Row-based OK buttons elsewhere, the 24.0F modifier goes straight on the text with no
 * wrapping Row.
 */
@androidx.compose.runtime.Composable
private fun okTextContent() {
    TextLabel.render(
        text = ComposeResources.string(android.R.string.ok),
        modifier = androidx.compose.foundation.layout.c.l(ModifierBase.empty, 24.0F),
        fontWeight = FontWeights.actionWeight,
        style = TypographyLocal.local.current.actionStyle,
    )
}
