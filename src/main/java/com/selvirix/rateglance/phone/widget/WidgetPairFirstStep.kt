package com.selvirix.rateglance.phone.widget

import unnamed.ComposeResources
import unnamed.FontWeights
import unnamed.ModifierBase
import unnamed.NumberFormatting
import unnamed.TextLabel
import unnamed.TypographyLocal
import unnamed.actionStyle
import unnamed.VectorIcon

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
