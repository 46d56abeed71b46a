/*
 * Turns a widget's size options into a text key and redraws the widget only when that key differs
 * from the one stored in its Glance state. The receiver passes each options change to
 * onOptionsChanged. That method builds the key with epochFor, writes it under the layout-epoch
 * preference, and calls update only if the stored value changed.
 */
package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Redraws the widget when its min/max/exact size options change.
 */
internal object RateWidgetResize {
    private const val TAG = "RateWidgetResize"

    /**
     * Min width is paired with max height, and max width with min height, then the exact size
     * follows; e.g. 110, 200, 180 and 120 with no exact size give "110x200|180x120|0x0".
     */
    fun epochFor(options: Bundle?): String {
        if (options == null) return "0"
        val exact = exactPortraitWidgetSizeDp(options)
        return buildString {
            append(options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0))
            append('x')
            append(options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 0))
            append('|')
            append(options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 0))
            append('x')
            append(options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 0))
            append('|')
            append(exact?.widthDp ?: 0)
            append('x')
            append(exact?.heightDp ?: 0)
        }
    }

    fun onOptionsChanged(
        context: Context,
        appWidgetId: Int,
        newOptions: Bundle,
    ) {
        val appContext = context.applicationContext
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val manager = GlanceAppWidgetManager(appContext)
                val glanceId = manager.getGlanceIdBy(appWidgetId)
                val epoch = epochFor(newOptions)
                var changed = false
                // The flag is set inside the edit block, so an equal key leaves the state
                // untouched and skips the redraw.
                updateAppWidgetState(appContext, glanceId) { prefs ->
                    val prev = prefs[RateWidget.KEY_LAYOUT_EPOCH]
                    if (prev != epoch) {
                        changed = true
                        prefs[RateWidget.KEY_LAYOUT_EPOCH] = epoch
                    }
                }
                if (changed) {
                    RateWidget().update(appContext, glanceId)
                }
            } catch (e: CancellationException) {
                // Rethrowing lets cancellation propagate, while any other failure is only logged
                // and never reaches the receiver.
                throw e
            } catch (e: Exception) {
                Log.w(TAG, "Resize redraw failed for widget $appWidgetId", e)
            }
        }
    }
}
