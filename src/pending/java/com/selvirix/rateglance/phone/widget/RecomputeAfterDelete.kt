package com.selvirix.rateglance.phone.widget

import android.content.Context
import com.selvirix.rateglance.domain.model.appJson
import unnamed.RateRepository

internal suspend fun Context.recomputeAfterDelete() {
    // The application context, not the receiver, backs the repository and the recompute.
    val app = applicationContext
    val repository = RateRepository(app, appJson)
    CalcWidgetAggregatePairsCoordinator.recompute(app, repository)
}
