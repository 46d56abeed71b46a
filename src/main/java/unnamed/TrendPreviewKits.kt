package unnamed

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.mutablePreferencesOf

/** Empty in-memory preferences (the trend preview's state). */
object PreferencesFactory {
    fun createMutablePreferences(): MutablePreferences = mutablePreferencesOf()
}

/** A Compose size from whole dp. */
object SizeFactory {
    fun sizeOf(widthDp: Int, heightDp: Int): DpSize = DpSize(widthDp.dp, heightDp.dp)
}

/** Stores [value] under the string [key]. */
fun MutablePreferences.putString(key: Preferences.Key<String>, value: String) {
    this[key] = value
}
