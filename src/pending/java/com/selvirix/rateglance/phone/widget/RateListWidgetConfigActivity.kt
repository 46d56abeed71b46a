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

/**
 * This is the same OK row as the other config screens. Because it is private, the duplicate name
 * across files in this package compiles.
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

/** 加载态:铺满并居中的进度指示器。 */
@androidx.compose.runtime.Composable
private fun emptyFillContent() {
    // The spinner takes no modifier of its own, so the Box alignment alone centers it.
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
    // Unlike the loading state, this spinner is not wrapped in a Box, so its placement is left to
    // wherever it is called.
    ProgressSpinner.show(
        androidx.compose.foundation.layout.c.j(ModifierBase.empty, 20.0F),
    )
}

/** 错误态:铺满并居中的通用错误文案。 */
@androidx.compose.runtime.Composable
private fun errorTextContent() {
    // Shows only the generic error string, so no error detail reaches the UI from here.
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
