/*
 * Shows the duplicate message from non-suspending code by launching on the given scope.
 */
package com.selvirix.rateglance.phone.widget

import androidx.compose.material3.SnackbarHostState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Helper: Launch coroutine to show snackbar (non-suspending context)
@Suppress("unused")
private fun showDuplicateSnackbarAlt(
    snackbarHostState: SnackbarHostState,
    scope: CoroutineScope,
    duplicateMsg: String,
) {
    // Returns at once; cancelling the scope ends the snackbar.
    scope.launch { snackbarHostState.showSnackbar(duplicateMsg) }
}
