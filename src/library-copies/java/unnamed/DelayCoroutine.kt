/*
 * Suspends for the given milliseconds through ContextCompatUtils.delay.
 */
package unnamed

internal suspend fun delayCoroutine(millis: Long) {
    ContextCompatUtils.delay(millis)
}
