/*
 * Shows the given help tooltip from a coroutine, since TooltipState.show is a suspend function.
 */
package com.selvirix.rateglance.phone.widget

import androidx.compose.material3.TooltipState
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal suspend fun showHelpTooltip(helpTooltipState: TooltipState) {
    helpTooltipState.show()
}
