@file:JvmName("WidgetConfigActivityKt")
@file:JvmMultifileClass

package com.selvirix.rateglance.phone.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import unnamed.ColorsLocal
import unnamed.ComposeResources
import unnamed.FontWeights
import unnamed.JobKey
import unnamed.ModifierBase
import unnamed.ProgressSpinner
import unnamed.RowArrangements
import unnamed.TextLabel
import unnamed.TypographyLocal
import unnamed.actionStyle

/** 加载态:铺满并居中的进度指示器。 */
@androidx.compose.runtime.Composable
private fun emptyFillContent() {
    // The spinner is the Box's only child, so the center alignment alone positions it.
    Box(
        modifier = androidx.compose.foundation.layout.d.c,
        contentAlignment = JobKey.center,
    ) { ProgressSpinner.show() }
}

/** 带 20dp 内边距的进度指示器。 */
@androidx.compose.runtime.Composable
private fun spacerContent() {
    ProgressSpinner.show(
        androidx.compose.foundation.layout.c.j(ModifierBase.empty, 20.0F),
    )
}

/** 错误态:铺满并居中的通用错误文案。 */
@androidx.compose.runtime.Composable
private fun errorTextContent() {
    // The error color is read from ColorsLocal at composition, so it follows any theme override
    // above the caller.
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

/**
 * The OK label uses the framework string android.R.string.ok, so it needs no entry in the app's
 * own resources.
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

/** The rate config's load failure shows this file's error singleton. */
@androidx.compose.runtime.Composable
internal fun rateConfigErrorContent() = errorTextContent()
