package com.selvirix.rateglance.billing

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.data.api.ExchangeRateApiService
import com.selvirix.rateglance.data.api.FrankfurterApiService
import com.selvirix.rateglance.data.engine.AndroidConnectivity_Factory
import com.selvirix.rateglance.data.engine.AndroidRatesApi_Factory
import com.selvirix.rateglance.data.local.RateDataStore
import com.selvirix.rateglance.data.repository.ExchangeRateRepositoryImpl_Factory
import com.selvirix.rateglance.worker.WorkScheduler
import unnamed.EntitlementRepository
import unnamed.ErrorReporter
import unnamed.RatesEngine

/** The repository and scheduler as the app's component joins them. */
object BillingFixtures {
    fun repository(context: Context, store: RateDataStore): EntitlementRepository =
        ExchangeRateRepositoryImpl_Factory.newInstance(
            store,
            RatesEngine(
                AndroidRatesApi_Factory.newInstance(
                    TestServer.service(TestServer.primaryUrl, ExchangeRateApiService::class.java),
                    TestServer.service(TestServer.fallbackUrl, ExchangeRateApiService::class.java),
                    TestServer.service(TestServer.frankfurterUrl, FrankfurterApiService::class.java),
                ),
                store,
                AndroidConnectivity_Factory.newInstance(context),
                ErrorReporter,
            ),
        )

    fun workScheduler(context: Context): WorkScheduler {
        runCatching { WorkManager.initialize(context, Configuration.Builder().build()) }
        return WorkScheduler(WorkManager.getInstance(context))
    }
}
