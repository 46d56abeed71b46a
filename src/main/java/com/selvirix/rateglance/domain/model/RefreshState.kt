/*
 * Models refresh status: idle, refreshing, success with a cache timestamp, or error with a
 * message.
 */
package com.selvirix.rateglance.domain.model

sealed interface RefreshState {
    data object Idle : RefreshState
    data object Refreshing : RefreshState
    data class Success(val cachedAt: Long) : RefreshState
    data class Error(val message: String) : RefreshState
}
