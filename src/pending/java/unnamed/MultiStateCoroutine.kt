/*
 * Runs one of several suspend actions, chosen by kind. Kind 0 scrolls an indexed list to an index.
 * Kind 1 routes to a pager or a list scroller. Kind 2 jumps a pager straight to a page. Kind 3
 * checks for app updates and publishes a status. Any other kind animates a helper toward the
 * index.
 */
package unnamed

import com.selvirix.rateglance.domain.model.AppModule

class MultiStateCoroutine(
    private val kind: Int,
    private val target: Any,
    private val index: Int,
) {
    suspend fun run() {
        when (kind) {
            0 -> {
                val state = target as IndexedScrollState
                // The scroll is skipped for a negative index or when the index state already
                // equals the target; for example, target 3 while at 3 does nothing.
                if (index >= 0 && (state.indexHolder.indexState as IntStateValue).getIntValue() != index) {
                    val controller = state.scrollController
                    val layoutInfo = (state.layoutState.value as ScrollLayoutState).layoutInfo
                    val block = MultiStateAdapter(index, layoutInfo, controller, null)
                    controller.scrollable.scroll(ScrollPriority.Default, block)
                }
            }
            1 -> {
                val scroller = (target as ScrollTarget).scroller
                if (scroller.kind == 0) {
                    val pager = scroller.state as PagerScrollState
                    // For a pager, this class runs again with kind 2 inside the pager's scroll, at
                    // default priority.
                    pager.scroll(ScrollPriority.Default, MultiStateCoroutine(2, pager, index))
                } else {
                    IndexedScrollState.scrollToIndex(scroller.state as IndexedScrollState, index)
                }
            }
            2 -> {
                val pager = target as PagerScrollState
                // Waits for layout, then clamps the requested index to a valid page before any
                // position state is written.
                pager.layoutReady.await()
                val page = pager.coercePage(index)

                // The page, the nearest range and a zero offset are set together, and the last key
                // is cleared, so the position points at the start of that page.
                val position = pager.scrollPosition
                (position.currentPage as IntStateValue).setIntValue(page)
                (position.nearestRange as NearestRangeState).update(page)
                (position.pageOffset as FloatStateValue).setFloatValue(0f)
                position.lastKnownKey = null

                // Remeasuring is skipped when no remeasurer is set.
                val remeasurer = pager.remeasurerState.value as Remeasurer?
                if (remeasurer != null) remeasurer.remeasure()
            }
            3 -> {
                val viewModel = target as SettingsViewModel
                // Loading is set true here and reset in finally, so it returns to false on
                // success, failure or cancellation.
                viewModel.loading.updateValue(null, true)
                try {
                    // Asks the server about this app version and publishes the resulting status.
                    try {
                        val language = viewModel.context.resources.getConfiguration().locales[0].language
                        val versionCode =
                            PackageInfoUtils.longVersionCode(
                                viewModel.context.packageManager.getPackageInfo(viewModel.context.packageName, 0),
                            ).toInt()
                        val result =
                            (viewModel.updateService as UpdateServiceImpl)
                                .checkVersion(AppModule.PHONE, versionCode, language)
                        // Each known check result maps to exactly one status.
                        val status =
                            when (result) {
                                VersionCheck.UpdateRequired -> UpdateStatus.REQUIRED

                                is UpdateAvailable -> UpdateStatus.AVAILABLE

                                VersionCheck.NoUpdate -> UpdateStatus.NONE

                                else -> { throw UnmatchedBranchException(0) }
                            }
                        viewModel.statusFlow.emit(status)
                        // Startup tasks run only after a status has been emitted, so they are
                        // skipped when the check throws.
                        for (task in viewModel.startupTasks) {
                            task.start(viewModel.context)
                        }
                    } catch (e: Exception) {
                        // An exception from the locale, the package lookup or the check publishes
                        // NONE.
                        viewModel.statusFlow.emit(UpdateStatus.NONE)
                    }
                } finally {
                    viewModel.loading.updateValue(null, false)
                }
            }
            else -> {
                // This branch animates the helper toward index.
                WakeWorkerHelper.animateTo(
                    target as WakeWorkerHelper,
                    index,
                    createTween(350, 0, null, 6),
                    null,
                    null,
                    12,
                )
            }
        }
    }
}
