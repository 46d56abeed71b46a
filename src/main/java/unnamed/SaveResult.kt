package unnamed

/** How saving a rule from the alert edit screen ended. */
sealed interface SaveResult {
    companion object {
        /** The repository's answer: stored, refused by the one-rule limit, gone meanwhile, or an error. */
        fun of(result: AlertOperationResult<AlertEvaluationOutcome>): SaveResult = when (result) {
            is AlertOperationResult.Success -> when (result.value) {
                AlertLimitReached -> SaveResultRejected
                RuleNotFound -> SaveResultClosed
                else -> SaveResultSuccess
            }
            is InvalidRule -> SaveResultError(result.error)
            else -> SaveResultError(null)
        }
    }
}

data object SaveResultSuccess : SaveResult

/** The edited rule is no longer stored. */
data object SaveResultClosed : SaveResult

/** Another rule is enabled and the ALERTS feature is locked. */
data object SaveResultRejected : SaveResult

/** The rule failed validation ([error]), or the store could not be written (null). */
data class SaveResultError(val error: RuleError?) : SaveResult
