package com.selvirix.rateglance.phone.widget

import androidx.datastore.preferences.core.edit
import com.selvirix.rateglance.data.local.RateDataStore as RateRepository
import com.selvirix.rateglance.phone.widget.WidgetPreviewPreferenceKeys as RateSettingsKeys

internal suspend fun clearPersistedPreviewChoice(
    dataStore: RateRepository,
) {
    // Removes both keys in one edit so neither outlives the other.
    dataStore.dataStore.edit { preferences ->
        preferences.remove(RateSettingsKeys.WidgetPreviewChosen)
        preferences.remove(RateSettingsKeys.WidgetPreviewCollapsed)
    }
}
