/*
 * Robolectric tests checking that a font-scale change or an app-update broadcast enqueues unique
 * update work for all four widget kinds. Both tests share a WorkManager built with a worker
 * factory over a test repository, and count queued work by unique name.
 */
package com.selvirix.rateglance.widget

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.phone.widget.FontScaleChangeReceiver
import com.selvirix.rateglance.worker.hiltWorkerFactory
import com.selvirix.rateglance.worker.initWorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AllWidgetsRefreshTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val workManager: WorkManager =
        initWorkManager(context, hiltWorkerFactory(TestServer.repository(context)))

    /**
     * Keeps only names with at least one WorkInfo, so the list size, zero to four, counts the
     * widget kinds queued.
     */
    private fun queued() = listOf("rate_widget_update", "calc_widget_update", "rate_list_widget_update", "trend_widget_update")
        .filter { workManager.getWorkInfosForUniqueWork(it).get().isNotEmpty() }

    @Test
    fun aNewFontScaleRedrawsEveryWidgetKindButTheSameScaleNothing() {
        var scale = 1.0f
        // Reads the current scale through the lambda, so changing scale below mimics a system
        // font-size change.
        val receiver = FontScaleChangeReceiver(1.0f, currentFontScale = { scale })

        assertFalse(receiver.onConfigurationChanged(context))
        receiver.onReceive(context, Intent(Intent.ACTION_LOCALE_CHANGED))
        assertEquals(emptyList<String>(), queued())

        scale = 1.3f
        assertTrue(receiver.onConfigurationChanged(context))
        assertEquals(4, queued().size)
    }

    @Test
    fun anAppUpdateQueuesEveryWidgetKindsUpdate() {
        // The manifest's receiver, as the system delivers the broadcast after an update.
        context.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(context.packageName))
        // Runs the pending broadcast delivery on the main looper before the count is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, queued().size)
    }
}
