package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import kotlinx.coroutines.launch
import com.selvirix.rateglance.data.local.RateDataStore
/**
 * Recomputes the aggregate calculator widget pairs from the installed widgets and persists them.
 */
internal object CalcWidgetAggregatePairsCoordinator {

  private val committer: CalcWidgetAggregatePairsCommitter = CalcWidgetAggregatePairsCommitter()

  /**
   * Concurrent calls queue on the shared committer; each one rescans installed widgets rather than
   * reusing a caller's list.
   */
  suspend fun recompute(context: Context, dataStore: RateDataStore) {
    val applicationContext = context.applicationContext
    committer.commitLatest(
      computeLatest = {
        val manager = AppWidgetManager.getInstance(applicationContext)
        val provider = ComponentName(applicationContext, CalculatorWidgetReceiver::class.java)
        val store = CalcWidgetStateStore(applicationContext)
        // True when the manager reports the calculator provider for the given widget id.
        val matcher = { appWidgetId: Int ->
          manager.getAppWidgetInfo(appWidgetId)?.provider == provider
        }
        val snapshots = manager.getAppWidgetIds(provider).asList().mapNotNull { appWidgetId ->
          store.captureMutationTokenIfActive(
            appWidgetId = appWidgetId,
            isActive = matcher,
          )
        }
        store.computeAggregateCalcPairs(
          tokens = snapshots,
          isActive = matcher,
        )
      },
      persist = dataStore::setCalcWidgetPairs,
    )
  }

  /** Case 0 of the merged onClick group ActionLauncher: the recompute, started without waiting. */
  @JvmStatic
  fun loadAggregatePairs(context: Context) = kotlinx.coroutines.MainScope().launch {
    recompute(context, (context.applicationContext as com.selvirix.rateglance.phone.PhoneApplication).rateDataStore)
  }
}
