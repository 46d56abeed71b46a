package com.selvirix.rateglance.phone.widget

import androidx.compose.foundation.layout.Row
import unnamed.ColorsLocal
import unnamed.ComposeResources
import unnamed.ContinuationHelper
import unnamed.FontWeights
import unnamed.JobKey
import unnamed.ModifierBase
import unnamed.NumberFormatting
import unnamed.RowArrangements
import unnamed.TextLabel
import unnamed.TypographyLocal
import unnamed.VectorIcon

/** 计算器小组件配置页标题。 */
@androidx.compose.runtime.Composable
internal fun titleContent() {
    TextLabel.render(
        text = ComposeResources.string(com.selvirix.rateglance.R.string.calc_widget_config_title),
        fontWeight = FontWeights.titleWeight,
    )
}

/** "添加货币"按钮图标,使用主题强调色着色。 */
@androidx.compose.runtime.Composable
internal fun addCurrencyButtonContent() {
    // The tint is read from ColorsLocal at composition, so it follows whichever theme is provided
    // above the caller.
    VectorIcon.render(
        ContinuationHelper.addIcon(),
        ComposeResources.string(
            com.selvirix.rateglance.R.string.calc_widget_add_currency,
        ),
        tint = ColorsLocal.local.current.accent,
    )
}

/**
 * Uses the platform's android.R.string.ok, so the label needs no entry in the app's own resources.
 * It is private to this file, so the same name in sibling files does not clash.
 */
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

/** 返回图标(无描述)。 */
@androidx.compose.runtime.Composable
private fun emptyIconContent() {
    VectorIcon.render(
        NumberFormatting.backIcon(),
        null,
    )
}
