package com.selvirix.rateglance.phone.widget

import unnamed.ComposeResources
import unnamed.ModifierBase
import unnamed.NumberFormatting
import unnamed.VectorIcon

/** 返回图标内容(28dp,带无障碍描述)。 */
@androidx.compose.runtime.Composable
internal fun backIconContent() {
    // Passes a localized description, unlike the back icons elsewhere in this package that pass
    // null.
    VectorIcon.render(
        NumberFormatting.backIcon(),
        ComposeResources.string(com.selvirix.rateglance.R.string.cd_back),
        androidx.compose.foundation.layout.d.j(ModifierBase.empty, 28.0F),
    )
}
