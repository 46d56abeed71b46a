/*
 * Tests the widget entitlement guard with one bound widget registered in Robolectric's widget
 * manager, counting the app's broadcasts by their update action. One case runs the startup task's
 * widget watch on a background coroutine and saves premium, then Free. It expects one update for
 * the first value and one more for each change. The other case calls the seeding step directly and
 * expects a broadcast only once the store holds an entitlement. The guard and the repository share
 * one store object, so the guard sees the saves.
 */
package com.selvirix.rateglance.billing

import com.selvirix.rateglance.phone.PhoneApplication
import unnamed.ApplicationStartupTask
import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import androidx.test.core.app.ApplicationProvider
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.domain.model.BillingEntitlementState
import com.selvirix.rateglance.domain.model.PaidPlanKind
import com.selvirix.rateglance.phone.data.billing.WidgetEntitlementGuard_Factory
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetEntitlementGuardTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val store = TestServer.dataStore(context)
    private val repository = BillingFixtures.repository(context, store)
    private val guard = WidgetEntitlementGuard_Factory.newInstance(context, store)
    /**
     * Entitled, empty set, lifetime plan, 0L as the last field.
     */
    private val premium = BillingEntitlementState(true, emptySet(), PaidPlanKind.LIFETIME, 0L)

    /** One placed widget (id 7) of a provider of this app. */
    @Before
    fun placeAWidget() {
        val info = AppWidgetProviderInfo().apply { provider = ComponentName(context, "com.selvirix.rateglance.TestWidget") }
        shadowOf(AppWidgetManager.getInstance(context)).apply {
            // Registered both as an installed provider and with id 7 bound to it, so lookups by
            // provider and by widget id both find it.
            addInstalledProvidersForProfile(null, info)
            addBoundWidget(7, info)
        }
    }

    /**
     * Taken from every broadcast the application has sent so far, so the list only grows during a
     * test and earlier updates stay at their index.
     */
    private fun updates() = shadowOf(context).broadcastIntents.filter { it.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE }

    /**
     * Waits until at least count updates exist, polling every 10 ms, and throws after 20 s.
     */
    private suspend fun awaitUpdates(count: Int) = withTimeout(20_000) { while (updates().size < count) delay(10) }

    @Test
    fun widgetsUpdateWhenWidgetAccessOpensAndWhenItCloses() = runBlocking {
        // The app's watch of widget access (its startup task) renders them with the first value too.
        val task = ApplicationStartupTask(PhoneApplication().apply { widgetEntitlementGuard = guard })
        // UNDISPATCHED runs enableWidgets on this thread up to its first suspension, and it
        // resumes on Default after that. The watch is therefore running before awaitUpdates starts
        // polling on runBlocking's thread.
        val job = launch(Dispatchers.Default, start = CoroutineStart.UNDISPATCHED) { task.enableWidgets() }
        awaitUpdates(1)

        // Becoming entitled brings the second broadcast, whose widget ids are just 7.
        repository.save(premium)
        awaitUpdates(2)
        assertArrayEquals(intArrayOf(7), updates()[1].getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS))

        // Going back to Free is also a change, so a third broadcast must follow.
        repository.save(BillingEntitlementState.Free)
        awaitUpdates(3)
        // runBlocking waits for its child coroutines, so the watch has to be cancelled for the
        // test to return.
        job.cancel()
    }

    @Test
    fun atStartWidgetsAreSeededOnlyWhenEntitled() = runBlocking {
        // Nothing has been saved in this test yet, so no update is sent.
        guard.seedLegacyWidgetIfEntitled()
        assertEquals(0, updates().size)

        repository.save(premium)
        // After the premium save, one call gives exactly one broadcast.
        guard.seedLegacyWidgetIfEntitled()
        assertEquals(1, updates().size)
    }
}
