package com.selvirix.rateglance.phone.widget

import unnamed.RateSource

/**
 * Thin suspend wrapper so callers can launch the tooltip's show() call.
 */
internal suspend fun showHelpTooltip(helpTooltipState: RateSource) {
    helpTooltipState.show()
}
