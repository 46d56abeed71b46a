package com.selvirix.rateglance.worker

import android.app.Application
import android.os.Looper
import com.selvirix.rateglance.data.TestServer
import dagger.hilt.internal.GeneratedComponentManager
import org.robolectric.Shadows.shadowOf
import unnamed.AppComponent

/**
 * The application of tests that start receivers and services: a plain application whose component
 * is the app's own, so they are injected as in the app.
 */
class ComponentTestApp : Application(), GeneratedComponentManager<Any> {
    val component: AppComponent by lazy { TestServer.component(this) }

    override fun generatedComponent(): Any = component
}

/**
 * Runs the main looper until [done] holds (work on other threads may finish first), for up to 60 s:
 * DataStore syncs each write to disk, and on a busy disk a save takes seconds.
 */
fun awaitMain(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 60_000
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
