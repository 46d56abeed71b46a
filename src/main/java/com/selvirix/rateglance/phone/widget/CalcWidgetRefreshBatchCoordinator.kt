/*
 * Serializes widget refresh batches through one shared mutex and settles how a refresh ends.
 * Post-publish side effects run under NonCancellable only when the root was published. Afterwards
 * the primary failure wins, then the caller's cancellation, then a side-effect failure, and each
 * lower-ranked throwable is attached to the winner as suppressed.
 */
package com.selvirix.rateglance.phone.widget

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

object CalcWidgetRefreshBatchCoordinator {
    private val mutex = Mutex()

    private fun attachSuppressedTo(target: Throwable?, source: Throwable) {
        // Throwable.addSuppressed rejects self-suppression with IllegalArgumentException, so a
        // throwable identical to its target is skipped.
        if (target == null || target === source) return
        if (source.suppressed.any { it === target }) return
        source.addSuppressed(target)
    }

    // Side effects run even if the caller was cancelled; the cancellation is rethrown afterwards.
    @OptIn(InternalCoroutinesApi::class)
    suspend fun completePublishedRootDatasetRefresh(
        didPublishRoot: Boolean,
        primaryFailure: Throwable? = null,
        runPostRootSideEffects: suspend () -> Unit
    ) {
        // Read before the side effects so the check below inspects the caller's job, not
        // NonCancellable.
        val callerJob = coroutineContext[Job]
        val postPublishFailure = if (didPublishRoot) {
            runCatching {
                withContext(NonCancellable) {
                    runPostRootSideEffects()
                }
            }.exceptionOrNull()
        } else {
            null
        }
        val callerCancellation = runCatching {
            // Cancellation is only observed here, after the side effects have finished; a live or
            // absent job yields null.
            if (callerJob != null && !callerJob.isActive) {
                throw callerJob.getCancellationException()
            }
        }.exceptionOrNull() as? CancellationException
        when {
            primaryFailure != null -> {
                if (primaryFailure !is CancellationException) {
                    attachSuppressedTo(callerCancellation, primaryFailure)
                }
                attachSuppressedTo(postPublishFailure, primaryFailure)
                throw primaryFailure
            }

            callerCancellation != null -> {
                attachSuppressedTo(postPublishFailure, callerCancellation)
                throw callerCancellation
            }

            postPublishFailure != null -> throw postPublishFailure
        }
    }

    /**
     * Mutex is not reentrant, so calling runExclusive from inside block suspends forever.
     */
    suspend fun <T> runExclusive(block: suspend () -> T): T = mutex.withLock {
        block()
    }
}
