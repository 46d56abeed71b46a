package com.selvirix.rateglance.phone.presentation.common

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.selvirix.rateglance.data.local.RateDataStore
import com.selvirix.rateglance.phone.PhoneMainActivity
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.runPromptCheck

/**
 * The in-app review's state, which the first commit's review check ([runPromptCheck]) reads: the
 * paywall's last launch and open count, and whether a check runs.
 */
class InAppReviewManager(val context: Context, val repository: RateDataStore) {

    /** elapsedRealtime of the last paywall launch, 0 when none. */
    val lastBillingLaunchMs = AtomicLong(0L)

    /** Paywall screens open now; no review is asked for while one is. */
    val activeCount = AtomicInteger(0)

    /** Set by PhoneMainActivity.onResume while a check runs; the check clears it, as does leaving the foreground. */
    val reviewCheckStarted = AtomicBoolean(false)

    /** Shows Play's review sheet over [activity] when the check's conditions hold. */
    suspend fun requestReviewIfEligible(activity: PhoneMainActivity) = runPromptCheck(this, activity)
}

/** Play's review calls, awaited (what review-ktx gives; Maven does not serve it). */
object ReviewFlows {
    suspend fun requestFlow(manager: ReviewManager): ReviewInfo = manager.requestReviewFlow().await()

    suspend fun launchFlow(manager: ReviewManager, activity: Activity, info: ReviewInfo) {
        manager.launchReviewFlow(activity, info).await()
    }

    private suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { cont ->
        addOnSuccessListener { cont.resume(it) }
        addOnFailureListener { cont.resumeWithException(it) }
    }
}
