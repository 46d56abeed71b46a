package com.selvirix.rateglance.phone.widget

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/** Sets [key] to [value] in the preferences being edited. */
internal fun <T> MutablePreferences.put(key: Preferences.Key<T>, value: T) {
    this[key] = value
}
