/*
 * Checks when the notification permission gate asks for a prompt. requestPermission returns true
 * only while the permission is denied and the store has no record of an earlier request. Once a
 * request is recorded, or once the permission is granted, it returns false.
 */
package com.selvirix.rateglance.alert

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.selvirix.rateglance.phone.notification.AndroidNotificationPermissionVmGate_Factory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.NotificationGate

/** SDK 35 here: POST_NOTIFICATIONS is a runtime permission. */
@RunWith(RobolectricTestRunner::class)
class NotificationGateTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val kit = AlertTestKit(app)
    /**
     * The gate reads the same store the kit writes, so setNotificationPermissionRequested below is
     * seen by it.
     */
    private val gate: NotificationGate = AndroidNotificationPermissionVmGate_Factory.newInstance(app, kit.store)

    @Test
    fun asksOnceWhileDeniedAndNeverOnceGranted() = runBlocking {
        shadowOf(app).denyPermissions(PERMISSION)
        // Denied and never asked, so a prompt is wanted.
        assertTrue(gate.requestPermission())
        kit.store.setNotificationPermissionRequested()
        // Still denied, but already asked once, so no second prompt.
        assertFalse(gate.requestPermission())
    }

    @Test
    fun aGrantedPermissionNeedsNoPrompt() = runBlocking {
        shadowOf(app).grantPermissions(PERMISSION)
        // Granted before any request was recorded: no prompt.
        assertFalse(gate.requestPermission())
    }

    private companion object {
        const val PERMISSION = "android.permission.POST_NOTIFICATIONS"
    }
}
