package unnamed

import android.content.Context
import androidx.datastore.preferences.core.edit
import com.selvirix.rateglance.data.local.RateDataStore
import com.selvirix.rateglance.domain.model.AppLanguage
import kotlinx.coroutines.flow.first

/**
 * Copies a language kept in the legacy DataStore into the locale preferences,
 * updates the DataStore and records that the migration has run.
 */
class LocaleMigrator(
    private val app: RateDataStore,
) {
    /**
     * Any failure comes back as a failed Result instead of being thrown. This includes
     * cancellation.
     */
    suspend fun migrate() = runCatching {
        val context = app.context
        val legacyLanguage = app.dataStore.data.first()[PreferenceKeys.language]
            ?.let { AppLanguage.fromStoredName(it) }
        // The language is copied only when a stored name exists and parses.
        if (legacyLanguage != null) {
            context.applicationContext.getSharedPreferences("rateglance_locale", Context.MODE_PRIVATE)
                .edit()
                .putString("language", legacyLanguage.name)
                .commit()
            app.dataStore.edit(LanguagePreferenceEdit(2, null, 2))
        }
        // The flag is written last, so if an earlier step throws, the flag stays unset and the
        // migration runs again.
        context.applicationContext.getSharedPreferences("rateglance_locale", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("legacy_datastore_migrated", true)
            .commit()
        Unit
    }
}
