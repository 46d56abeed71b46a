package com.selvirix.rateglance.phone

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import com.selvirix.rateglance.R
import com.selvirix.rateglance.domain.model.AppLanguage
import com.selvirix.rateglance.phone.widget.FontScaleChangeReceiver
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import com.selvirix.rateglance.phone.data.billing.AlertPremiumGuard
import androidx.hilt.work.HiltWorkerFactory
import com.selvirix.rateglance.data.billing.BillingManager
import unnamed.EntitlementRepository
import com.selvirix.rateglance.phone.presentation.common.InAppReviewManager
import unnamed.LocaleUtils
import unnamed.PremiumStateSync
import com.selvirix.rateglance.data.local.RateDataStore
import com.selvirix.rateglance.worker.WorkScheduler
import unnamed.ScreenWakeReceiver
import unnamed.ApplicationStartupTask
import unnamed.WorkerTask
import com.selvirix.rateglance.phone.data.billing.WidgetEntitlementGuard

/**
 * 手機端 Application 初始化。
 * - Hilt 注入
 * - 啟動時寫入 last_screen_on_ms
 * - 動態註冊 SCREEN_ON 與字體縮放廣播
 * - 建立通知頻道並啟動背景工作
 */
@HiltAndroidApp
class PhoneApplication : Hilt_PhoneApplication(), Configuration.Provider {

    @Inject lateinit var repository: EntitlementRepository

    @Inject lateinit var workerFactory: HiltWorkerFactory

    @Inject lateinit var premiumStateSync: PremiumStateSync

    @Inject lateinit var rateDataStore: RateDataStore

    @Inject lateinit var workScheduler: WorkScheduler

    @Inject lateinit var billingManager: BillingManager

    @Inject lateinit var alertPremiumGuard: AlertPremiumGuard
    @Inject lateinit var widgetEntitlementGuard: WidgetEntitlementGuard

    @Inject lateinit var inAppReviewManager: InAppReviewManager

    private val screenWakeReceiver: ScreenWakeReceiver = ScreenWakeReceiver()

    /**
     * Never cancelled, so it lives as long as the process. SupervisorJob keeps one failing child
     * from cancelling its siblings.
     */
    val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * WorkManager reads this when it initializes on demand. It needs workerFactory, which only
     * exists once injection has run.
     */
    override val workManagerConfiguration: Configuration
        get() =
            Configuration.Builder()
                .setWorkerFactory(workerFactory)
                .build()

    override fun onCreate() {
        // Hilt injects the lateinit fields inside super.onCreate(), so every injected property is
        // read only after this call; touching one earlier throws
        // UninitializedPropertyAccessException.
        super.onCreate()

        // SCREEN_ON 事件記錄：啟動時先寫入一次時間戳。
        val nowMs = System.currentTimeMillis()
        // Seeds the timestamp at startup so a value exists before the first SCREEN_ON broadcast.
        // apply() writes to disk asynchronously.
        getSharedPreferences("rateglance_screen", Context.MODE_PRIVATE)
            .edit()
            .putLong("last_screen_on_ms", nowMs)
            .apply()
        // SCREEN_ON is only delivered to dynamically registered receivers. This one is never
        // unregistered and lasts for the process.
        registerReceiver(screenWakeReceiver, IntentFilter(Intent.ACTION_SCREEN_ON))
        // The current fontScale is passed in as the baseline for detecting later changes.
        registerReceiver(
            FontScaleChangeReceiver(resources.configuration.fontScale),
            FontScaleChangeReceiver.intentFilter(),
        )

        // Blocks the main thread until initialize() finishes, so later steps see an initialized
        // repository.
        runBlocking { repository.initialize() }

        // 用 commit() 而非 apply()：確保旗標同步寫盤
        val legacyContext = rateDataStore.context
        // Migration is skipped once the flag is true.
        if (!LocaleUtils.preferences(legacyContext).getBoolean("legacy_datastore_migrated", false)) {
            val legacyLanguageName = LocaleUtils.preferences(legacyContext).getString("language", null)
            // True only when a "language" value is stored and fromStoredName recognizes it. A
            // missing or unrecognized value runs the full migration instead.
            val hasSimpleLegacyValues = legacyLanguageName?.let {
                AppLanguage.fromStoredName(it)
            } != null

            if (hasSimpleLegacyValues) {
                LocaleUtils.preferences(legacyContext).edit().putBoolean("legacy_datastore_migrated", true).commit()
            } else {
                runBlocking { rateDataStore.migrateLegacyDataStore() }
            }
        }

        // 存取已注入的 PremiumStateSync，確保其實例已建立。
        premiumStateSync

        // 正式警告通知：HIGH importance。
        val alertContext = LocaleUtils.localizedContext(this)
        // An existing channel ID keeps its importance; only the name and description are updated.
        NotificationManagerCompat.from(this).createNotificationChannel(
            NotificationChannelCompat.Builder("alert_v1", NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(alertContext.getString(R.string.alert_channel_name))
                .setDescription(alertContext.getString(R.string.alert_channel_description))
                .setVibrationEnabled(true)
                .build(),
        )
        // 一般報價通知：LOW importance（靜默，不干擾）。
        val rateBarContext = LocaleUtils.localizedContext(this)
        NotificationManagerCompat.from(this).createNotificationChannel(
            NotificationChannelCompat.Builder("rate_bar_v1", NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(rateBarContext.getString(R.string.rate_bar_settings_title))
                .setDescription(rateBarContext.getString(R.string.rate_bar_channel_description))
                .setShowBadge(false)
                .setSound(null, null)
                .setVibrationEnabled(false)
                .build(),
        )

        // These collectors run on Dispatchers.Default in parallel with the rest of startup, not in
        // order.
        // The watches of widget and alert access are the first commit's startup task's, as are the
        // launch time and the start refresh, joined here since nothing started them.
        val startupTask = ApplicationStartupTask(this)
        appScope.launch { widgetEntitlementGuard.seedLegacyWidgetIfEntitled() }
        appScope.launch { startupTask.enableWidgets() }

        appScope.launch { startupTask.alertGuard() }
        appScope.launch { startupTask.loadRates() }
        appScope.launch { startupTask.scheduleNotification() }

        // The background work the app runs on, then the billing connection: the first commit's
        // merged start task (WorkerTask kind 2), joined here since nothing started it.
        @Suppress("UNCHECKED_CAST")
        appScope.launch(block = WorkerTask(2, null, this) as suspend CoroutineScope.() -> Unit)

        // 進入背景時重置評分檢查狀態
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) {
                // onStop fires only when the whole app leaves the foreground. Clearing the flag
                // lets the next onResume start one new review check.
                inAppReviewManager.reviewCheckStarted.set(false)
            }
        })
    }
}
