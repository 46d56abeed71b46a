package com.selvirix.rateglance.data.engine

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import com.selvirix.rateglance.data.cache.RateHistoryFileCache
import com.selvirix.rateglance.data.local.RateDataStore
import com.selvirix.rateglance.shared.data.api.RateHistoryFile
import kotlinx.coroutines.flow.first

/** The cached history file and when it was downloaded. */
class AndroidRatesHistoryCache(
    private val fileCache: RateHistoryFileCache,
    private val dataStore: RateDataStore,
) {
    fun read(): RateHistoryFile? = fileCache.read()

    suspend fun save(history: RateHistoryFile, nowMs: Long) {
        fileCache.write(history)
        dataStore.dataStore.edit { it[HISTORY_FETCH_MS] = nowMs }
    }

    /** True while the cached file is younger than [MAX_AGE_MS]; the history changes once a day. */
    suspend fun isFresh(nowMs: Long): Boolean {
        val fetchedAt = dataStore.dataStore.data.first()[HISTORY_FETCH_MS] ?: return false
        return nowMs - fetchedAt in 0 until MAX_AGE_MS && fileCache.read() != null
    }

    companion object {
        private val HISTORY_FETCH_MS = longPreferencesKey("history_fetch_ms")
        const val MAX_AGE_MS = 6 * 60 * 60 * 1000L
    }
}
