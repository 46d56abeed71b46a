package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.selvirix.rateglance.worker.ScreenWakeWorker
import com.selvirix.rateglance.worker.WorkScheduler

/**
 * The app registers it at runtime for SCREEN_ON, which reaches no receiver declared in the
 * manifest. It records when the screen came on (the periodic refresh skips while the user has
 * been away) and queues a refresh for the returning user.
 */
class ScreenWakeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_SCREEN_ON) return
        context.getSharedPreferences("rateglance_screen", Context.MODE_PRIVATE)
            .edit()
            .putLong("last_screen_on_ms", System.currentTimeMillis())
            .apply()
        // KEEP: one waiting screen-on refresh is enough; it runs once the device is online.
        WorkManager.getInstance(context).enqueueUniqueWork(
            SCREEN_WAKE_WORK,
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequestBuilder<ScreenWakeWorker>().setConstraints(WorkScheduler.CONNECTED).build(),
        )
    }

    companion object {
        const val SCREEN_WAKE_WORK = "screen_wake_refresh"
    }
}
