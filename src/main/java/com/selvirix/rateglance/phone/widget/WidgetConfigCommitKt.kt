/*
 * Runs widget-configuration saves as writes followed by post-commit actions, each guarded so one
 * failing action does not stop the rest. The rate-list variant writes the source config, then the
 * aggregate. If either write throws, including on cancellation, it runs rollbackBeforeCommit and
 * rethrows the original exception, so post-commit actions run only after both writes succeed. The
 * single-config variant has no rollback, and the default failure handlers discard the exception.
 */
@file:JvmName("WidgetConfigCommitKt")

package com.selvirix.rateglance.phone.widget

import java.util.concurrent.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

private fun ignoreRateWidgetPostCommitFailure(@Suppress("UNUSED_PARAMETER") error: Exception) = Unit

private fun ignoreRateListPostCommitFailure(@Suppress("UNUSED_PARAMETER") error: Exception) = Unit

private fun ignoreRateListRollbackFailure(@Suppress("UNUSED_PARAMETER") error: Exception) = Unit

internal suspend fun commitRateListWidgetConfigTransaction(
    writeSourceConfig: suspend () -> Unit,
    writeAggregate: suspend () -> Unit,
    rollbackBeforeCommit: suspend () -> Unit,
    postCommitActions: List<() -> Unit>,
    onRollbackFailure: (Exception) -> Unit = ::ignoreRateListRollbackFailure,
    onPostCommitFailure: (Exception) -> Unit = ::ignoreRateListPostCommitFailure,
) {
    // Cancellation is caught before the general Exception clause because CancellationException is
    // itself an Exception subclass.
    try {
        writeSourceConfig()
        writeAggregate()
    } catch (ce: CancellationException) {
        // NonCancellable lets the rollback's suspending calls run even though the coroutine is
        // already cancelled.
        withContext(NonCancellable) {
            try {
                rollbackBeforeCommit()
            } catch (e: Exception) {
                onRollbackFailure(e)
            }
        }
        // Rethrowing keeps the caller's coroutine cancelled instead of treating the save as
        // finished.
        throw ce
    } catch (e: Exception) {
        withContext(NonCancellable) {
            try {
                rollbackBeforeCommit()
            } catch (e1: Exception) {
                onRollbackFailure(e1)
            }
        }
        throw e
    }
    postCommitActions.forEach { action ->
        try {
            action()
        } catch (e: Exception) {
            onPostCommitFailure(e)
        }
    }
}

internal suspend fun commitRateWidgetConfigTransaction(
    writeSourceConfig: suspend () -> Unit,
    postCommitActions: List<() -> Unit>,
    onPostCommitFailure: (Exception) -> Unit = ::ignoreRateWidgetPostCommitFailure,
) {
    // A failing write throws here, before any action runs.
    writeSourceConfig()
    postCommitActions.forEach { action ->
        try {
            action()
        } catch (e: Exception) {
            onPostCommitFailure(e)
        }
    }
}
