/*
 * Forwards a fixed timestamp to the owner's data store for a fetch or a sync.
 */
package unnamed

class TimestampedFetch(private val owner: PendingFetch, private val timestamp: Long) {
    suspend fun run() = owner.dataStore.fetchSince(timestamp)

    suspend fun runSecondary() = owner.dataStore.syncSince(timestamp)
}
