@file:JvmName("TrendWidgetFreeformKt")
@file:JvmMultifileClass

package com.selvirix.rateglance.phone.widget

/** 空内容占位。 */
@androidx.compose.runtime.Composable
private fun emptyContent() {
}

/** 空内容占位。 */
@androidx.compose.runtime.Composable
internal fun emptyContentOther() {
}
