package com.selvirix.rateglance.domain.model

/**
 * Outcome of a startup version check.
 *
 * - [Silent]: no prompt.
 * - [SoftPrompt]: a non-blocking "update available" prompt.
 * - [ForcePrompt]: a blocking update prompt.
 */
sealed interface VersionCheckResult {
    data object Silent : VersionCheckResult
    data class SoftPrompt(
        val latestVersionName: String,
        val message: String,
    ) : VersionCheckResult
    /**
     * Unlike SoftPrompt, ForcePrompt carries no version name, only a message and its reason.
     */
    data class ForcePrompt(
        val message: String,
        val reason: ForcePromptReason,
    ) : VersionCheckResult
}
