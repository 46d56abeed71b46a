package com.selvirix.rateglance.presentation

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.data.repository.AlertRuleRepositoryImpl_Factory
import com.selvirix.rateglance.domain.model.AppLanguage
import com.selvirix.rateglance.domain.model.AppTheme
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import com.selvirix.rateglance.phone.notification.AlertNotifierImpl_Factory
import com.selvirix.rateglance.phone.presentation.settings.PhoneSettingsViewModel
import com.selvirix.rateglance.phone.presentation.settings.PhoneSettingsViewModel_Factory
import com.selvirix.rateglance.shared.domain.model.CurrencyPair
import com.selvirix.rateglance.worker.CountingWakeListener
import com.selvirix.rateglance.worker.hiltWorkerFactory
import com.selvirix.rateglance.worker.initWorkManager
import com.selvirix.rateglance.worker.testRepository
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import com.selvirix.rateglance.worker.awaitMain
import org.junit.Test
import com.selvirix.rateglance.ViewModelRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.LocaleUtils
import unnamed.PreferenceKeys
import unnamed.SettingsCheckResult
import unnamed.latestRate

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PhoneSettingsViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = TestServer.reset()
    private val store = TestServer.dataStore(context)
    private val repository = testRepository(context)
    private val workManager = initWorkManager(context, hiltWorkerFactory(repository))
    private val widgets = CountingWakeListener()

    @get:Rule val viewModels = ViewModelRule()

    /** The view model as its factory builds it, once Main is set. */
    private val vm: PhoneSettingsViewModel by lazy {
        viewModels.keep(PhoneSettingsViewModel_Factory.create(
            Provider { context },
            Provider { repository },
            Provider {
                TestServer.versionChecker(context)
            },
            Provider { setOf(widgets) },
            Provider { store },
            Provider { AlertRuleRepositoryImpl_Factory.newInstance(store, repository) },
            Provider { AlertNotifierImpl_Factory.newInstance(context, store) },
        ).get())
    }

    private fun <T> StateFlow<T>.await(value: T): T = runBlocking { withTimeout(20_000) { first { it == value } } }

    private fun rateBarQueued() = workManager.getWorkInfosForUniqueWork("rate_bar_update").get().isNotEmpty()

    private fun eventually(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(10)
        }
    }

    @Before
    fun defaultSettings() {
        runBlocking {
            store.dataStore.edit {
                it.remove(PreferenceKeys.APP_THEME)
                it.remove(PreferenceKeys.THOUSANDS_SEPARATOR)
                it.remove(PreferenceKeys.DECIMAL_SEPARATOR)
                it.remove(PreferenceKeys.RATE_BAR_ENABLED)
            }
        }
    }

    @After
    fun systemLanguage() {
        LocaleUtils.preferences(context).edit().clear().commit()
    }

    @Test
    fun themeSeparatorsAndLanguageChangesShowInTheFlowsAndAreStored() = runBlocking {
        vm.setTheme(AppTheme.DARK)
        vm.setSeparators(ThousandsSeparator.APOSTROPHE, DecimalSeparator.COMMA)
        vm.theme.await(AppTheme.DARK)
        vm.thousandsSeparator.await(ThousandsSeparator.APOSTROPHE)
        vm.decimalSeparator.await(DecimalSeparator.COMMA)

        val reader = TestServer.dataStore(context)
        assertEquals(AppTheme.DARK, reader.observeTheme().first())
        assertEquals(ThousandsSeparator.APOSTROPHE to DecimalSeparator.COMMA, reader.separatorSettings().first())
        // The new number format reaches the widgets and the rate bar.
        eventually {
            listOf("rate_widget_update", "trend_widget_update", "rate_list_widget_update")
                .all { workManager.getWorkInfosForUniqueWork(it).get().isNotEmpty() } && rateBarQueued()
        }

        // The language rows store the language as the activity reads it; the flow follows, and
        // the activity recreates itself on the change.
        val languages = Channel<AppLanguage>(Channel.UNLIMITED)
        val collector = launch(Dispatchers.Default) { vm.language.collect { languages.send(it) } }
        assertEquals(AppLanguage.SYSTEM, withTimeout(20_000) { languages.receive() })
        LocaleUtils.preferences(context).edit().putString("language", AppLanguage.JA.name).commit()
        // The change listener may be called through the main looper, which this thread runs.
        var latest: AppLanguage? = null
        awaitMain { languages.tryReceive().getOrNull()?.let { latest = it }; latest == AppLanguage.JA }
        collector.cancel()
    }

    @Test
    fun theRateBarIsSwitchedOnWithItsPairAndTheTileKeepsItsOwn() = runBlocking {
        TestServer.connectNetwork(context)
        store.dataStore.edit { it.remove(PreferenceKeys.CACHED_RATES); it.remove(PreferenceKeys.CACHED_USD_TABLE) }
        vm.onToggle(true)
        vm.saveRateBarPair("GBP", "JPY")
        vm.saveTilePair("EUR", "CHF")

        vm.rates.await(true)
        assertEquals("GBP_JPY", withTimeout(20_000) { vm.pair.first { it.id == "GBP_JPY" } }.id)
        assertEquals("EUR_CHF", withTimeout(20_000) { vm.secondPair.first { it.id == "EUR_CHF" } }.id)
        assertTrue(store.observeRateBarEnabled().first())
        eventually { rateBarQueued() }
        // The tile's new pair has a rate to show.
        eventually { runBlocking { store.latestRate(CurrencyPair("EUR_CHF", "EUR", "CHF")) } != null }
    }

    @Test
    fun checkingForUpdatesReportsTheServersVersionAndANetworkErrorWhenNoHostAnswers() = runBlocking {
        TestServer.connectNetwork(context)
        vm.checkForUpdates()
        assertEquals(SettingsCheckResult.UpdateAvailable("2.4.0"), withTimeout(20_000) { vm.eventFlow.first() })
        assertFalse(vm.refreshing.await(false))

        listOf("primary", "fallback").forEach { server.setDown(it, true) }
        vm.checkForUpdates()
        assertEquals(SettingsCheckResult.NetworkError, withTimeout(20_000) { vm.eventFlow.first() })
    }
}
