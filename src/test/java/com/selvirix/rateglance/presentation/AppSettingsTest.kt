/*
 * Checks how display settings are applied and read back. A language name stored in the locale
 * preferences wraps contexts in its locale, while SYSTEM or an unknown name gives back the same
 * context. Separators and the theme are stored by enum name in the preference store. A missing or
 * unrecognised name reads as AUTO for separators and as NAVY_GOLD for the theme.
 */
package com.selvirix.rateglance.presentation

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.domain.model.AppTheme
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.LocaleUtils
import unnamed.PreferenceKeys

@RunWith(RobolectricTestRunner::class)
class AppSettingsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val store = TestServer.dataStore(context)

    private fun storeLanguage(name: String) =
        LocaleUtils.preferences(context).edit().putString("language", name).commit()

    @Test
    fun wrappedContextsShowTheStoredLanguageWhileSystemFollowsTheDevice() {
        // Stored as an enum-style name, which becomes the zh-TW tag.
        storeLanguage("ZH_TW")
        val wrapped = LocaleUtils.wrap(context)
        assertEquals(Locale.forLanguageTag("zh-TW"), wrapped.resources.configuration.locales[0])
        assertEquals(Locale.forLanguageTag("zh-TW"), LocaleUtils.localizedContext(context).resources.configuration.locales[0])

        storeLanguage("SYSTEM")
        // assertSame: no new context is made for SYSTEM.
        assertSame(context, LocaleUtils.wrap(context))
        storeLanguage("KLINGON")
        // An unknown name gets the same result as SYSTEM.
        assertSame(context, LocaleUtils.wrap(context))
    }

    @Test
    fun separatorsAreStoredTogetherAndUnknownOrMissingNamesReadAsAuto() = runBlocking {
        // Both keys are removed, so the defaults are what gets read.
        store.dataStore.edit { it.remove(PreferenceKeys.THOUSANDS_SEPARATOR); it.remove(PreferenceKeys.DECIMAL_SEPARATOR) }
        assertEquals(ThousandsSeparator.AUTO, store.observeThousandsSeparator().first())

        store.applySeparators(ThousandsSeparator.APOSTROPHE, DecimalSeparator.COMMA)
        // A second store instance sees both values, so applySeparators persisted them.
        val reader = TestServer.dataStore(context)
        assertEquals(ThousandsSeparator.APOSTROPHE, reader.observeThousandsSeparator().first())
        assertEquals(DecimalSeparator.COMMA, reader.observeDecimalSeparator().first())

        // Written straight to the key as an unrecognised name, bypassing applySeparators.
        store.dataStore.edit { it[PreferenceKeys.DECIMAL_SEPARATOR] = "SEMICOLON" }
        assertEquals(DecimalSeparator.AUTO, store.observeDecimalSeparator().first())
    }

    @Test
    fun theStoredThemeIsReadBackAndNoneOrAnUnknownOneReadsAsNavyGold() = runBlocking {
        store.dataStore.edit { it.remove(PreferenceKeys.APP_THEME) }
        assertEquals(AppTheme.NAVY_GOLD, store.observeTheme().first())

        // The theme is stored under its enum name.
        store.dataStore.edit { it[PreferenceKeys.APP_THEME] = AppTheme.DARK.name }
        assertEquals(AppTheme.DARK, store.observeTheme().first())

        store.dataStore.edit { it[PreferenceKeys.APP_THEME] = "SEPIA" }
        assertEquals(AppTheme.NAVY_GOLD, store.observeTheme().first())
    }
}
