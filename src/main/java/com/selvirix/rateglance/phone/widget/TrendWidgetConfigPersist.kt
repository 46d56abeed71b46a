package com.selvirix.rateglance.phone.widget

import androidx.datastore.preferences.core.MutablePreferences
/** Writes [draft] into these widget preferences. */
internal fun MutablePreferences.writePersistedTrendWidgetConfig(draft: TrendWidgetConfigDraft) {
    // Adds no behaviour beyond writeTrendWidgetConfig on the same preferences.
    writeTrendWidgetConfig(draft)
}
