/*
 * Builds the entitlement repository and the work scheduler for the billing tests from a given
 * context. The repository comes from TestServer.repository. The scheduler wraps the process's
 * WorkManager.
 */
package com.selvirix.rateglance.billing

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.data.local.RateDataStore
import com.selvirix.rateglance.worker.WorkScheduler
import unnamed.EntitlementRepository

/** The repository and scheduler as the app's component joins them. */
object BillingFixtures {
    fun repository(context: Context, store: RateDataStore): EntitlementRepository =
        TestServer.repository(context)

    fun workScheduler(context: Context): WorkScheduler {
        // WorkManager.initialize throws if WorkManager is already set up in this process.
        // runCatching lets a second call fall through to getInstance.
        runCatching { WorkManager.initialize(context, Configuration.Builder().build()) }
        return WorkScheduler(WorkManager.getInstance(context))
    }
}
