/*
 * Tests the rate-bar notification worker as the app injects it. Each test builds the worker
 * through hiltWorkerFactory and calls doWork directly. The worker's assisted factory is fed this
 * test's own repository and data store, so values written here are the ones the worker reads. The
 * result is read back from the shadow NotificationManager under the worker's notification id. The
 * init creates the channel and turns the rate bar on before any test runs.
 */
package com.selvirix.rateglance.worker

import unnamed.EntitlementRepository
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker.Result
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.phone.notification.RateBarNotificationWorker
import com.selvirix.rateglance.phone.notification.RateBarNotificationWorker_AssistedFactory_Impl
import com.selvirix.rateglance.phone.notification.RateBarNotificationWorker_Factory
import com.selvirix.rateglance.shared.data.local.CachedRateEntry
import com.selvirix.rateglance.shared.domain.model.CurrencyPair
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ComponentTestApp::class)
class RateBarTest {
    private val app: ComponentTestApp = ApplicationProvider.getApplicationContext()
    private val server = TestServer.reset()
    private val store = TestServer.dataStore(app)
    private val repository = app.component.entitlementRepository.get() as EntitlementRepository
    /**
     * Registers the worker's assisted factory under its class name so createWorker can build it.
     * The providers return the very repository and store used by the test.
     */
    private val factory = hiltWorkerFactory(
        repository,
        extra = mapOf(
            RateBarNotificationWorker::class.java.name to RateBarNotificationWorker_AssistedFactory_Impl.create(
                RateBarNotificationWorker_Factory.create(Provider { repository }, Provider { store }),
            ),
        ),
    )
    /**
     * WorkManager is set up with the same factory, so the unique work that the delete intent
     * queues can be looked up by name.
     */
    private val workManager = initWorkManager(app, factory)
    private val notifications = app.getSystemService(NotificationManager::class.java)!!

    init {
        // The app creates the channel at start.
        notifications.createNotificationChannel(NotificationChannel("rate_bar_v1", "Rate bar", NotificationManager.IMPORTANCE_LOW))
        runBlocking { store.setRateBarEnabled(true) }
    }

    /**
     * Runs doWork on the test thread, with no WorkManager scheduling in between.
     */
    private fun runWorker(): Result = runBlocking { createWorker(app, factory, RateBarNotificationWorker::class.java).doWork() }

    /**
     * Returns null once the notification with this id is cancelled or was never posted.
     */
    private fun rateBar(): Notification? = shadowOf(notifications).getNotification(RateBarNotificationWorker.RATE_BAR_NOTIFICATION_ID)

    private fun Notification.title() = extras.getCharSequence(Notification.EXTRA_TITLE).toString()

    @Test
    fun theRateBarShowsThePairsRateAndSwipingItAwayTurnsItOff() = runBlocking {
        store.saveRateBarPair(CurrencyPair("USD_JPY", "USD", "JPY"))
        // A stored rate of 152.27 JPY per USD becomes the title "1 USD = 152.27 JPY".
        store.saveRates(listOf(CachedRateEntry("USD_JPY", "USD", "JPY", 152.27, fetchedAtMs = System.currentTimeMillis())))
        assertEquals(Result.success(), runWorker())
        val shown = rateBar()!!
        assertEquals("1 USD = 152.27 JPY", shown.title())
        assertTrue(shown.flags and Notification.FLAG_ONGOING_EVENT != 0)

        // Sends the intent that fires when the user swipes the notification away. It is handled
        // through the main looper, so the wait below covers both the disabled flag and the queued
        // "rate_bar_update" work.
        shown.deleteIntent.send()
        awaitMain {
            runBlocking { !store.observeRateBarEnabled().first() } &&
                workManager.getWorkInfosForUniqueWork("rate_bar_update").get().isNotEmpty()
        }
        // With the rate bar now disabled, another run leaves no notification posted. Its result is
        // not checked.
        runWorker()
        assertNull(rateBar())
    }

    @Test
    fun aPairWithNoStoredRateIsFetchedFirstAndWithoutOneThePairAloneIsShown() = runBlocking {
        // The network is connected so that the worker can fetch a rate from the server.
        TestServer.connectNetwork(app)
        runWorker()
        // With no pair saved, the expected title shows the server's 0.9188 to five decimals.
        assertEquals("1 USD = 0.91880 EUR", rateBar()!!.title())

        // The expected title is just the two codes joined by an arrow, with no rate and no text
        // line.
        store.saveRateBarPair(CurrencyPair("GBP_XXX", "GBP", "XXX"))
        runWorker()
        assertEquals("GBP \u2192 XXX", rateBar()!!.title())
        assertNull(rateBar()!!.extras.getCharSequence(Notification.EXTRA_TEXT))
    }
}
