package com.selvirix.rateglance.data.billing

import kotlinx.coroutines.delay

/**
 * Runs [block] up to [attempts] times while [shouldRetry] says its result is not good enough,
 * waiting 500 ms, 1 s, 2 s... between runs. Returns the last result. Exceptions from [block]
 * are not caught.
 */
suspend fun <T> retryWithBackoff(attempts: Int, shouldRetry: (T) -> Boolean, block: suspend () -> T): T {
    var waitMs = 500L
    var result = block()
    repeat(attempts - 1) {
        if (!shouldRetry(result)) return result
        delay(waitMs)
        waitMs *= 2
        result = block()
    }
    return result
}
