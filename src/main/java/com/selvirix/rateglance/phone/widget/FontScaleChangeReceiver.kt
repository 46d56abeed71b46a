/*
 * The receiver remembers the last font scale it saw and checks it on each configuration-change
 * broadcast. Only a changed scale runs the refresh lambda, which by default enqueues one-time
 * updates for the four widget updaters, and then redraws rate cards immediately on an IO
 * coroutine. Both lambdas can be injected, so onConfigurationChanged can be exercised without a
 * broadcast.
 */
package com.selvirix.rateglance.phone.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Re-renders all four rate-card widget families when the device font scale changes.
 *
 * On CONFIGURATION_CHANGED the current font scale is compared with the last one seen;
 * only a real change enqueues the widget refresh and triggers an immediate rate-card redraw.
 */
class FontScaleChangeReceiver(
    initialFontScale: Float,
    private val currentFontScale: (Context) -> Float = { context ->
        context.resources.configuration.fontScale
    },
    private val refreshWidgets: (Context) -> Unit = { context ->
        RateWidgetUpdater.enqueueOneTimeUpdate(context)
        CalcWidgetUpdater.enqueueOneTimeUpdate(context)
        RateListWidgetUpdater.enqueueOneTimeUpdate(context)
        TrendWidgetUpdater.enqueueOneTimeUpdate(context)
    },
) : BroadcastReceiver() {

    // The initial value comes from the constructor, so a broadcast that arrives after registration
    // but does not change the scale is ignored.
    private var lastFontScale = initialFontScale

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action != Intent.ACTION_CONFIGURATION_CHANGED) return
        if (!onConfigurationChanged(context)) return

        // goAsync keeps the broadcast alive past onReceive, and the finally block calls finish on
        // success, failure or cancellation.
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                RateWidgetUpdater.updateAllWidgets(context)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the Throwable catch below does not swallow it.
                throw e
            } catch (e: Throwable) {
                Log.w(TAG, "Immediate rate-card redraw failed — WorkManager pass will retry", e)
            } finally {
                pending.finish()
            }
        }
    }

    internal fun onConfigurationChanged(context: Context): Boolean {
        val newScale = currentFontScale(context)
        // Exact float comparison: moving from 1.0 to 1.15 updates lastFontScale and refreshes,
        // while a second 1.15 broadcast returns false and refreshes nothing.
        if (newScale == lastFontScale) return false
        lastFontScale = newScale
        refreshWidgets(context)
        return true
    }

    companion object {
        private const val TAG = "RateGlance"

        fun intentFilter(): IntentFilter =
            IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED)
    }
}
