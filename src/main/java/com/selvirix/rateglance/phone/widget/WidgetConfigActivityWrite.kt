package com.selvirix.rateglance.phone.widget

import androidx.datastore.preferences.core.MutablePreferences

/** Writes [draft] into the preferences being edited. */
suspend fun MutablePreferences.writeDraftConfig(draft: RateWidgetConfigDraft) =
    writeRateWidgetConfig(draft)
