package com.selvirix.rateglance.worker

import androidx.work.WorkManager

/**
 * Stand-in with only what BillingManager calls; the worker side of the app holds the real
 * scheduler. [refresh] asks for nothing here.
 */
class WorkScheduler(private val workManager: WorkManager) {
    /** Asks for a rate refresh after the entitlement changed. */
    fun refresh() = Unit
}
