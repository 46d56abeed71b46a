/*
 * Shows the duplicate message as a snackbar, suspending until it is dismissed.
 */
package com.selvirix.rateglance.phone.widget

import androidx.compose.material3.SnackbarHostState

private suspend fun showDuplicateSnackbar(
    snackbarHostState: SnackbarHostState,
    duplicateMsg: String,
) {
    snackbarHostState.showSnackbar(duplicateMsg)
}
