/*
 * Recomputes calculator widget aggregate pairs from a data store built on the application context.
 */
package com.selvirix.rateglance.phone.widget

import android.content.Context
import com.selvirix.rateglance.domain.model.appJson
import com.selvirix.rateglance.data.local.RateDataStore
internal suspend fun Context.recomputeAfterDelete() {
    val app = applicationContext
    val repository = RateDataStore(app, appJson)
    CalcWidgetAggregatePairsCoordinator.recompute(app, repository)
}
