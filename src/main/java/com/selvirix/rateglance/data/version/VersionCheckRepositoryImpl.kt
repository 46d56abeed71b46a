package com.selvirix.rateglance.data.version

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import com.selvirix.rateglance.data.api.VersionApiService
import com.selvirix.rateglance.data.local.RateDataStore
import com.selvirix.rateglance.domain.model.AppModule
import com.selvirix.rateglance.domain.model.ForcePromptReason
import com.selvirix.rateglance.domain.model.VersionCheckResult
import com.selvirix.rateglance.domain.model.VersionInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import unnamed.PreferenceKeys
import unnamed.SettingsCheckResult
import unnamed.VersionCheckSource
import com.selvirix.rateglance.data.version.FailureTracker
/**
 * Decides whether to show a force prompt, a soft prompt or nothing by comparing the installed
 * versionCode with version.json. It uses a 24h cache, a primary and a backup endpoint, and the
 * backoff state kept by FailureTracker.
 */
class VersionCheckRepositoryImpl(
    private val context: Context,
    private val primaryApi: VersionApiService,
    private val backupApi: VersionApiService,
    private val preferences: RateDataStore,
    private val fetcher: FailureTracker,
    private val cache: Json
) : VersionCheckSource {

    override suspend fun checkVersion(
        module: AppModule, // :phone or :wear
        versionCode: Int,
        locale: String
    ): VersionCheckResult {
        // Backoff window left by earlier fetch failures.
        val stopUntil = preferences.dataStore.data
            .catch { emit(emptyPreferences()) }
            .map { it[FailureTracker.Keys.STOP_UNTIL_EPOCH_MS] ?: 0L }
            .first()
        // A missing key reads as 0L, so with no recorded failure the check is never in backoff.
        val inBackoff = System.currentTimeMillis() < stopUntil
        val networkAvailable = isNetworkAvailable()

        // Backing off or offline → skip the network. The cached payload is still evaluated so the
        // persisted prompt flag stays in sync, but no prompt is shown.
        if (inBackoff || !networkAvailable) {
            val cached = loadCachedVersionInfo() ?: return VersionCheckResult.Silent
            buildResult(cached, module, versionCode, locale)
            return VersionCheckResult.Silent
        }

        // Tier 0 — fast path: a previously-stored JSON is still within 24h, skip the network.
        loadFreshCache()?.let { return buildResult(it, module, versionCode, locale) }

        // Tier 1 — try both endpoints with the Failure-Escalation policy.
        val fetched = fetchVersionInfo()
        if (fetched == null) {
            // Record the failure, then ask for the resulting escalation tier.
            fetcher.backOff()
            val tier = fetcher.fetchTier()
            Log.w(TAG, "version.json fetch failed; escalation tier = $tier")
            return when (tier) {
                // This reuses the cache regardless of age, unlike loadFreshCache.
                FetchTier.CACHE_REUSE -> loadCachedVersionInfo()?.let {
                    buildResult(it, module, versionCode, locale)
                } ?: VersionCheckResult.Silent
                FetchTier.LOCAL_FALLBACK -> {
                    // Show a SoftPrompt with the network-error copy.
                    val msg = NETWORK_ERROR_MESSAGES[normalizeLocale(locale)]!!
                    // The empty version name marks a prompt that did not come from version.json.
                    VersionCheckResult.SoftPrompt(latestVersionName = "", message = msg)
                }
                FetchTier.LOCAL_FALLBACK_FORCE -> {
                    val msg = SERVER_UNREACHABLE_MESSAGES[normalizeLocale(locale)]!!
                    VersionCheckResult.ForcePrompt(msg, ForcePromptReason.UNREACHABLE_ESCALATION)
                }
            }
        }

        // Successful fetch — persist + reset the failure streak.
        cacheVersionInfo(fetched)
        // Clears the same three keys as forceCheckForSettings. Both places must change together.
        fetcher.repository.dataStore.edit {
            it[FailureTracker.Keys.CONSECUTIVE_FAILURES] = 0
            it[FailureTracker.Keys.STOP_UNTIL_EPOCH_MS] = 0L
            it[FailureTracker.Keys.COOLDOWN_STREAK] = 0
        }
        return buildResult(fetched, module, versionCode, locale)
    }

    private suspend fun buildResult(
        info: VersionInfo,
        module: AppModule,
        versionCode: Int,
        locale: String
    ): VersionCheckResult {
        val moduleInfo = when (module) {
            AppModule.PHONE -> info.latest.phone
            AppModule.WEAR -> info.latest.wear
        }

        val minSupported = when (module) {
            AppModule.PHONE -> info.minSupported.phone
            AppModule.WEAR -> info.minSupported.wear
        }

        // The force check runs before the soft check, so a build below minSupported always gets a
        // ForcePrompt, even when a soft reminder also applies. An equal versionCode is not forced.
        if (info.forceUpdate.enabled && versionCode < minSupported) {
            val messageTemplate = info.forceUpdate.messageLocales[normalizeLocale(locale)]
                ?: info.forceUpdate.messageLocales["en"]
                ?: ""

            var localizedMessage = messageTemplate.replace("{latest_version}", moduleInfo.versionName)

            // Every prompt path sets the ad flag true and the silent path sets it false.
            // buildResult therefore has a side effect even when its result is discarded.
            preferences.setAdsEnabled(true)
    
            // An absent or empty template leaves the message blank, so the built-in copy is used.
            // The soft branch has no such fallback, so its message may be empty.
            if (localizedMessage.isBlank()) {
                localizedMessage = FORCE_UPDATE_MESSAGES[normalizeLocale(locale)]!!
            }
    
            return VersionCheckResult.ForcePrompt(
                message = localizedMessage,
                reason = ForcePromptReason.SERVER_FORCED
            )
        }

        if (info.softReminder.enabled && versionCode < moduleInfo.versionCode) {
            val messageTemplate = info.softReminder.messageLocales[normalizeLocale(locale)]
                ?: info.softReminder.messageLocales["en"]
                ?: ""

            val localizedMessage = messageTemplate.replace("{latest_version}", moduleInfo.versionName)

            preferences.setAdsEnabled(true)

            return VersionCheckResult.SoftPrompt(moduleInfo.versionName, localizedMessage)
        }

        // No prompt → clean up persistent ad flag
        preferences.setAdsEnabled(false)
        return VersionCheckResult.Silent
    }

    private suspend fun cacheVersionInfo(info: VersionInfo) {
        val json = cache.encodeToString(VersionInfo.serializer(), info)
        val fetchedAt = System.currentTimeMillis()
        preferences.dataStore.edit {
            it[PreferenceKeys.VERSION_CACHE_JSON] = json
            it[PreferenceKeys.VERSION_CACHE_TIMESTAMP] = fetchedAt
        }
    }

    /**
     * Every shown path returns a non-null result.
     */
    override suspend fun forceCheckForSettings(module: AppModule, versionCode: Int, locale: String): SettingsCheckResult? {
        if (!isNetworkAvailable()) {
            return SettingsCheckResult.NetworkError
        }

        // Skip both backoff and 24h cached.
        val fetched = fetchVersionInfo()
        if (fetched == null) {
            // Manual checks intentionally do NOT feed the failure escalation ladder; we still
            // surface a network error to the caller.
            Log.w(TAG, "forceCheckForSettings: both tiers failed (manual; not counted in FailureTracker)")
            return SettingsCheckResult.NetworkError
        }
        // Reset the failure streak — explicit settings success means the network is reachable.
        cacheVersionInfo(fetched)
        fetcher.repository.dataStore.edit {
            it[FailureTracker.Keys.CONSECUTIVE_FAILURES] = 0
            it[FailureTracker.Keys.STOP_UNTIL_EPOCH_MS] = 0L
            it[FailureTracker.Keys.COOLDOWN_STREAK] = 0
        }

        return when (val res = buildResult(fetched, module, versionCode, locale)) {
            // A ForcePrompt is reported as UpdateAvailable with no version name.
            VersionCheckResult.Silent -> SettingsCheckResult.NoUpdate
            is VersionCheckResult.SoftPrompt -> SettingsCheckResult.UpdateAvailable(res.latestVersionName)
            is VersionCheckResult.ForcePrompt -> SettingsCheckResult.UpdateAvailable("")
        }
    }

    private fun isNetworkAvailable(): Boolean {
        // A missing service, no active network or no capabilities all count as offline.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val network = cm.activeNetwork ?: return false
        val capabilities = cm.getNetworkCapabilities(network) ?: return false
        // VALIDATED requires connectivity the system has confirmed, not just a connected link.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    private suspend fun fetchVersionInfo(): VersionInfo? {
        // Source priority：主源 → 备源。
        val primaryResult = runCatching { primaryApi.getVersionInfo() }
        // On success getOrThrow returns the value without throwing. The backup is tried only after
        // the primary fails.
        if (primaryResult.isSuccess) return primaryResult.getOrThrow()
        primaryResult.failureCause()?.let {
            Log.w(TAG, "Primary version fetch failed (kind=${it::class.java.simpleName})")
        }

        val backupResult = runCatching { backupApi.getVersionInfo() }
        if (backupResult.isSuccess) return backupResult.getOrThrow()
        backupResult.failureCause()?.let {
            Log.w(TAG, "Backup version fetch failed (kind=${it::class.java.simpleName})")
        }

        return null
    }

    private fun Result<VersionInfo>.failureCause(): Throwable? =
        fold(onSuccess = { null }, onFailure = { it })

    private suspend fun loadCachedVersionInfo(): VersionInfo? {
        val json = preferences.dataStore.data
            .catch { emit(emptyPreferences()) }
            .map { it[PreferenceKeys.VERSION_CACHE_JSON] ?: "" }
            .first()
        // An empty value means nothing was stored, so decoding is skipped.
        if (json.isEmpty()) return null
        val parsed = runCatching { cache.decodeFromString(VersionInfo.serializer(), json) }
        return parsed.getOrElse { cause ->
            // A corrupt cache is treated as if no cache exists.
            Log.w(TAG, "Cached version.json JSON is corrupt, ignoring: $cause")
            null
        }
    }

    /**
     * Returns the cached payload only when the last successful fetch, stored under
     * [PreferenceKeys.VERSION_CACHE_TIMESTAMP], is under 24h old.
     */
    private suspend fun loadFreshCache(): VersionInfo? {
        val now = System.currentTimeMillis()
        val lastFetchAt = preferences.dataStore.data
            .catch { emit(emptyPreferences()) }
            .map { it[PreferenceKeys.VERSION_CACHE_TIMESTAMP] ?: 0L }
            .first()
        // 86_400_000 ms = 24 × 60 × 60 × 1000. A missing timestamp reads as 0, so now − 0 exceeds
        // the window and the cache is skipped.
        return if (now - lastFetchAt < 86_400_000L) {
            loadCachedVersionInfo()
        } else {
            null
        }
    }

    /**
     * Reduces the caller locale to its language part, falling back to English when it is not
     * one of [SUPPORTED_LOCALES].
     */
    private fun normalizeLocale(locale: String): String {
        // "zh-Hant" or "zh_CN" gives "zh". "pt-BR" gives "pt", which is unsupported, so "en" is
        // used. An empty locale also ends as "en".
        val candidate = locale.substringBefore('-').substringBefore('_').lowercase()
        return if (candidate in SUPPORTED_LOCALES) candidate else "en"
    }

    companion object {
        private const val TAG = "VersionCheck"

        private val SUPPORTED_LOCALES = setOf("zh", "en", "ja")

        private val FORCE_UPDATE_MESSAGES = mapOf(
            "zh" to "此版本已过期，请升级到最新版",
            "en" to "This version is no longer supported — please update",
            "ja" to "このバージョンはサポートされていません。更新してください"
        )

        // Copy for the escalation tiers used when version.json cannot be fetched.
        private val NETWORK_ERROR_MESSAGES = mapOf(
            "zh" to "网络连接有点问题，请检查网络",
            "en" to "Network issue — please check your connection",
            "ja" to "ネットワークに問題があります。接続をご確認ください"
        )

        private val SERVER_UNREACHABLE_MESSAGES = mapOf(
            "zh" to "服务器不可达，可能需要升级到最新版本",
            "en" to "Server unreachable — you may need to update",
            "ja" to "サーバーに接続できません。アップデートが必要な可能性があります"
        )
    }
}
