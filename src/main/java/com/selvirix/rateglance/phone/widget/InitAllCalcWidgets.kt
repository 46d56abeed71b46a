/*
 * Refreshes all calculator widgets in one batch: capture inputs, write snapshots, publish roots,
 * then let the coordinator decide about dataset notification.
 */
package com.selvirix.rateglance.phone.widget

import android.content.Context

internal suspend fun Context.runInitAllCalcWidgets(
    backendFactory: (Context) -> CalcWidgetRefreshBatchBackend,
) {
    val backend = backendFactory(this)
    backend.captureInputs()
    val pendingSnapshots = backend.writeSnapshots()
    // The linked set drops duplicate ids and keeps them in publish order.
    val updatedIds = linkedSetOf<Int>()
    var publishFailure: Throwable? = null
    try {
        backend.publishRoots(pendingSnapshots) { appWidgetId ->
            updatedIds.add(appWidgetId)
        }
    } catch (error: Throwable) {
        publishFailure = error
    }
    val updatedIdsList = updatedIds.toList()
    CalcWidgetRefreshBatchCoordinator.completePublishedRootDatasetRefresh(
        updatedIdsList.isNotEmpty(),
        publishFailure,
        {
            backend.notifyDatasets(updatedIdsList)
        },
    )
}
