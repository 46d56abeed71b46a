/*
 * Runs the review manager's eligibility check against a real preference store under Robolectric
 * and reads whether a prompted-at time was written. Each case first records app launches through
 * the store, then runs one check on a background coroutine and polls for the result. The cases
 * show three things: launches alone prompt nothing while prompts are off, four launches are too
 * few, and a fresh paywall launch stamp on the manager holds the prompt back.
 */
package com.selvirix.rateglance.billing

import android.content.Context
import android.os.SystemClock
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.phone.PhoneMainActivity
import com.selvirix.rateglance.phone.presentation.common.InAppReviewManager_Factory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.PreferenceKeys

@RunWith(RobolectricTestRunner::class)
class InAppReviewTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val store = TestServer.dataStore(context)
    /**
     * The manager and the test share this one store object, so a time the check saves is what
     * promptedAt reads.
     */
    private val manager = InAppReviewManager_Factory.newInstance(context, store)
    /** The activity the check runs over: only whether it is finishing or destroyed counts. */
    private val activity = Robolectric.buildActivity(PhoneMainActivity::class.java).get()

    /**
     * Null until the check has asked for a review; the tests judge each outcome only by null
     * versus non-null.
     */
    private suspend fun promptedAt() = store.dataStore.data.first()[PreferenceKeys.REVIEW_PROMPTED_AT_MS]

    /** [launches] app starts as the start records them, then one check, to its end or to its review request. */
    private fun launchAndCheck(launches: Int) = runBlocking {
        // Each launch is stamped with the current wall-clock time; with launches = 0 only the
        // launches already in the store count.
        repeat(launches) { store.saveLaunchTime(System.currentTimeMillis()) }
        // Launched on IO so that runBlocking's own thread stays free to run the polling loop below
        // while the check runs.
        val check = launch(Dispatchers.IO) { manager.requestReviewIfEligible(activity) }
        // Polls every 10 ms and stops when the check ends or a time appears, whichever comes
        // first. A check still running is then cancelled, and a wait past 20 s throws.
        withTimeout(20_000) { while (check.isActive && promptedAt() == null) delay(10) }
        check.cancel()
    }

    private fun enablePrompts() = runBlocking { store.dataStore.edit { it[PreferenceKeys.PROMPTS_ENABLED] = true } }

    @Test
    fun aReviewIsAskedForFromTheFifthLaunchOnlyWhilePromptsAreOn() = runBlocking {
        // Five launches while prompts are off: nothing is stamped.
        launchAndCheck(5)
        assertNull(promptedAt())

        enablePrompts()
        // No new launches: the five from the first step are still in the store and now count once
        // prompts are on.
        launchAndCheck(0)
        assertNotNull(promptedAt())
    }

    @Test
    fun noReviewIsAskedForBeforeTheFifthLaunchOrSoonAfterThePaywallOpened() = runBlocking {
        enablePrompts()
        launchAndCheck(4)
        assertNull(promptedAt())

        // Stamped on the elapsed-realtime clock, not wall-clock time; setting it to now puts the
        // fifth launch inside the wait after the paywall.
        manager.lastBillingLaunchMs.set(SystemClock.elapsedRealtime())
        launchAndCheck(1)
        assertNull(promptedAt())
    }
}
