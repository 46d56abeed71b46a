package unnamed

import com.selvirix.rateglance.domain.model.AppModule
import com.selvirix.rateglance.domain.model.VersionCheckResult

/** Compares the installed version with the server's version.json. */
interface VersionCheckSource {
    /** The prompt to show at start, if any; backs off while the server keeps failing. */
    suspend fun checkVersion(module: AppModule, versionCode: Int, locale: String): VersionCheckResult

    /** A check the user asked for in settings: always fetches, never escalates. */
    suspend fun forceCheckForSettings(module: AppModule, versionCode: Int, locale: String): SettingsCheckResult?
}

/** Outcome of the settings screen's "check for updates". */
sealed interface SettingsCheckResult {
    data object NetworkError : SettingsCheckResult
    data object NoUpdate : SettingsCheckResult
    data class UpdateAvailable(val versionName: String) : SettingsCheckResult
}
