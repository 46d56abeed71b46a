package com.selvirix.rateglance

import android.app.NotificationManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.phone.PhoneApplication
import com.selvirix.rateglance.worker.RateUpdateWorker
import com.selvirix.rateglance.worker.awaitMain
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.ScreenWakeReceiver
import unnamed.WorkerTask

@RunWith(RobolectricTestRunner::class)
@Config(application = PhoneApplication::class)
class AppStartTest {
    companion object {
        /**
         * Before the app starts: the server setting, read once, points at the stand-in, and the
         * app initializes WorkManager itself, not an earlier test.
         */
        @JvmStatic
        @BeforeClass
        fun beforeTheStart() {
            TestServer.reset()
            WorkManagerImpl.setDelegate(null)
        }
    }

    private val app: PhoneApplication = ApplicationProvider.getApplicationContext()
    private val workManager = WorkManager.getInstance(app)

    private fun scheduled(name: String) = workManager.getWorkInfosForUniqueWork(name).get().size

    private fun inputOf(id: UUID): Data = runBlocking(Dispatchers.IO) {
        WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(id.toString())!!.input
    }

    @Test
    fun theStartSetsUpNotificationsAndBackgroundWorkAndARefreshStoresTheServersRates() {
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.getNotificationChannel("alert_v1").importance)
        assertEquals(NotificationManager.IMPORTANCE_LOW, notifications.getNotificationChannel("rate_bar_v1").importance)

        awaitMain { listOf("rate_update_work", "version_check_work", "alert_check_work").all { scheduled(it) == 1 } }
        // The start task (WorkerTask kind 2): the version check every 12 h for the phone module, the
        // alert check hourly, one visible refresh now; a later start keeps the checks' schedules.
        val version = workManager.getWorkInfosForUniqueWork("version_check_work").get().single()
        assertEquals(TimeUnit.HOURS.toMillis(12), version.periodicityInfo!!.repeatIntervalMillis)
        assertEquals("PHONE", inputOf(version.id).getString("module"))
        assertEquals(TimeUnit.HOURS.toMillis(1), workManager.getWorkInfosForUniqueWork("alert_check_work").get().single().periodicityInfo!!.repeatIntervalMillis)
        val now = workManager.getWorkInfosByTag(RateUpdateWorker::class.java.name).get().filter { it.periodicityInfo == null }
        assertEquals(listOf("USER_VISIBLE"), now.map { inputOf(it.id).getString("refresh_mode") })
        @Suppress("UNCHECKED_CAST")
        runBlocking { (WorkerTask(2, null, app) as suspend CoroutineScope.() -> Unit)(this) }
        assertEquals(version.id, workManager.getWorkInfosForUniqueWork("version_check_work").get().single().id)

        // SCREEN_ON reaches only the receiver the app registered at its start.
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        awaitMain { scheduled(ScreenWakeReceiver.SCREEN_WAKE_WORK) == 1 }

        // A refresh now runs through the app's own worker factory and component.
        TestServer.connectNetwork(app)
        app.workScheduler.refresh()
        awaitMain { runBlocking { app.rateDataStore.readCachedUsdTable() }?.sourceTag == "primary" }
        // Its post-refresh actions bring every widget kind and the rate bar up to date.
        awaitMain {
            listOf("rate_widget_update", "calc_widget_update", "rate_list_widget_update", "trend_widget_update", "rate_bar_update")
                .all { scheduled(it) > 0 }
        }
    }
}
