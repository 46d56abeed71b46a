/*
 * Decides whether to show the in-app review prompt and, if so, shows it. It reads stored counts,
 * timestamps and entitlement data, plus the manager's in-memory counters, and combines them into
 * one gate. Once the gate passes, it saves the prompt time, then requests and launches the review
 * flow through the Play review manager. The finally block clears reviewCheckStarted on every exit
 * path.
 */
package unnamed

import android.os.SystemClock
import androidx.datastore.preferences.core.edit
import com.google.android.play.core.review.ReviewManagerFactory
import com.selvirix.rateglance.phone.PhoneMainActivity
import kotlinx.coroutines.flow.first
import com.selvirix.rateglance.phone.presentation.common.InAppReviewManager
import com.selvirix.rateglance.phone.presentation.common.ReviewFlows
import unnamed.GuardedFlow
import unnamed.StoreReadLambda
/**
 * 条件满足时记录本次提示时间，并通过 [ReviewFlows] 拉起提示流程；结束后清除运行标记。
 */
internal suspend fun runPromptCheck(state: InAppReviewManager, activity: PhoneMainActivity) {
    try {
        val setupCount = state.repository.readWidgetCount()
        val lastPromptAt = state.repository.readLastNotified()
        val now = System.currentTimeMillis()
        val entitlement = state.repository.readEntitlementState()
        val hasEntitlement = entitlement.isPremium || entitlement.ownedUnlocks.isNotEmpty()
        val startedAt = state.lastBillingLaunchMs.get()
        val promptsEnabled = MappedFlow(
            GuardedFlow(state.repository.dataStore.data, StoreReadLambda(3, null, 20), 1),
            9,
        ).first()
        val recentActive = state.activeCount.get() > 0
        // Null when no billing launch is recorded (stored as 0); otherwise the time since that
        // launch on the SystemClock.elapsedRealtime clock.
        val idleMs = startedAt.takeIf { it != 0L }?.let { SystemClock.elapsedRealtime() - it }
        val authoritySnapshotAt = state.repository.readLastSync()
        // Every clause must hold. The count must be at least 5, and the last prompt must be 60
        // days back (5,184,000,000 ms); a prompt 59 days ago fails. Nothing may be active, and a
        // billing launch must be at least 30 minutes old. Then one of these must hold: an
        // entitlement exists, there is no sync time, the clock is before the sync time, or the
        // sync is at least 7 days old.
        val canPrompt = promptsEnabled &&
            setupCount >= 5 &&
            (lastPromptAt == 0L || now - lastPromptAt >= 60L * 24 * 60 * 60 * 1000) &&
            !recentActive &&
            (idleMs == null || idleMs >= 30L * 60 * 1000) &&
            (hasEntitlement || authoritySnapshotAt == null || now < authoritySnapshotAt ||
                now - (authoritySnapshotAt) >= 7L * 24 * 60 * 60 * 1_000)
        if (!canPrompt || activity.isFinishing || activity.isDestroyed) return

        // The time is saved before the flow is requested, so a failed request still starts the
        // 60-day wait.
        state.repository.dataStore.edit(RecordPromptShown(now, null, 4))
        val appContext = state.context.applicationContext ?: state.context
        val host = ReviewManagerFactory.create(appContext)
        try {
            val flow = ReviewFlows.requestFlow(host)
            // Checked again because the activity may have finished while the flow was being
            // requested.
            if (!activity.isFinishing && !activity.isDestroyed) {
                ReviewFlows.launchFlow(host, activity, flow)
            }
        } catch (e: Exception) {
            // 提示流程失败时静默放弃。
        }
    } finally {
        state.reviewCheckStarted.set(false)
    }
}
