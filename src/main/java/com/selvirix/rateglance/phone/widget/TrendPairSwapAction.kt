/*
 * Swaps the configured pair stored in the widget's preferences. It renders at once only if the
 * swap changed something and the alternate frame flag was "true". It then queues a one-time update
 * for that widget.
 */
package com.selvirix.rateglance.phone.widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.state.updateAppWidgetState

class TrendPairSwapAction : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        // Both flags are set inside the state lambda and read after updateAppWidgetState returns.
        var changed = false
        var renderImmediately = false
        updateAppWidgetState(context, glanceId) { prefs ->
            // Only re-render right away when the alternate frame is already prepared.
            val frameReady = prefs[TrendWidget.KEY_ALT_FRAME_READY] == "true"
            // frameReady is read before this swap, so it reflects the state before the pair
            // changed.
            changed = prefs.swapTrendWidgetConfiguredPair()
            renderImmediately = changed && frameReady
        }
        // When the swap reports no change, nothing is rendered or queued.
        if (!changed) return
        if (renderImmediately) TrendWidget().update(context, glanceId)
        // This is queued even after an immediate render. If the widget id lookup throws, the
        // priority id becomes null.
        TrendWidgetUpdater.enqueueOneTimeUpdate(
            context = context,
            priorityAppWidgetId = runCatching { GlanceAppWidgetManager(context).getAppWidgetId(glanceId) }.getOrNull(),
            cacheOnly = false,
        )
    }
}
