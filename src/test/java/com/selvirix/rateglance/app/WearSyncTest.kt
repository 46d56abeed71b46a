/*
 * Checks that claiming the free trial in settings reaches the premium state item the phone puts on
 * the watch data layer. WearDataLayerStandIn is registered as a shadow and exposes the items put
 * under each path. Before the app starts, the server is reset with soft_reminder.enabled set to
 * false. The test first waits for a /premium/state item whose trial expiry is 0. It then goes
 * through Settings, Free and Start free trial, and waits until the item carries an expiry about
 * seven days ahead, with premium on and the trial no longer claimable.
 */
package com.selvirix.rateglance.app

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.phone.PhoneApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.WearDataLayerStandIn

/** The premium sync to the watch: the Wear data layer is the stand-in of `stubs/`. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PhoneApplication::class, qualifiers = "w411dp-h891dp", shadows = [WearDataLayerStandIn::class])
class WearSyncTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun beforeTheStart() {
            TestServer.reset().setVersion("soft_reminder.enabled", "false")
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = AppLaunch.forgetWorkManager()

    /**
     * Each poll idles the main looper before checking, and the wait fails after 20 000 ms.
     */
    private fun until(done: () -> Boolean) = compose.waitUntil(20_000) {
        shadowOf(Looper.getMainLooper()).idle()
        done()
    }

    /**
     * Null until an item has been put at this path.
     */
    private fun watchState() = WearDataLayerStandIn.dataItems()["/premium/state"]

    @Test
    fun claimingTheTrialPutsItsExpiryOnTheWatchsPremiumState() {
        AppLaunch.setupDone()
        AppLaunch.start()
        until { watchState() != null }
        assertEquals(0L, watchState()!!.getLong("trial_expiry_ms"))

        until { compose.onAllNodesWithContentDescription("Settings").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Settings").performClick()
        until { compose.onAllNodesWithText("Free").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Free").performClick()
        until { compose.onAllNodesWithText("Start free trial").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Start free trial").performClick()

        // The state is put again after the claim, so the test waits for a positive expiry rather
        // than reading once.
        until { watchState()!!.getLong("trial_expiry_ms") > 0L }
        val state = watchState()!!
        // Converts milliseconds to days at 86 400 000 ms a day. An expiry set exactly seven days
        // after the claim and read one minute later gives about 6.9993, inside the 6.9..7.0 range.
        val days = (state.getLong("trial_expiry_ms") - System.currentTimeMillis()) / 86_400_000.0
        assertTrue("trial ends in $days days", days in 6.9..7.0)
        assertTrue(state.getBoolean("is_premium"))
        assertEquals(false, state.getBoolean("trial_claimable"))
    }
}
