package com.selvirix.rateglance.phone.notification

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.selvirix.rateglance.data.local.RateDataStore
import kotlinx.coroutines.flow.first
import unnamed.NotificationGate

/**
 * Reports whether the app should prompt for POST_NOTIFICATIONS.
 *
 * Returns false on pre-13 devices (no runtime permission) or when the permission is already granted;
 * otherwise returns the opposite of the first value emitted by the repository.
 */
internal class AndroidNotificationPermissionVmGate(
    private val context: Context,
    private val notificationSettings: RateDataStore,
) : NotificationGate {
    override suspend fun requestPermission(): Boolean {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so earlier devices never
        // need the prompt.
        if (Build.VERSION.SDK_INT < 33) return false

        val permissionGranted = ContextCompat.checkSelfPermission(
            context,
            "android.permission.POST_NOTIFICATIONS",
        ) == PackageManager.PERMISSION_GRANTED

        if (permissionGranted) return false

        // Only the first emission is read, so later changes to the rules don't alter this answer.
        return !notificationSettings.observeNotificationPermissionRequested().first()
    }
}
