package com.selvirix.rateglance.data

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.selvirix.rateglance.data.api.ExchangeRateApiService
import com.selvirix.rateglance.data.api.FrankfurterApiService
import com.selvirix.rateglance.data.api.VersionApiService
import com.selvirix.rateglance.data.engine.AndroidConnectivity_Factory
import com.selvirix.rateglance.data.engine.AndroidRatesApi_Factory
import com.selvirix.rateglance.data.local.RateDataStore
import com.selvirix.rateglance.data.local.RateDataStore_Factory
import com.selvirix.rateglance.data.repository.ExchangeRateRepositoryImpl_Factory
import com.selvirix.rateglance.data.version.FailureTracker
import com.selvirix.rateglance.data.version.FailureTracker_Factory
import com.selvirix.rateglance.data.version.VersionCheckRepositoryImpl_Factory
import com.selvirix.rateglance.domain.model.appJson
import java.nio.file.Paths
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import stubs.RateServer
import unnamed.ApiUrls
import unnamed.EntitlementRepository
import unnamed.ErrorReporter
import unnamed.RatesEngine
import unnamed.VersionCheckSource

/**
 * One stand-in rate server per test JVM on a free loopback port. It is started, and the app's
 * server setting pointed at it, before anything reads [ApiUrls].
 */
object TestServer {
    val server: RateServer by lazy {
        RateServer(Paths.get("stubs/rates.csv")).also {
            it.start(0)
            System.setProperty("rateglance.server", it.baseUrl())
        }
    }

    /** All hosts up again, for the start of each test. */
    fun reset(): RateServer = server.also { s -> HOSTS.forEach { s.setDown(it, false) } }

    val primaryUrl: String get() = server.let { ApiUrls.PRIMARY }
    val fallbackUrl: String get() = server.let { ApiUrls.FALLBACK }
    val frankfurterUrl: String get() = server.let { ApiUrls.FRANKFURTER }

    /** A Retrofit service built as the app's component builds it: one client, the app's Json. */
    fun <T> service(baseUrl: String, type: Class<T>): T = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient())
        .addConverterFactory(appJson.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(type)

    fun dataStore(context: Context): RateDataStore = RateDataStore_Factory.newInstance(context, appJson)

    /** The rate repository as the app's component joins it, over services pointed at the stand-in. */
    fun repository(context: Context, store: RateDataStore): EntitlementRepository =
        ExchangeRateRepositoryImpl_Factory.newInstance(
            store,
            RatesEngine(
                AndroidRatesApi_Factory.newInstance(
                    service(primaryUrl, ExchangeRateApiService::class.java),
                    service(fallbackUrl, ExchangeRateApiService::class.java),
                    service(frankfurterUrl, FrankfurterApiService::class.java),
                ),
                store,
                AndroidConnectivity_Factory.newInstance(context),
                ErrorReporter,
            ),
        )

    /** The version check as the app's component joins it, over the stand-in's two copies. */
    fun versionChecker(
        context: Context,
        store: RateDataStore,
        tracker: FailureTracker = FailureTracker_Factory.newInstance(store),
    ): VersionCheckSource = VersionCheckRepositoryImpl_Factory.newInstance(
        context,
        service(primaryUrl, VersionApiService::class.java),
        service(fallbackUrl, VersionApiService::class.java),
        store,
        tracker,
        appJson,
    )

    /** Robolectric's network reaches nothing until it says it reaches the internet. */
    fun connectNetwork(context: Context) {
        val cm = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
    }

    private val HOSTS = listOf("primary", "fallback", "frankfurter")
}
