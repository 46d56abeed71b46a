package com.selvirix.rateglance.worker

import android.content.Context
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.TestWorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.selvirix.rateglance.data.TestServer
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Executor
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import unnamed.EntitlementRefreshAction
import unnamed.EntitlementRepository
import unnamed.RateRefreshRequest
import unnamed.VersionCheckSource
import unnamed.WakeListener

/** The rate repository as the app's component joins it, over the stand-in server. */
fun testRepository(context: Context): EntitlementRepository = TestServer.repository(context)

/** A post-refresh action that counts its calls. */
class CountingWakeListener : WakeListener {
    var updates = 0
    override fun enqueueUpdate(context: Context) {
        updates++
    }
}

/** An entitlement action that records what it was asked, or fails when [failure] is set. */
class RecordingEntitlementAction(private val failure: Throwable? = null) : EntitlementRefreshAction {
    val requests = mutableListOf<RateRefreshRequest>()
    override suspend fun refreshEntitlement(request: RateRefreshRequest) {
        requests += request
        failure?.let { throw it }
    }
}

/**
 * The app's worker factory: the real HiltWorkerFactory over the workers' assisted factories, each
 * built from its _Factory with these dependencies.
 */
fun hiltWorkerFactory(
    repository: EntitlementRepository,
    wakeListeners: Set<WakeListener> = emptySet(),
    entitlementActions: Set<EntitlementRefreshAction> = emptySet(),
    versionSource: VersionCheckSource? = null,
    extra: Map<String, Provider<*>> = emptyMap(),
): WorkerFactory {
    val repo = Provider { repository }
    val listeners = Provider { wakeListeners }
    val map = mapOf<String, Provider<*>>(
        RateUpdateWorker::class.java.name to RateUpdateWorker_AssistedFactory_Impl.create(
            RateUpdateWorker_Factory.create(repo, Provider { entitlementActions }, listeners),
        ),
        ScreenWakeWorker::class.java.name to ScreenWakeWorker_AssistedFactory_Impl.create(
            ScreenWakeWorker_Factory.create(repo, listeners),
        ),
        VersionCheckWorker::class.java.name to VersionCheckWorker_AssistedFactory_Impl.create(
            VersionCheckWorker_Factory.create(Provider { versionSource }, listeners),
        ),
    ) + extra
    @Suppress("UNCHECKED_CAST")
    return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(map as Map<String, Nothing>)
}

/** Builds [workerClass] through [factory] as WorkManager would, with [input]. */
fun <W : ListenableWorker> createWorker(
    context: Context,
    factory: WorkerFactory,
    workerClass: Class<W>,
    input: Data = Data.EMPTY,
): W {
    val direct = Executor { it.run() }
    val params = WorkerParameters(
        UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, direct,
        Dispatchers.Default, WorkManagerTaskExecutor(direct), factory,
        ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
        ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() },
    )
    return workerClass.cast(factory.createWorker(context, workerClass.name, params))!!
}

/**
 * A fresh WorkManager (over an in-memory database) for this test's application, configured as the
 * app does with its worker factory; the workers it starts are held back, so tests see what was
 * enqueued.
 */
fun initWorkManager(context: Context, factory: WorkerFactory): WorkManager {
    val configuration = Configuration.Builder().setWorkerFactory(factory).setExecutor { }.build()
    WorkManagerImpl.setDelegate(
        TestWorkManagerImpl(context, configuration, WorkManagerTaskExecutor(configuration.taskExecutor)),
    )
    return WorkManager.getInstance(context)
}

/**
 * Runs [block] with the device's time zone moved so that local today is [dayOfWeek]
 * (a Calendar constant), at noon; the zone is restored afterwards.
 */
fun <T> onLocalDay(dayOfWeek: Int, block: () -> T): T {
    val saved = TimeZone.getDefault()
    val now = System.currentTimeMillis()
    val target = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        timeInMillis = now
        set(Calendar.HOUR_OF_DAY, 12)
        set(Calendar.MINUTE, 0)
        while (get(Calendar.DAY_OF_WEEK) != dayOfWeek) add(Calendar.DAY_OF_MONTH, 1)
    }
    TimeZone.setDefault(SimpleTimeZone((target.timeInMillis - now).toInt(), "Test"))
    return try {
        block()
    } finally {
        TimeZone.setDefault(saved)
    }
}
