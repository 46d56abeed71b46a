package com.selvirix.rateglance.phone.widget

import unnamed.gw1

/** Writes [draft] into these widget preferences. */
internal fun gw1.writePersistedTrendWidgetConfig(draft: TrendWidgetConfigDraft) {
    // Adds no behaviour beyond writeTrendWidgetConfig on the same preferences.
    writeTrendWidgetConfig(draft)
}
