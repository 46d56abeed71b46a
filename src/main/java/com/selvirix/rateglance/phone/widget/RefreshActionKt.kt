/*
 * Builds and enqueues the one-time WorkManager request for a widget-triggered refresh, and merges
 * a configured pair into a pair list. widgetUserVisibleRefreshWorkSpec maps the requester to a
 * unique work name and input data. enqueueWidgetUserVisibleRefresh submits a RateUpdateWorker
 * under that name.
 */
@file:JvmName("RefreshActionKt")

package com.selvirix.rateglance.phone.widget

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.selvirix.rateglance.shared.domain.model.CurrencyPair
import com.selvirix.rateglance.worker.RateUpdateWorker
import unnamed.TrendWidgetMode

/**
 * Enqueues widget-triggered manual refresh.
 */
internal fun enqueueWidgetUserVisibleRefresh(
    context: Context,
    requester: TrendWidgetMode,
) {
    // REPLACE drops any unfinished request with the same name, so repeated taps leave one request
    // per requester.
    widgetUserVisibleRefreshWorkSpec(requester).apply {
        WorkManager.getInstance(context.applicationContext)
            .enqueueUniqueWork(
                uniqueWorkName,
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequestBuilder<RateUpdateWorker>()
                    .setInputData(inputData)
                    .build(),
            )
    }
}

/**
 * Returns [current] plus the configured base/quote pair, or null when the pair is
 * incomplete or already present.
 */
internal fun pairUnionWith(
    current: List<CurrencyPair>,
    base: String?,
    quote: String?,
): List<CurrencyPair>? {
    if (base.isNullOrBlank() || quote.isNullOrBlank()) return null
    // Ids join base and quote with an underscore, e.g. "EUR" and "USD" give "EUR_USD"; if that id
    // is already listed, the result is null.
    val id = base + "_" + quote
    if (current.any { it.id == id }) return null
    return current + CurrencyPair(id, base, quote)
}

internal fun widgetUserVisibleRefreshWorkSpec(requester: TrendWidgetMode): WidgetUserVisibleRefreshWorkSpec {
    val uniqueWorkName = when (requester.ordinal) {
        0 -> "widget_manual_refresh"
        1 -> "trend_widget_manual_refresh"
        else -> throw NoWhenBranchMatchedException()
    }
    val inputData = workDataOf(
        "refresh_mode" to "WIDGET_USER_VISIBLE",
        "refresh_requester" to requester.name,
    )
    return WidgetUserVisibleRefreshWorkSpec(uniqueWorkName, inputData)
}
