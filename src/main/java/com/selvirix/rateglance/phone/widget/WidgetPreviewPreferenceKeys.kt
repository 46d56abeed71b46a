package com.selvirix.rateglance.phone.widget

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/** The config screens' preview choices, kept in the app's DataStore. */
internal object WidgetPreviewPreferenceKeys {
    val MODE = stringPreferencesKey("widget_preview_mode")
    val LEGACY_COLLAPSED = booleanPreferencesKey("widget_preview_collapsed")
    val HELP_SUPPRESSED = booleanPreferencesKey("widget_preview_help_suppressed")

    // The names the preview-mode persistence writes them under.
    val WidgetPreviewChosen = MODE
    val WidgetPreviewCollapsed = LEGACY_COLLAPSED
}
