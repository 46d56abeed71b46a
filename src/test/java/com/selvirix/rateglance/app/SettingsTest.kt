package com.selvirix.rateglance.app

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.domain.model.AppTheme
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import com.selvirix.rateglance.phone.PhoneApplication
import com.selvirix.rateglance.phone.PhoneMainActivity
import com.selvirix.rateglance.phone.notification.RateBarNotificationWorker
import com.selvirix.rateglance.shared.data.local.CachedRateEntry
import com.selvirix.rateglance.shared.domain.model.CurrencyPair
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.WidgetSettingKeys

@RunWith(RobolectricTestRunner::class)
@Config(application = PhoneApplication::class)
class SettingsTest {
    companion object {
        /** The app reads its server setting once: it must point at the stand-in before the app starts. */
        @JvmStatic
        @BeforeClass
        fun pointAtTheStandIn() {
            TestServer.reset()
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = AppLaunch.app
    private val store get() = app.rateDataStore

    private var scenario: ActivityScenario<PhoneMainActivity>? = null

    @After
    fun tearDown() {
        scenario?.close()
        AppLaunch.forgetWorkManager()
    }

    /** Until [done] holds, running the main looper (view-model work) and compose's frames in turn. */
    private fun until(done: () -> Boolean) = compose.waitUntil(20_000) {
        shadowOf(Looper.getMainLooper()).idle()
        done()
    }

    private fun waitFor(text: String) = until { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun openSettings(): ActivityScenario<PhoneMainActivity> {
        AppLaunch.setupDone()
        val scenario = AppLaunch.start().also { scenario = it }
        until { compose.onAllNodesWithContentDescription("Settings").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Settings").performClick()
        waitFor("Preferences")
        return scenario
    }

    private fun setVersionCode(code: Int) {
        val info: PackageInfo = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        @Suppress("DEPRECATION")
        info.versionCode = code
        info.longVersionCode = code.toLong()
    }

    @Test
    fun theThemeAndNumberFormatChosenInSettingsAreStoredAndShown() {
        openSettings()
        compose.onNodeWithText("Theme").performScrollTo().performClick()
        waitFor("Navy gold")
        compose.onNodeWithText("Dark").performScrollTo().performClick()
        until { runBlocking { store.observeTheme().first() } == AppTheme.DARK }
        compose.onNodeWithContentDescription("Back").performClick()
        waitFor("Dark")

        compose.onNodeWithText("Number format").performScrollTo().performClick()
        waitFor("Apostrophe (')")
        compose.onNodeWithText("Apostrophe (')").performScrollTo().performClick()
        // The decimal list is the second with a comma.
        // Each choice stores the pair it resolves from the stored one: the second waits for the first.
        until { runBlocking { store.separatorSettings().first() }.first == ThousandsSeparator.APOSTROPHE }
        compose.onAllNodesWithText("Comma (,)")[1].performScrollTo().performClick()
        until {
            runBlocking { store.separatorSettings().first() } == (ThousandsSeparator.APOSTROPHE to DecimalSeparator.COMMA)
        }
        compose.onNodeWithContentDescription("Back").performClick()
        waitFor("1'234'567,89")
    }

    @Test
    fun aLanguageChangeRecreatesTheActivityInThatLanguage() {
        val scenario = openSettings()
        var before: PhoneMainActivity? = null
        scenario.onActivity { before = it }
        compose.onNodeWithText("Language").performScrollTo().performClick()
        waitFor("Deutsch")
        compose.onNodeWithText("Deutsch").performScrollTo().performClick()
        until {
            var recreated = false
            scenario.onActivity { recreated = it !== before && it.resources.configuration.locales[0].language == "de" }
            recreated
        }
        scenario.onActivity { assertNotSame(before, it) }
    }

    @Test
    fun theRateBarSwitchPostsTheOngoingNotificationAndTurningItOffRemovesIt() {
        runBlocking {
            store.saveRateBarPair(CurrencyPair("USD_JPY", "USD", "JPY"))
            store.saveRates(listOf(CachedRateEntry("USD_JPY", "USD", "JPY", 152.27, fetchedAtMs = System.currentTimeMillis())))
        }
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // WorkManager keeps the first app of this JVM as its default instance, which
        // forgetWorkManager leaves: this test's workers are to run with its own app.
        AppLaunch.forgetWorkManager()
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManager.getInstance(app)
        openSettings()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        fun rateBar() = notifications.getNotification(RateBarNotificationWorker.RATE_BAR_NOTIFICATION_ID)

        compose.onNodeWithText("Rate bar").performScrollTo().performClick()
        until { rateBar() != null }

        assertEquals("1 USD = 152.27 JPY", rateBar()!!.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertTrue(rateBar()!!.flags and Notification.FLAG_ONGOING_EVENT != 0)

        compose.onNodeWithText("Rate bar").performScrollTo().performClick()
        until { rateBar() == null }
    }

    @Test
    fun theUpdateRowReportsAnUpToDateApp() {
        TestServer.connectNetwork(app)
        setVersionCode(42)
        openSettings()
        compose.onNodeWithText("Check for updates").performScrollTo().performClick()
        waitFor("You have the latest version")
    }

    @Test
    fun aNewerRequiredVersionBringsTheForcedPromptAtStart() {
        val server = TestServer.reset()
        val force = server.setVersion("force_update.enabled", "true")
        val min = server.setVersion("min_supported.phone", "50")
        try {
            TestServer.connectNetwork(app)
            setVersionCode(42)
            openSettings()
            waitFor("This version is no longer supported. Please update to continue.")
            compose.onNodeWithText("Update now").assertExists()
            assertEquals(0, compose.onAllNodesWithText("Later").fetchSemanticsNodes().size)
        } finally {
            server.setVersion("force_update.enabled", force)
            server.setVersion("min_supported.phone", min)
        }
    }

    @Test
    fun theWidgetTabShowsTheStoredWidgetSettings() {
        runBlocking {
            store.dataStore.edit {
                it[WidgetSettingKeys.OPACITY_PERCENT] = 60
                it[WidgetSettingKeys.WIDGET_VISIBLE] = true
            }
        }
        AppLaunch.setupDone()
        scenario = AppLaunch.start()
        until { compose.onAllNodesWithContentDescription("Widget settings").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithContentDescription("Widget settings")[0].performClick()
        waitFor("Opacity: 60")
        compose.onNodeWithText("Widgets visible: true").assertExists()
        compose.onNodeWithText("Background opacity: 100").assertExists()
    }
}
