package com.selvirix.rateglance.billing

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import com.selvirix.rateglance.data.TestServer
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
    private val manager = InAppReviewManager_Factory.newInstance(context, store)
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private suspend fun promptedAt() = store.dataStore.data.first()[PreferenceKeys.REVIEW_PROMPTED_AT_MS]

    /** Runs the checks of [sessions] foreground sessions, each to its end or to its review request. */
    private fun runSessions(sessions: Int) = runBlocking {
        repeat(sessions) {
            val check = launch(Dispatchers.IO) { manager.requestReviewIfEligible(activity) }
            withTimeout(20_000) { while (check.isActive && promptedAt() == null) delay(10) }
            check.cancel()
        }
    }

    @Test
    fun aReviewIsAskedForInTheFifthSessionOnly() = runBlocking {
        runSessions(4)
        assertNull(promptedAt())

        runSessions(1)
        assertNotNull(promptedAt())
    }

    @Test
    fun noReviewIsAskedForSoonAfterThePaywallOpened() = runBlocking {
        manager.lastBillingLaunchMs.set(SystemClock.elapsedRealtime())

        runSessions(5)

        assertNull(promptedAt())
    }
}
