package com.selvirix.rateglance.data.version

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import com.selvirix.rateglance.data.local.RateDataStore
import kotlinx.coroutines.flow.first

/** How the version check answers when version.json could not be fetched. */
enum class FetchTier {
    /** Reuse the last cached version.json, whatever its age. */
    CACHE_REUSE,

    /** Show a soft prompt with the network-error copy. */
    LOCAL_FALLBACK,

    /** Force the update prompt: the server has been unreachable for too long. */
    LOCAL_FALLBACK_FORCE,
}

/**
 * Counts failed version.json fetches. Every [FAILURES_PER_COOLDOWN] failures in a row start a
 * cool-down of [COOLDOWN_MS] in which the check stays off the network, and each cool-down raises
 * the escalation tier. A successful fetch clears all three keys.
 */
class FailureTracker(val repository: RateDataStore) {

    object Keys {
        val CONSECUTIVE_FAILURES = intPreferencesKey("version_consecutive_failures")
        val STOP_UNTIL_EPOCH_MS = longPreferencesKey("version_stop_until_epoch_ms")
        val COOLDOWN_STREAK = intPreferencesKey("version_cooldown_streak")
    }

    /** Records one more failed fetch at [nowMs]. */
    suspend fun backOff(nowMs: Long = System.currentTimeMillis()) {
        repository.dataStore.edit { prefs ->
            val failures = (prefs[Keys.CONSECUTIVE_FAILURES] ?: 0) + 1
            if (failures >= FAILURES_PER_COOLDOWN) {
                prefs[Keys.CONSECUTIVE_FAILURES] = 0
                prefs[Keys.COOLDOWN_STREAK] = (prefs[Keys.COOLDOWN_STREAK] ?: 0) + 1
                prefs[Keys.STOP_UNTIL_EPOCH_MS] = nowMs + COOLDOWN_MS
            } else {
                prefs[Keys.CONSECUTIVE_FAILURES] = failures
            }
        }
    }

    /** The tier the failures recorded so far have reached. */
    suspend fun fetchTier(): FetchTier {
        val streak = repository.dataStore.data.first()[Keys.COOLDOWN_STREAK] ?: 0
        return when {
            streak == 0 -> FetchTier.CACHE_REUSE
            streak < FORCE_AFTER_COOLDOWNS -> FetchTier.LOCAL_FALLBACK
            else -> FetchTier.LOCAL_FALLBACK_FORCE
        }
    }

    companion object {
        const val FAILURES_PER_COOLDOWN = 3
        const val COOLDOWN_MS = 6 * 60 * 60 * 1000L
        const val FORCE_AFTER_COOLDOWNS = 3
    }
}
