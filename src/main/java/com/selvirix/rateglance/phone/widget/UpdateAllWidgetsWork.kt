package com.selvirix.rateglance.phone.widget

/**
 * Runs the publish step once.
 */
internal suspend fun runUpdateAllWidgetsWork(publish: suspend () -> Unit) {
    // There is no retry, so an exception from publish reaches the caller.
    publish()
}
