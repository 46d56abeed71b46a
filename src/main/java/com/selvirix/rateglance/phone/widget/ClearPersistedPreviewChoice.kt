/*
 * Suspends until the stored widget preview choice and its collapsed flag are both removed from
 * preferences.
 */
package com.selvirix.rateglance.phone.widget

import androidx.datastore.preferences.core.edit
import com.selvirix.rateglance.data.local.RateDataStore
import com.selvirix.rateglance.phone.widget.WidgetPreviewPreferenceKeys
internal suspend fun clearPersistedPreviewChoice(
    dataStore: RateDataStore,
) {
    // One edit call removes both keys in a single atomic write, so neither is left behind without
    // the other.
    dataStore.dataStore.edit { preferences ->
        preferences.remove(WidgetPreviewPreferenceKeys.WidgetPreviewChosen)
        preferences.remove(WidgetPreviewPreferenceKeys.WidgetPreviewCollapsed)
    }
}
