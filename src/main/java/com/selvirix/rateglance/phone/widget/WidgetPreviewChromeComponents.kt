@file:JvmName("WidgetPreviewChromeComponentsKt")
@file:JvmMultifileClass

package com.selvirix.rateglance.phone.widget

import androidx.compose.foundation.layout.Box
import unnamed.ComposeResources
import unnamed.JobKey
import unnamed.NumberFormatting
import unnamed.ProgressSpinner
import androidx.compose.foundation.layout.RowScope
import unnamed.TextLabel
import unnamed.VectorIcon

/** "信息"按钮图标。 */
@androidx.compose.runtime.Composable
internal fun infoActionContent() {
    // The description comes from string resources, so it is announced in the user's language.
    VectorIcon.render(
        NumberFormatting.infoIcon(),
        ComposeResources.string(
            com.selvirix.rateglance.R.string.widget_preview_info_action,
        ),
    )
}

/**
 * Declared on RowScope, so callers need a RowScope receiver in scope.
 */
@androidx.compose.runtime.Composable
internal fun RowScope.dismissBannerContent() {
    TextLabel.render(
        text = ComposeResources.string(
            com.selvirix.rateglance.R.string.dismiss_trial_expired_banner,
        ),
    )
}

/** 加载态:铺满并居中的进度指示器。 */
@androidx.compose.runtime.Composable
private fun emptyFillContent() {
    Box(
        modifier = androidx.compose.foundation.layout.d.c,
        contentAlignment = JobKey.center,
    ) { ProgressSpinner.show() }
}

/**
 * Passes only text, so every other styling comes from TextLabel's defaults.
 */
@androidx.compose.runtime.Composable
internal fun RowScope.rotateNeverContent() {
    TextLabel.render(
        text = ComposeResources.string(
            com.selvirix.rateglance.R.string.history_rotate_never,
        ),
    )
}

/** 返回图标(无描述)。 */
@androidx.compose.runtime.Composable
private fun emptyIconContent() {
    VectorIcon.render(NumberFormatting.backIcon(), null)
}
