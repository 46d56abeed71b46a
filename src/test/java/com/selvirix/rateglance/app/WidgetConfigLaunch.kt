package com.selvirix.rateglance.app

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import com.selvirix.rateglance.worker.createWorker
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ActivityScenario
import com.selvirix.rateglance.worker.awaitMain

/** A widget config screen started as the launcher starts it: APPWIDGET_CONFIGURE for widget [id]. */
inline fun <reified A : Activity> launchWidgetConfig(id: Int): ActivityScenario<A> =
    ActivityScenario.launchActivityForResult(
        Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
            .setClassName(AppLaunch.app, A::class.java.name)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id),
    )

/** Lets the screen's save run (its composition and the main looper) until it has finished. */
fun <A : Activity> ActivityScenario<A>.awaitFinish(compose: ComposeTestRule) {
    lateinit var activity: Activity
    onActivity { activity = it }
    awaitMain { compose.waitForIdle(); activity.isFinishing }
}

/** Presses back on the screen, as the user does. */
fun <A : Activity> ActivityScenario<A>.pressBack() = onActivity {
    (it as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
}

/**
 * Runs the work the app queued under [name] as WorkManager would, through the app's worker factory
 * ; the tests of this package share one JVM, where the
 * queued work is not left to WorkManager's own executor.
 */
@Suppress("UNCHECKED_CAST")
fun runQueuedWork(name: String) {
    val workManager = WorkManager.getInstance(AppLaunch.app) as WorkManagerImpl
    val info = workManager.getWorkInfosForUniqueWork(name).get().last()
    val spec = CompletableFuture.supplyAsync { workManager.workDatabase.workSpecDao().getWorkSpec(info.id.toString())!! }.get()
    val factory = object : WorkerFactory() {
        override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
            AppLaunch.app.workerFactory.createWorkerWithDefaultFallback(appContext, workerClassName, workerParameters)
    }
    val worker = createWorker(AppLaunch.app, factory, Class.forName(spec.workerClassName) as Class<CoroutineWorker>, spec.input)
    val result = runBlocking { worker.doWork() }
    check(result == ListenableWorker.Result.success()) { "$name: $result" }
}
