package com.selvirix.rateglance.app

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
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
