package com.selvirix.rateglance.domain.model

object TileRefreshPolicy {
    const val TILE_REFRESH_DEDUPE_MS = 60_000L

    /**
     * True unless a networked refresh landed within [TILE_REFRESH_DEDUPE_MS]
     * before [nowMs].
     */
    fun shouldRefresh(nowMs: Long, lastNetworkSuccessMs: Long): Boolean {
        val diff = nowMs - lastNetworkSuccessMs
        // Refresh resumes once diff reaches 60_000; a last success later than nowMs also
        // refreshes.
        return diff !in 0L..<TILE_REFRESH_DEDUPE_MS
    }
}
