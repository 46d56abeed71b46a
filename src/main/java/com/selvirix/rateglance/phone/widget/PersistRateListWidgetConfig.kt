package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import unnamed.EntitlementRepository
import unnamed.RefreshRequest

/**
 * Saves the rate list widget draft: the widget's pairs and style go to its state store, the pairs of
 * all rate list widgets to the app's aggregate; a failed write restores both. After the commit the
 * widgets are redrawn and rates are refreshed for the new pairs.
 */
internal suspend fun persistRateListWidgetConfig(
    context: Context,
    appWidgetId: Int,
    draft: RateListWidgetPreviewDraft,
    repository: EntitlementRepository,
) {
    val appContext = context.applicationContext
    val store = RateListWidgetStateStore(appContext)
    val dataStore = repository.settingsStore
    val previousConfig = store.captureConfig(appWidgetId)
    // The widget being configured counts even before the host lists it.
    fun widgetIds(): IntArray =
        (AppWidgetManager.getInstance(appContext)
            .getAppWidgetIds(ComponentName(appContext, RateListWidgetReceiver::class.java)).toList() + appWidgetId)
            .distinct().toIntArray()
    commitRateListWidgetConfigTransaction(
        writeSourceConfig = { writeRateListWidgetConfig(store, appWidgetId, draft.pairs, draft) },
        writeAggregate = { dataStore.syncAggregatePairs(store.computeAggregatePairs(widgetIds())) },
        rollbackBeforeCommit = {
            store.restoreConfig(appWidgetId, previousConfig)
            dataStore.syncAggregatePairs(store.computeAggregatePairs(widgetIds()))
        },
        postCommitActions = listOf({ RateListWidgetUpdater.enqueueOneTimeUpdate(appContext) }),
    )
    repository.refreshRates(RefreshRequest.CONFIG_AFTER_SAVE)
}
