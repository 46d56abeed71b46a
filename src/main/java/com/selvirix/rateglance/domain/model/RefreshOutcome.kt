/*
 * Models a refresh attempt's result: started, skipped, or finished with an update flag and
 * optional error text.
 */
package com.selvirix.rateglance.domain.model

/**
 * Result of a refresh attempt.
 */
sealed interface RefreshOutcome {
    data object Started : RefreshOutcome
    data object Skipped : RefreshOutcome
    data class Finished(val updated: Boolean, val error: String? = null) : RefreshOutcome
}
