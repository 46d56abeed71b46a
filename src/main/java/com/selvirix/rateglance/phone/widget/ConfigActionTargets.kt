@file:JvmName("RateListWidgetConfigActivityKt")
@file:JvmMultifileClass

package com.selvirix.rateglance.phone.widget

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.selvirix.rateglance.worker.RateUpdateWorker

// The rate list config screen's onClick targets that the merged ActionLauncher (cases 6, 7) calls,
// in the facade of RateListWidgetConfigActivity.kt (multifile, so that file can join it).

/** One update of every rate list widget. */
fun enqueueOneTimeWidgetUpdate(context: Context): Any = RateListWidgetUpdater.enqueueOneTimeUpdate(context)

/** The rate list widgets' user-visible refresh, as the widget header's refresh enqueues it. */
fun enqueueRateRefresh(context: Context): Any =
    WorkManager.getInstance(context.applicationContext).enqueueUniqueWork(
        "rate_list_widget_refresh",
        ExistingWorkPolicy.REPLACE,
        OneTimeWorkRequestBuilder<RateUpdateWorker>()
            .setInputData(workDataOf("refresh_mode" to "WIDGET_USER_VISIBLE"))
            .build(),
    )
