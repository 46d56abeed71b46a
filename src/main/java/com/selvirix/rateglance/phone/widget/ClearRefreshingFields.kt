package com.selvirix.rateglance.phone.widget

import androidx.datastore.preferences.core.MutablePreferences
/** Clears only the refreshing flag. */
internal fun MutablePreferences.clearRefreshingFields() {
    // Only the refreshing key is written; every other stored field keeps its value.
    this[TrendWidget.KEY_REFRESHING] = "false"
}
