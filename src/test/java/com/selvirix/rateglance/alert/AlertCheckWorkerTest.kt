/*
 * Runs the alert check worker the way WorkManager would start it, with the notifier and worker
 * built by their generated factories over the kit's alert store, rules, entitlement and rates, and
 * counts the notifications each run leaves. The test moves the USD/JPY rate around one rule at 152
 * and checks that a notification comes only when the rate first crosses above it, and again only
 * after it has dropped back below. The content intent must open the alerts screen of the phone
 * activity for that rule.
 */
package com.selvirix.rateglance.alert

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import androidx.test.core.app.ApplicationProvider
import com.selvirix.rateglance.alert.AlertTestKit.Companion.rule
import com.selvirix.rateglance.phone.notification.AlertNotifierImpl_Factory
import com.selvirix.rateglance.worker.AlertCheckWorker_Factory
import androidx.work.ListenableWorker.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlertCheckWorkerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val kit = AlertTestKit(context)
    private val manager = context.getSystemService(NotificationManager::class.java)!!

    /** One run of the worker as WorkManager starts it; the notifications it left. */
    private fun check(): Int = runBlocking {
        // Clearing first makes the returned count cover only this run.
        manager.cancelAll()
        val notifier = AlertNotifierImpl_Factory.newInstance(context, kit.store)
        val worker = AlertCheckWorker_Factory.newInstance(context, kit.workerParameters(), kit.alerts, kit.entitlement, notifier)
        assertEquals(Result.success(), worker.doWork())
        shadowOf(manager).allNotifications.size
    }

    @Test
    fun aCrossedThresholdNotifiesOnceAndAgainOnlyAfterFallingBack() = runBlocking {
        // Registers the high-importance "alert_v1" channel that AppStartTest sees the app start
        // create, so the notifier has a channel to post to here.
        NotificationManagerCompat.from(context).createNotificationChannel(
            NotificationChannelCompat.Builder("alert_v1", NotificationManagerCompat.IMPORTANCE_HIGH).setName("Rate alerts").build(),
        )
        kit.ratesPerUsd("JPY" to 150.0)
        // Rule r1 fires above 152 and is evaluated once against 150, so the first check posts
        // nothing.
        kit.alerts.evaluateAlert(rule("r1", 152.0), 150.0)
        assertEquals(0, check())

        kit.ratesPerUsd("JPY" to 153.0)
        assertEquals(1, check())
        val notification = shadowOf(manager).allNotifications.single()
        // The saved intent is what tapping the notification would launch: the OPEN_ALERTS action
        // carrying the rule id.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals("com.selvirix.rateglance.OPEN_ALERTS", opened.action)
        assertEquals("r1", opened.getStringExtra("alert_rule_id"))
        assertEquals("com.selvirix.rateglance.phone.PhoneMainActivity", opened.component!!.className)
        assertTrue(shadowOf(notification).contentText.contains("USD/JPY"))

        // Still above: the armed rule stays quiet until the rate falls back below.
        assertEquals(0, check())
        // At 151 the rule is below 152 again: still quiet, but from here the next rise above 152,
        // here 152.5, notifies once more.
        kit.ratesPerUsd("JPY" to 151.0)
        assertEquals(0, check())
        kit.ratesPerUsd("JPY" to 152.5)
        assertEquals(1, check())
    }
}
