/*
 * Drives the version-check worker with a swappable VersionCheckSource. The run helper builds a
 * Hilt worker factory around the test repository, a counting listener and the given source, then
 * runs the worker with the module name passed as input data. A successful check updates the
 * listener once, while a throwing check still reports success and leaves the listener untouched.
 */
package com.selvirix.rateglance.worker

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker.Result
import androidx.work.workDataOf
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.domain.model.AppModule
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
class VersionCheckWorkerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val store = TestServer.dataStore(context)
    private val listener = CountingWakeListener()

    /**
     * Each test starts from a reset server and a connected network, before any worker runs.
     */
    init {
        TestServer.reset()
        TestServer.connectNetwork(context)
    }

    private fun run(source: VersionCheckSource, vararg input: Pair<String, Any?>): Result {
        val factory = hiltWorkerFactory(testRepository(context), setOf(listener), versionSource = source)
        return runBlocking { createWorker(context, factory, VersionCheckWorker::class.java, workDataOf(*input)).doWork() }
    }

    @Test
    fun thePeriodicCheckAsksTheServerAndThenUpdatesWhatShowsTheUpdateFlag() = runBlocking {
        val checker = TestServer.versionChecker(context)
        assertEquals(Result.success(), run(checker, VersionCheckWorker.KEY_MODULE to "PHONE"))
        // This build (versionCode 1) is older than the server's.
        assertTrue(store.observeAdsEnabled().first())
        assertEquals(1, listener.updates)
    }

    @Test
    fun aFailingCheckStillSucceedsSoTheScheduleGoesOnAndAnUnknownModuleMeansThePhone() {
        val asked = mutableListOf<AppModule>()
        // Records every module it is asked about and then fails, so the test can see which module
        // an unknown name mapped to.
        val failing = object : VersionCheckSource {
            override suspend fun checkVersion(module: AppModule, versionCode: Int, locale: String): VersionCheckResult {
                asked += module
                throw IllegalStateException("server gone")
            }

            override suspend fun forceCheckForSettings(module: AppModule, versionCode: Int, locale: String): SettingsCheckResult? = null
        }
        // TOASTER matches no AppModule, yet the source was asked for PHONE and the worker returned
        // success without notifying the listener.
        assertEquals(Result.success(), run(failing, VersionCheckWorker.KEY_MODULE to "TOASTER"))
        assertEquals(listOf(AppModule.PHONE), asked)
        assertEquals(0, listener.updates)
    }
}
