package com.selvirix.rateglance.phone.data.billing

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.util.Log
import com.selvirix.rateglance.data.local.RateDataStore
import com.selvirix.rateglance.domain.model.PremiumFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

/**
 * Keeps the home-screen widgets in step with the entitlement: when widget access opens or
 * closes, every placed widget renders again and shows its content or its premium card.
 */
class WidgetEntitlementGuard(private val context: Context, val entitlementStore: RateDataStore) {

    /** Open while any of the three widget features is open. */
    private fun widgetAccess(): Flow<Boolean> = combine(
        entitlementStore.observeFeatureAccess(PremiumFeature.RATE_WIDGETS),
        entitlementStore.observeFeatureAccess(PremiumFeature.CALC_WIDGET),
        entitlementStore.observeFeatureAccess(PremiumFeature.RATE_LIST_WIDGET),
    ) { rateWidgets, calcWidget, rateListWidget -> rateWidgets || calcWidget || rateListWidget }
        .distinctUntilChanged()

    /** At start: widgets already placed render once when the user is entitled to them. */
    suspend fun seedLegacyWidgetIfEntitled() {
        if (widgetAccess().first()) update(true)
    }

    /** Asks every placed widget of this app to update. */
    fun update(hasAccess: Boolean) {
        val manager = AppWidgetManager.getInstance(context) ?: return
        for (info in manager.getInstalledProvidersForPackage(context.packageName, null)) {
            val ids = manager.getAppWidgetIds(info.provider)
            if (ids.isEmpty()) continue
            Log.i("WidgetEntitlementGuard", "Widget access ${if (hasAccess) "open" else "closed"}: updating ${info.provider.className}")
            context.sendBroadcast(
                Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .setComponent(info.provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids),
            )
        }
    }
}
