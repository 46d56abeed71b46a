/*
 * Keeps every placed rate-list home-screen widget in step with the stored entitlement and cached
 * rates. Each widget lifecycle callback launches the same companion routine on a main-thread
 * coroutine scope. That routine reads the entitlement, the ads flag and the rates once from
 * RateDataStore, writes a render state for each widget to RateListWidgetStateStore, then pushes
 * RemoteViews built from that stored state. Without the premium feature, every widget gets the
 * premium-required layout and an empty row list. Deleting widgets first drops their state, then
 * re-syncs the aggregate pair set before redrawing.
 */
package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import com.selvirix.rateglance.R
import com.selvirix.rateglance.domain.model.PremiumFeature
import com.selvirix.rateglance.domain.model.appJson
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.selvirix.rateglance.data.local.RateDataStore
class RateListWidgetReceiver : AppWidgetProvider() {
    private val scope = MainScope()

    companion object {
        // Takes only the first emission of each flow, so it draws one snapshot and does not keep
        // observing. With no placed widgets it returns before creating the repository or touching
        // storage.
        suspend fun initAllRateListWidgets(context: Context) {
            val appContext = context.applicationContext
            val manager = AppWidgetManager.getInstance(appContext)
            val ids = manager.getAppWidgetIds(
                ComponentName(appContext, RateListWidgetReceiver::class.java)
            )
            if (ids.isEmpty()) return

            val repository = RateDataStore(appContext, appJson)
            val billingSnapshot = repository.observeEntitlement().first()
            val hasRateListWidgetAccess = billingSnapshot.unlocks(PremiumFeature.RATE_LIST_WIDGET)
            val canActivateTrial = billingSnapshot.trialClaimable
            // This value is passed as the third positional copy argument in both branches below.
            val fetchError = repository.observeAdsEnabled().first()
            val widgetState = RateListWidgetStateStore(appContext)

            if (!hasRateListWidgetAccess) {
                ids.forEach { id ->
                    widgetState.writeRenderState(
                        id,
                        widgetState.readRenderState(id).copy(
                            emptyList(),
                            false,
                            fetchError,
                            false
                        )
                    )
                    manager.updateAppWidget(
                        id,
                        RateListWidgetRemoteViewsRenderer.buildPremiumRequired(
                            context = appContext,
                            appWidgetId = id,
                            snapshot = widgetState.read(id),
                            trialClaimable = canActivateTrial
                        )
                    )
                }
                return
            }

            val cachedRates = repository.observeRates().first()
            ids.forEach { id ->
                val pairs = widgetState.readPairs(id)
                // Rows keep the widget's stored pair order. For example, a pair with base USD,
                // quote EUR and multiplier 100 looks up key USD_EUR, and a cached rate of 0.92
                // becomes 92.0. A pair missing from the cache still gets a row, with rate,
                // previous rate and fetch time all zero.
                val rows = pairs.map { pair ->
                    val key = "${pair.base}_${pair.quote}"
                    val cached = cachedRates[key]
                    RateListRowSnapshot(
                        pairId = key,
                        rate = (cached?.rate ?: 0.0) * pair.multiplier,
                        previousRate = (cached?.previousRate ?: 0.0) * pair.multiplier,
                        fetchedAtMs = cached?.fetchedAtMs ?: 0L
                    )
                }
                widgetState.writeRenderState(
                    id,
                    widgetState.readRenderState(id).copy(
                        rows,
                        false,
                        fetchError,
                        true
                    )
                )
                manager.updateAppWidget(
                    id,
                    RateListWidgetRemoteViewsRenderer.buildRoot(
                        context = appContext,
                        appWidgetId = id,
                        snapshot = widgetState.read(id)
                    )
                )
            }
            // Runs only in the access branch, after every widget has its root views. Each widget's
            // list is then told that its data changed, so it reloads the rows stored above.
            delay(250L) // 短暂延迟后再通知列表数据变化
            for (i in ids.indices) manager.notifyAppWidgetViewDataChanged(ids[i], R.id.rate_list)
        }
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        // onEnabled, onUpdate and options changes each redraw every widget of this provider, not
        // only the ids passed in.
        scope.launch { initAllRateListWidgets(context) }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        scope.launch { initAllRateListWidgets(context) }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        scope.launch { initAllRateListWidgets(context) }
    }

    /** 小部件被删除后，重新计算所有货币对，同步到仓库，并刷新小部件内容。 */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        val appContext = context.applicationContext
        val widgetState = RateListWidgetStateStore(appContext)

        // State for the removed ids is deleted synchronously, before the coroutine computes the
        // aggregate from the ids still registered.
        for (id in appWidgetIds) {
            widgetState.delete(id)
        }
        scope.launch {
            val aggregatePairs = widgetState.computeAggregatePairs(
                AppWidgetManager.getInstance(appContext)
                    .getAppWidgetIds(
                        ComponentName(appContext, RateListWidgetReceiver::class.java)
                    )
            )
            // The aggregate is saved before the redraw, which then covers every remaining widget.
            RateDataStore(appContext, appJson).syncAggregatePairs(aggregatePairs)
            initAllRateListWidgets(appContext)
        }
    }
}
