package com.selvirix.rateglance.widget.calc

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.selvirix.rateglance.R
import com.selvirix.rateglance.data.local.RateDataStore
import com.selvirix.rateglance.phone.widget.CalcWidgetRemoteViewsService
import com.selvirix.rateglance.phone.widget.CalculatorWidgetReceiver
import com.selvirix.rateglance.shared.data.local.CachedRateEntry
import com.selvirix.rateglance.worker.awaitMain
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A placed calculator widget under Robolectric's AppWidgetManager, and what it shows. */
class CalcWidgetKit(private val context: Context, val id: Int, widthDp: Int = 250, heightDp: Int = 300) {
    val manager: AppWidgetManager = AppWidgetManager.getInstance(context)
    val receiver = CalculatorWidgetReceiver()

    init {
        val info = AppWidgetProviderInfo().apply { provider = ComponentName(context, CalculatorWidgetReceiver::class.java) }
        shadowOf(manager).addBoundWidget(id, info)
        manager.updateAppWidgetOptions(
            id,
            Bundle().apply {
                putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, widthDp)
                putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, widthDp)
                putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, heightDp)
                putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, heightDp)
            },
        )
    }

    /** What the launcher does when the widget is placed or asked to update; waits for its views. */
    fun update() {
        val before = shadowOf(manager).getViewFor(id)
        receiver.onUpdate(context, manager, intArrayOf(id))
        awaitMain { shadowOf(manager).getViewFor(id).let { it != null && it !== before } }
    }

    /** The widget's current views, as the home screen shows them. */
    fun view(): View = shadowOf(manager).getViewFor(id)

    fun text(viewId: Int): String = view().requireViewById<TextView>(viewId).text.toString()

    fun visibility(viewId: Int): Int = view().requireViewById<View>(viewId).visibility

    /** Taps [viewId] and lets the broadcast it sends reach its receiver. */
    fun tap(viewId: Int) {
        view().requireViewById<View>(viewId).performClick()
        idle()
    }

    /** The list rows (code, shown value) as the widget's RemoteViewsService serves them. */
    fun rows(): List<Pair<String, String>> {
        val intent = Intent(context, CalcWidgetRemoteViewsService::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        val factory = Robolectric.setupService(CalcWidgetRemoteViewsService::class.java).onGetViewFactory(intent)
        factory.onCreate()
        val parent = FrameLayout(context)
        return (0 until factory.count).map { position ->
            val row = factory.getViewAt(position).apply(context, parent)
            row.requireViewById<TextView>(R.id.calc_row_code).text.toString() to
                row.requireViewById<TextView>(R.id.calc_row_value).text.toString()
        }
    }

    companion object {
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /** EUR rates as a refresh stores them: 1 EUR = 1.25 USD = 160 JPY = 0.85 GBP. */
        suspend fun storeRates(store: RateDataStore, fetchedAtMs: Long = System.currentTimeMillis()) {
            store.saveRates(
                listOf("USD" to 1.25, "JPY" to 160.0, "GBP" to 0.85).map { (code, rate) ->
                    CachedRateEntry("EUR_$code", "EUR", code, rate, fetchedAtMs = fetchedAtMs)
                },
            )
        }
    }
}
