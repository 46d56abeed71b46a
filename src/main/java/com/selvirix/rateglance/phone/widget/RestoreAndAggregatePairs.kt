/*
 * Rolls one widget's config back to a saved backup, then rebuilds the combined pair list across
 * every widget of the component.
 */
package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName

import com.selvirix.rateglance.shared.domain.model.CurrencyPair

// Helper: Restore previous config and aggregate
private fun restoreAndAggregatePairs(
    store: RateListWidgetStateStore,
    appWidgetId: Int,
    previousConfig: RateListWidgetStateStore.ConfigBackup,
    awm: AppWidgetManager,
    componentName: ComponentName,
): List<CurrencyPair> {
    // Restoring first lets the aggregate include this widget's old pairs.
    store.restoreConfig(appWidgetId, previousConfig)
    return store.computeAggregatePairs(awm.getAppWidgetIds(componentName))
}
