package com.selvirix.rateglance.phone.widget

import androidx.datastore.preferences.core.edit
import unnamed.RateRepository

internal suspend fun clearPersistedPreviewChoice(
    dataStore: RateRepository,
) {
    // Removes both keys in one edit so neither outlives the other.
    dataStore.dataStore.edit { preferences ->
        preferences.remove(RateSettingsKeys.WidgetPreviewChosen)
        preferences.remove(RateSettingsKeys.WidgetPreviewCollapsed)
    }
}
