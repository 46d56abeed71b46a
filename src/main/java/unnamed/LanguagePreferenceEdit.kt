package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

/** DataStore edit that drops the legacy language key once LocaleMigrator has copied it. */
class LanguagePreferenceEdit(
    arity: Int,
    completion: Continuation<Any?>?,
    kind: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences.remove(PreferenceKeys.language)
    }
}
