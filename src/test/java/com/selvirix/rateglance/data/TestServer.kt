package com.selvirix.rateglance.data

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.selvirix.rateglance.data.local.RateDataStore
import com.selvirix.rateglance.data.local.RateDataStore_Factory
import com.selvirix.rateglance.domain.model.appJson
import java.nio.file.Paths
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.RateServer
import dagger.hilt.android.internal.modules.ApplicationContextModule
import unnamed.ApiUrls
import unnamed.AppComponent
import unnamed.HistoryRepository
import unnamed.EntitlementRepository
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

    fun dataStore(context: Context): RateDataStore = RateDataStore_Factory.newInstance(context, appJson)

    /** The app's own component over this test's application, its hosts pointed at the stand-in. */
    fun component(context: Context): AppComponent = server.let { AppComponent(ApplicationContextModule(context)) }

    /** The rate repository as the app's component joins it, over the store every test reads. */
    fun repository(context: Context): EntitlementRepository =
        component(context).entitlementRepository.get() as EntitlementRepository

    /** The daily history as the app's component joins it. */
    fun history(context: Context): HistoryRepository = component(context).historyRepository.get() as HistoryRepository

    /** The version check as the app's component joins it, over the stand-in's two copies. */
    fun versionChecker(context: Context): VersionCheckSource =
        component(context).versionChecker.get() as VersionCheckSource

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
