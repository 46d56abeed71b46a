/*
 * Renders each input of a conflated flow, so a slow render skips straight to the newest pending
 * input. Output is published only if canPublish accepts it against the current latest input.
 * Failed renders are retried with backoff while their input stays the latest, frames are paced to
 * frameIntervalMs, and the rendering flag is cleared on exit.
 */
package com.selvirix.rateglance.phone.widget

import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import unnamed.ut

/**
 * Indexed by retry attempt; its size caps retries, so with this list a render runs at most three
 * times before onRenderFailed.
 */
private val DEFAULT_STABLE_INPUT_RETRY_BACKOFF_MS = listOf(80L, 200L)
/**
 * Retry waits sleep in slices this long, so a new input ends them quickly.
 */
private const val RETRY_INPUT_POLL_MS = 16L

suspend fun <Input, Output> collectConflatedPreviewFrames(
    inputs: Flow<Input>,
    latestInput: () -> Input?,
    frameIntervalMs: Long,
    render: suspend (Input) -> Output,
    canPublish: (renderedInput: Input, latestInput: Input) -> Boolean,
    onFrameStarted: () -> Unit,
    onFramePublished: (Input, Output) -> Unit,
    onRenderingChanged: (Boolean) -> Unit,
    onRenderFailed: (Input, Exception) -> Unit,
    monotonicNowMs: () -> Long = { System.nanoTime() / 1_000_000L },
    stableInputRetryBackoffMs: List<Long> = DEFAULT_STABLE_INPUT_RETRY_BACKOFF_MS,
) {
    try {
        ut.u(inputs).conflate().collect { input ->
            val frameStartedAtMs = monotonicNowMs()
            var retryAttempt = 0
            // Set once the input has moved on, so the next frame starts without waiting.
            var skipFrameDelay = false
            while (true) {
                onFrameStarted()
                try {
                    val output = render(input)
                    val latest = latestInput()
                    if (latest != null && canPublish(input, latest)) {
                        onFramePublished(input, output)
                    }
                    break
                } catch (cause: CancellationException) {
                    throw cause
                } catch (error: Exception) {
                    // A newer input will come from the conflated flow, so this one is dropped
                    // without retry or pacing delay.
                    if (latestInput() != input) {
                        skipFrameDelay = true
                        break
                    }
                    val retryDelayMs = stableInputRetryBackoffMs.getOrNull(retryAttempt)
                    if (retryDelayMs == null) {
                        onRenderFailed(input, error)
                        break
                    }
                    retryAttempt++
                    onRenderingChanged(true)
                    if (!waitForRetryWhileCurrent(input, retryDelayMs, latestInput)) {
                        skipFrameDelay = true
                        break
                    }
                }
            }

            // Stays true while a newer input is pending, covering the gap until its frame starts.
            onRenderingChanged(latestInput() != input)
            // For example, with a 100 ms interval and a 30 ms frame, the next frame waits 70 ms.
            val remainingDelayMs = frameIntervalMs - (monotonicNowMs() - frameStartedAtMs)
            if (!skipFrameDelay && remainingDelayMs > 0L) delay(remainingDelayMs)
        }
    } finally {
        onRenderingChanged(false)
    }
}

/**
 * Returns true only if the input is still the latest after the full delay.
 */
private suspend fun waitForRetryWhileCurrent(
    input: Any?,
    retryDelayMs: Long,
    latestInput: () -> Any?,
): Boolean {
    var remainingMs = retryDelayMs.coerceAtLeast(0L)
    while (remainingMs > 0L) {
        if (latestInput() != input) return false
        val delayMs = minOf(remainingMs, RETRY_INPUT_POLL_MS)
        delay(delayMs)
        remainingMs -= delayMs
    }
    return latestInput() == input
}
