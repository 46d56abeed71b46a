package unnamed

import android.content.Context

/**
 * Something shown outside the app (a widget, the tile, the rate bar) that is brought up to date
 * after rates, the version check or the entitlement changed; the app binds a set of them. Callers
 * name its one action [onWake], [wake] or [enqueueUpdate].
 */
fun interface WakeListener {
    /** Queues the update and returns without waiting for it. */
    fun enqueueUpdate(context: Context)

    /** The update after a refresh that [request] asked for; the plain update by default. */
    fun enqueueManualUpdate(context: Context, request: RateRefreshRequest) = enqueueUpdate(context)

    /** Shows that the refresh [request] asked for is under way; nothing by default. */
    suspend fun refreshWidget(context: Context, request: RateRefreshRequest) {}

    fun onWake(context: Context) = enqueueUpdate(context)

    fun wake(context: Context) = enqueueUpdate(context)
}
