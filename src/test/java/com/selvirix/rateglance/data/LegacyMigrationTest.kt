/*
 * Checks the one-time move of the language setting from the preference store into the plain shared
 * preferences. A recognised value is copied over, removed from the store, and a done flag is set.
 * An unrecognised value is not copied and stays in the store, yet the flag is still set.
 */
package com.selvirix.rateglance.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.PreferenceKeys

@RunWith(RobolectricTestRunner::class)
class LegacyMigrationTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val store = TestServer.dataStore(context)
    /**
     * Opened by name, so the test reads the same file the migration writes, under the keys
     * language and legacy_datastore_migrated.
     */
    private val locale = context.getSharedPreferences("rateglance_locale", Context.MODE_PRIVATE)

    @Test
    fun aLanguageKeptInTheDataStoreMovesToTheLocalePreferences() = runBlocking {
        store.dataStore.edit { it[PreferenceKeys.language] = "JA" }

        store.migrateLegacyDataStore()

        // The value is copied as stored, in upper case.
        assertEquals("JA", locale.getString("language", null))
        assertTrue(locale.getBoolean("legacy_datastore_migrated", false))
        assertNull(store.dataStore.data.first()[PreferenceKeys.language])
    }

    @Test
    fun anUnknownLanguageIsLeftWhereItIsButTheMigrationCountsAsDone() = runBlocking {
        store.dataStore.edit { it[PreferenceKeys.language] = "KLINGON" }

        store.migrateLegacyDataStore()

        assertFalse(locale.contains("language"))
        assertTrue(locale.getBoolean("legacy_datastore_migrated", false))
        // The unknown value is still readable from the store after the move.
        assertEquals("KLINGON", store.dataStore.data.first()[PreferenceKeys.language])
    }
}
