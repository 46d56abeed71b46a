/*
 * Verifies how WorkScheduler and ScreenWakeReceiver enqueue work. The scheduler is backed by a
 * WorkManager set up with the test repository's worker factory. The tests read back unique work by
 * name and check replacement, tags, period, the network constraint and the refresh_mode input
 * stored in WorkManager's database. The screen tests also read the shared preference that the
 * receiver writes.
 */
package com.selvirix.rateglance.worker

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.selvirix.rateglance.data.TestServer
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ScreenWakeReceiver

@RunWith(RobolectricTestRunner::class)
class WorkSchedulingTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val workManager: WorkManager =
        initWorkManager(context, hiltWorkerFactory(testRepository(context)))
    private val scheduler = WorkScheduler_Factory.newInstance(workManager)

    /**
     * single() fails unless exactly one request is listed under the name, so after each second
     * enqueue the name must still hold just one request.
     */
    private fun unique(name: String): WorkInfo = workManager.getWorkInfosForUniqueWork(name).get().single()

    private fun all(workerClass: Class<*>): List<WorkInfo> = workManager.getWorkInfosByTag(workerClass.name).get()

    /** The input a request was enqueued with, read from WorkManager's own database. */
    private fun inputOf(id: UUID): Data =
        WorkManagerImpl.getInstance(context).workDatabase.workSpecDao().getWorkSpec(id.toString())!!.input

    @Test
    fun aResetRestartsTheHourlyPeriodicRefreshAndARefreshReplacesAWaitingOne() {
        scheduler.reset()
        val firstPeriodic = unique(WorkScheduler.PERIODIC_REFRESH_WORK).id
        scheduler.reset()
        val periodic = unique(WorkScheduler.PERIODIC_REFRESH_WORK)
        // A new id after the second reset shows the periodic request was replaced, restarting its
        // hourly schedule.
        assertNotEquals(firstPeriodic, periodic.id)
        assertTrue(RateUpdateWorker::class.java.name in periodic.tags)
        assertEquals(TimeUnit.HOURS.toMillis(1), periodic.periodicityInfo!!.repeatIntervalMillis)
        assertEquals(NetworkType.CONNECTED, periodic.constraints.requiredNetworkType)
        // The periodic worker gets BACKGROUND_PERIODIC as its refresh_mode, while the one-off
        // refresh below gets SILENT_FOREGROUND.
        assertEquals("BACKGROUND_PERIODIC", inputOf(periodic.id).getString("refresh_mode"))

        scheduler.refresh()
        val first = unique(WorkScheduler.REFRESH_WORK).id
        scheduler.refresh()
        val latest = unique(WorkScheduler.REFRESH_WORK)
        assertNotEquals(first, latest.id)
        assertEquals("SILENT_FOREGROUND", inputOf(latest.id).getString("refresh_mode"))
    }

    @Test
    fun theScreenComingOnIsRecordedAndQueuesTheScreenWakeRefresh() {
        // Taken before onReceive, so any timestamp the receiver records during the call is at
        // least this value.
        val before = System.currentTimeMillis()
        ScreenWakeReceiver().onReceive(context, Intent(Intent.ACTION_SCREEN_ON))

        val recorded = context.getSharedPreferences("rateglance_screen", Context.MODE_PRIVATE).getLong("last_screen_on_ms", 0)
        assertTrue(recorded >= before)
        val wake = unique(ScreenWakeReceiver.SCREEN_WAKE_WORK)
        assertTrue(ScreenWakeWorker::class.java.name in wake.tags)
    }

    @Test
    fun otherBroadcastsAreIgnored() {
        // SCREEN_OFF leaves the preference at its default of 0 and enqueues no screen-wake work.
        ScreenWakeReceiver().onReceive(context, Intent(Intent.ACTION_SCREEN_OFF))
        assertEquals(0L, context.getSharedPreferences("rateglance_screen", Context.MODE_PRIVATE).getLong("last_screen_on_ms", 0))
        assertEquals(emptyList<WorkInfo>(), workManager.getWorkInfosForUniqueWork(ScreenWakeReceiver.SCREEN_WAKE_WORK).get())
    }
}
