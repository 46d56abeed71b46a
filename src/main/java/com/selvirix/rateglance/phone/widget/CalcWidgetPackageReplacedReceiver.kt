/*
 * Runs once the app package is replaced and redraws every calculator widget from its stored
 * snapshot. For each widget id, it takes a mutation token from CalcWidgetStateStore only while
 * that widget is active and still belongs to this provider. The render lambda then runs through
 * publishLatestIfCurrent under that token. Once this loop ends, one-time updates are queued for
 * all four widget kinds.
 */
package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

internal class CalcWidgetPackageReplacedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any other broadcast is ignored.
        if (intent.action != Intent.ACTION_MY_PACKAGE_REPLACED) return
        val appContext = context.applicationContext
        val appWidgetManager = AppWidgetManager.getInstance(appContext)
        val provider = ComponentName(appContext, CalculatorWidgetReceiver::class.java)
        val stateStore = CalcWidgetStateStore(appContext)
        // A widget id only counts while it still belongs to the calculator provider
        val isWidgetOfProvider = { appWidgetId: Int ->
            appWidgetManager.getAppWidgetInfo(appWidgetId)?.provider == provider
        }
        val ids = appWidgetManager.getAppWidgetIds(provider)
        ids.forEach { appWidgetId ->
            val token = stateStore.captureMutationTokenIfActive(appWidgetId, isWidgetOfProvider) ?: return@forEach
            stateStore.publishLatestIfCurrent(token, isWidgetOfProvider) { snapshot: CalcWidgetSnapshot ->
                val views = if (snapshot.isPremium) {
                    CalcWidgetRemoteViewsRenderer.buildRoot(
                        appContext,
                        appWidgetId,
                        snapshot,
                        token.generation,
                    )
                } else {
                    CalcWidgetRemoteViewsRenderer.buildPremiumRequired(
                        appContext,
                        appWidgetId,
                        snapshot,
                        snapshot.trialClaimable,
                    )
                }
                appWidgetManager.updateAppWidget(appWidgetId, views)
            }
        }
        // These updates are queued even when no calculator widget was redrawn above.
        CalcWidgetUpdater.enqueueOneTimeUpdate(appContext)
        RateWidgetUpdater.enqueueOneTimeUpdate(appContext)
        RateListWidgetUpdater.enqueueOneTimeUpdate(appContext)
        TrendWidgetUpdater.enqueueOneTimeUpdate(appContext)
    }
}
