package com.selvirix.rateglance.phone.presentation.common

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.util.Log
import androidx.datastore.preferences.core.edit
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewManagerFactory
import com.selvirix.rateglance.data.local.RateDataStore
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.PreferenceKeys

/**
 * Asks Google Play for an in-app review, at most once per foreground session, from the fifth
 * session on, 60 days apart, and not within 30 minutes of opening the paywall.
 */
class InAppReviewManager(private val context: Context, private val dataStore: RateDataStore) {

    /** elapsedRealtime of the last paywall launch, 0 when none. */
    val lastBillingLaunchMs = AtomicLong(0L)

    /** Set by the session's review check; cleared when the app leaves the foreground. */
    val reviewCheckStarted = AtomicBoolean(false)

    /** Counts this session and, when all conditions hold, shows Play's review sheet over [activity]. */
    suspend fun requestReviewIfEligible(activity: Activity) {
        try {
            val now = System.currentTimeMillis()
            var sessions = 0
            var lastPromptMs = 0L
            dataStore.dataStore.edit { prefs ->
                sessions = (prefs[PreferenceKeys.REVIEW_SESSION_COUNT] ?: 0) + 1
                prefs[PreferenceKeys.REVIEW_SESSION_COUNT] = sessions
                lastPromptMs = prefs[PreferenceKeys.REVIEW_PROMPTED_AT_MS] ?: 0L
            }
            val billingLaunch = lastBillingLaunchMs.get()
            val eligible = sessions >= MIN_SESSIONS &&
                (lastPromptMs == 0L || now - lastPromptMs >= MIN_PROMPT_GAP_MS) &&
                (billingLaunch == 0L || SystemClock.elapsedRealtime() - billingLaunch >= BILLING_QUIET_MS)
            if (!eligible || activity.isFinishing || activity.isDestroyed) return

            // Recorded first, so a failed flow still counts toward the 60-day gap.
            dataStore.dataStore.edit { it[PreferenceKeys.REVIEW_PROMPTED_AT_MS] = now }
            val manager = ReviewManagerFactory.create(context.applicationContext)
            val info = manager.requestReviewFlow().await()
            if (!activity.isFinishing && !activity.isDestroyed) manager.launchReviewFlow(activity, info).await()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("InAppReviewManager", "Review flow not shown", e)
        }
    }

    private suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { cont ->
        addOnSuccessListener { cont.resume(it) }
        addOnFailureListener { cont.resumeWithException(it) }
    }

    private companion object {
        const val MIN_SESSIONS = 5
        const val MIN_PROMPT_GAP_MS = 60L * 24 * 60 * 60 * 1000
        const val BILLING_QUIET_MS = 30L * 60 * 1000
    }
}
