/*
 * Describes a suspending refresh batch whose signatures chain together: writeSnapshots yields
 * commits, publishRoots reports each published collection root id, and notifyDatasets takes those
 * ids.
 */
package com.selvirix.rateglance.phone.widget

internal interface CalcWidgetRefreshBatchBackend {
    suspend fun captureInputs()

    suspend fun writeSnapshots(): List<CalcWidgetRefreshCommit>

    suspend fun publishRoots(
        commits: List<CalcWidgetRefreshCommit>,
        onCollectionRootPublished: suspend (Int) -> Unit,
    )

    suspend fun notifyDatasets(publishedCollectionRootIds: List<Int>)
}
