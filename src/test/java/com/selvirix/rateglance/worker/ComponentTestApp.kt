package com.selvirix.rateglance.worker

import android.app.Application
import android.app.Service
import android.os.Looper
import com.selvirix.rateglance.phone.notification.RateBarDismissReceiver
import com.selvirix.rateglance.phone.notification.RateBarDismissReceiver_GeneratedInjector
import com.selvirix.rateglance.phone.notification.RateBarDismissReceiver_MembersInjector
import com.selvirix.rateglance.phone.tile.RateTileService
import com.selvirix.rateglance.phone.tile.RateTileService_GeneratedInjector
import com.selvirix.rateglance.phone.tile.RateTileService_MembersInjector
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Provider
import org.robolectric.Shadows.shadowOf
import unnamed.EntitlementRepository

/**
 * The application of tests that start receivers and services: its component stands in for the
 * app's Hilt component and injects them through their MembersInjectors with [repository].
 */
class ComponentTestApp : Application(), GeneratedComponentManager<Any> {
    lateinit var repository: EntitlementRepository

    private val component = SingletonScope()

    override fun generatedComponent(): Any = component

    private inner class SingletonScope :
        GeneratedComponent, RateBarDismissReceiver_GeneratedInjector, ServiceComponentBuilderEntryPoint {
        override fun injectRateBarDismissReceiver(rateBarDismissReceiver: RateBarDismissReceiver) =
            RateBarDismissReceiver_MembersInjector.create(Provider { repository }).injectMembers(rateBarDismissReceiver)

        override fun serviceComponentBuilder(): ServiceComponentBuilder = object : ServiceComponentBuilder {
            override fun service(service: Service): ServiceComponentBuilder = this
            override fun build(): ServiceComponent = ServiceScope()
        }
    }

    private inner class ServiceScope : GeneratedComponent, ServiceComponent, RateTileService_GeneratedInjector {
        override fun injectRateTileService(rateTileService: RateTileService) =
            RateTileService_MembersInjector.create(Provider { repository }).injectMembers(rateTileService)
    }
}

/** Runs the main looper until [done] holds (work on other threads may finish first), for up to 20 s. */
fun awaitMain(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Runs the main looper for a while, so work started on it comes to an end. */
fun settleMain() = repeat(30) {
    shadowOf(Looper.getMainLooper()).idle()
    Thread.sleep(10)
}
