/*
 * Builds the alert classes the way the app wires them: one DataStore from TestServer, an
 * entitlement repository, and an alert repository made from both. Because the two repositories
 * share these instances, grantPremium or a saved entitlement changes what alerts permits.
 * ratesPerUsd stores rates the way a fresh refresh would. workerParameters lets a test build and
 * run a worker directly, outside WorkManager. rule builds a USD/JPY Above rule with Hysteresis
 * mode unless told otherwise.
 */
package com.selvirix.rateglance.alert

import android.content.Context
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.data.repository.AlertRuleRepositoryImpl_Factory
import com.selvirix.rateglance.domain.model.BillingEntitlementState
import com.selvirix.rateglance.domain.model.PaidPlanKind
import com.selvirix.rateglance.shared.data.local.CachedUsdTable
import com.selvirix.rateglance.shared.domain.model.AlertCondition
import com.selvirix.rateglance.shared.domain.model.AlertRule
import com.selvirix.rateglance.shared.domain.model.NotifyMode
import com.google.common.util.concurrent.Futures
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import unnamed.AlertRuleRepository
import unnamed.EntitlementRepository

/** The alert classes joined as the app's component joins them, over one DataStore. */
class AlertTestKit(val context: Context) {
    val store = TestServer.dataStore(context)

    val entitlement: EntitlementRepository = TestServer.repository(context)

    /**
     * Gets the same store and entitlement instances, so its checks see the entitlement the tests
     * save.
     */
    val alerts: AlertRuleRepository = AlertRuleRepositoryImpl_Factory.newInstance(store, entitlement)

    /** Rates per USD as a refresh just stored them, so the background refresh is throttled. */
    suspend fun ratesPerUsd(vararg rates: Pair<String, Double>) {
        // USD is fixed at 1.0 ahead of the given pairs; a given USD pair would replace it, because
        // later Map entries win. The timestamp is now, so the table counts as just refreshed.
        store.saveCachedUsdTable(CachedUsdTable(mapOf("USD" to 1.0) + rates, System.currentTimeMillis(), "primary"))
    }

    /** What billing stores for a verified subscription; only tests set it. */
    suspend fun grantPremium() {
        // Long.MAX_VALUE as the last value makes the granted state one that does not run out
        // during a test.
        entitlement.save(BillingEntitlementState(true, emptySet(), PaidPlanKind.SUBSCRIPTION, Long.MAX_VALUE))
    }

    /**
     * Each call makes a new single-thread executor, which serves as both the background executor
     * and the task executor.
     */
    fun workerParameters(): WorkerParameters {
        val executor = Executors.newSingleThreadExecutor()
        return WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            Dispatchers.Default, WorkManagerTaskExecutor(executor),
            object : WorkerFactory() {
                // The nested factory creates nothing; the worker under test is built by the
                // caller.
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) = null
            },
            ProgressUpdater { _, _, _ -> Futures.immediateVoidFuture() }, ForegroundUpdater { _, _, _ -> Futures.immediateVoidFuture() },
        )
    }

    companion object {
        /**
         * Defaults give an enabled-by-model USD to JPY Above rule in Hysteresis mode with
         * createdAtMs 1; tests override createdAtMs to set which rule is newest.
         */
        fun rule(
            id: String,
            threshold: Double,
            condition: AlertCondition = AlertCondition.Above,
            mode: NotifyMode = NotifyMode.Hysteresis,
            cooldownMinutes: Int? = null,
            createdAtMs: Long = 1L,
            from: String = "USD",
            to: String = "JPY",
        ) = AlertRule(id, from, to, threshold, condition, createdAtMs = createdAtMs, notifyMode = mode, cooldownMinutes = cooldownMinutes)
    }
}
