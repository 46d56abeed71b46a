/*
 * Saves a requested preview mode as its enum name plus a collapsed flag, written together in one
 * DataStore edit.
 */
package com.selvirix.rateglance.phone.widget

import androidx.datastore.preferences.core.edit
import com.selvirix.rateglance.data.local.RateDataStore
import com.selvirix.rateglance.phone.widget.WidgetPreviewPreferenceKeys
internal suspend fun persistWidgetPreviewMode(
    dataStore: RateDataStore,
    requestedMode: WidgetPreviewMode,
) {
    val choice = requestedMode.name
    // The flag is true only for COLLAPSED; every other mode stores false.
    val collapsed = requestedMode == WidgetPreviewMode.COLLAPSED
    dataStore.dataStore.edit { preferences ->
        preferences[WidgetPreviewPreferenceKeys.WidgetPreviewChosen] = choice
        preferences[WidgetPreviewPreferenceKeys.WidgetPreviewCollapsed] = collapsed
    }
}
