package com.selvirix.rateglance.phone.widget

import androidx.datastore.preferences.core.edit
import com.selvirix.rateglance.data.local.RateDataStore as RateRepository
import com.selvirix.rateglance.phone.widget.WidgetPreviewPreferenceKeys as RateSettingsKeys

internal suspend fun persistWidgetPreviewMode(
    dataStore: RateRepository,
    requestedMode: WidgetPreviewMode,
) {
    val choice = requestedMode.name
    val collapsed = requestedMode == WidgetPreviewMode.COLLAPSED
    // Name and collapsed flag are written in one edit, so readers never see them disagree.
    dataStore.dataStore.edit { preferences ->
        preferences[RateSettingsKeys.WidgetPreviewChosen] = choice
        preferences[RateSettingsKeys.WidgetPreviewCollapsed] = collapsed
    }
}
