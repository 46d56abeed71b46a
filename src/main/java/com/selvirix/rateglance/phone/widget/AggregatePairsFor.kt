package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName

import com.selvirix.rateglance.shared.domain.model.CurrencyPair

// Helper: Aggregate pairs across all widgets of given component
private fun aggregatePairsFor(
    store: RateListWidgetStateStore,
    awm: AppWidgetManager,
    componentName: ComponentName,
): List<CurrencyPair> = store.computeAggregatePairs(
    awm.getAppWidgetIds(componentName),
)
