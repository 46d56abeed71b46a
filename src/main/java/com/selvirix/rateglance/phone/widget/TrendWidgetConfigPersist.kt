package com.selvirix.rateglance.phone.widget

import androidx.datastore.preferences.core.MutablePreferences as gw1

/** Writes [draft] into these widget preferences. */
internal fun gw1.writePersistedTrendWidgetConfig(draft: TrendWidgetConfigDraft) {
    // Adds no behaviour beyond writeTrendWidgetConfig on the same preferences.
    writeTrendWidgetConfig(draft)
}
