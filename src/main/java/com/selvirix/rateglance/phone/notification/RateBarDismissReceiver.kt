package com.selvirix.rateglance.phone.notification

import android.content.Context
import android.content.Intent
import android.util.Log
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.EntitlementRepository

/** The user swiped the rate bar away: it stays off until turned on again in settings. */
@AndroidEntryPoint
class RateBarDismissReceiver : Hilt_RateBarDismissReceiver() {

    @Inject
    lateinit var repository: EntitlementRepository

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                repository.settingsStore.setRateBarEnabled(false)
                // Only after the dismissal is saved, so the worker reads it.
                RateBarNotificationWorker.update(context.applicationContext)
            } catch (e: Exception) {
                Log.w("RateBarDismiss", "failed to persist rate bar dismissal", e)
            } finally {
                pendingResult.finish()
            }
        }
    }
}
