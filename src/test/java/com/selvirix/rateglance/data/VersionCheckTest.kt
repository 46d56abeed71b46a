/*
 * Checks the version check the app component builds against the local server's two copies,
 * together with the failure tracker's keys in the store. An older phone build gets the server's
 * soft prompt text and leaves the ads-enabled value true, while the current build gets Silent and
 * that value reads false. The settings check falls back to the second copy and reports a network
 * error once both are down. Repeated unreachable checks go from Silent to a soft prompt and then a
 * forced prompt, after which a cool-down keeps the check off the network.
 */
package com.selvirix.rateglance.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.selvirix.rateglance.data.version.FailureTracker
import com.selvirix.rateglance.data.version.FailureTracker_Factory
import com.selvirix.rateglance.domain.model.AppModule
import com.selvirix.rateglance.domain.model.ForcePromptReason
import com.selvirix.rateglance.domain.model.VersionCheckResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.SettingsCheckResult
import unnamed.VersionCheckSource

@RunWith(RobolectricTestRunner::class)
class VersionCheckTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = TestServer.reset()
    private val store = TestServer.dataStore(context)
    private val tracker = FailureTracker_Factory.newInstance(store)
    private val checker: VersionCheckSource = TestServer.versionChecker(context)

    init {
        // Connected at construction, before any test runs a check.
        TestServer.connectNetwork(context)
    }

    @Test
    fun anOlderBuildGetsTheServersSoftReminderAndTheUpdateFlag() = runBlocking {
        // Build 40 with a full language tag.
        val result = checker.checkVersion(AppModule.PHONE, 40, "en-US")
        assertEquals(VersionCheckResult.SoftPrompt("2.4.0", "Version 2.4.0 is available."), result)
        assertTrue(store.observeAdsEnabled().first())
        // Build 42 with a bare language code gets Silent.
        assertEquals(VersionCheckResult.Silent, checker.checkVersion(AppModule.PHONE, 42, "en"))
        assertEquals(false, store.observeAdsEnabled().first())
    }

    @Test
    fun theBackupAnswersWhenThePrimaryIsDownAndTheSettingsCheckReportsIt() = runBlocking {
        server.setDown("primary", true)
        // Wear build 16 is answered by the fallback copy, with 1.3.0 available.
        assertEquals(SettingsCheckResult.UpdateAvailable("1.3.0"), checker.forceCheckForSettings(AppModule.WEAR, 16, "ja"))
        server.setDown("fallback", true)
        // With both copies down, the settings check reports NetworkError rather than staying
        // silent.
        assertEquals(SettingsCheckResult.NetworkError, checker.forceCheckForSettings(AppModule.WEAR, 16, "ja"))
    }

    @Test
    fun failuresEscalateFromCacheReuseToASoftAndThenAForcedPrompt() = runBlocking {
        listOf("primary", "fallback").forEach { server.setDown(it, true) }
        val start = System.currentTimeMillis()
        val results = mutableListOf<VersionCheckResult>()
        // FAILURES_PER_COOLDOWN × FORCE_AFTER_COOLDOWNS checks, the run length after which the
        // forced prompt is expected.
        repeat(FailureTracker.FAILURES_PER_COOLDOWN * FailureTracker.FORCE_AFTER_COOLDOWNS) {
            // each cool-down is waited out before the next check
            store.dataStore.updateData { prefs ->
                prefs.toMutablePreferences().also { it.remove(FailureTracker.Keys.STOP_UNTIL_EPOCH_MS) }
            }
            // Each check fails on both copies.
            results += checker.checkVersion(AppModule.PHONE, 40, "en")
        }
        // The first two failures show nothing, and the third brings a soft prompt.
        assertEquals(VersionCheckResult.Silent, results[0])
        assertEquals(VersionCheckResult.Silent, results[1])
        assertTrue(results[2] is VersionCheckResult.SoftPrompt)
        // The last check of the run is a forced prompt given for repeated unreachability.
        assertEquals(ForcePromptReason.UNREACHABLE_ESCALATION, (results.last() as VersionCheckResult.ForcePrompt).reason)

        // Inside a cool-down the check stays off the network and shows nothing.
        val before = server.requests("primary")
        // The cool-down set by the last failure was not cleared, so this check stays Silent and
        // sends no primary request.
        assertEquals(VersionCheckResult.Silent, checker.checkVersion(AppModule.PHONE, 40, "en"))
        assertEquals(before, server.requests("primary"))
        // The stop time is at least COOLDOWN_MS after the run's start time.
        assertTrue(store.dataStore.data.first()[FailureTracker.Keys.STOP_UNTIL_EPOCH_MS]!! >= start + FailureTracker.COOLDOWN_MS)
    }
}
