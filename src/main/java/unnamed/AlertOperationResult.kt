package unnamed

/**
 * Result of an alert repository operation: the operation's outcome, a rule that failed
 * validation ([InvalidRule]), or a storage failure.
 */
interface AlertOperationResult<out T> {
    data class Success<T>(val value: T) : AlertOperationResult<T>

    /** The DataStore could not be read or written. */
    data class Failure(val error: Throwable) : AlertOperationResult<Nothing>

    companion object {
        /** [unnamed.InvalidRule], a Java class, as the result of any operation. */
        @Suppress("FunctionName", "UNCHECKED_CAST")
        fun <T> InvalidRule(error: RuleError): AlertOperationResult<T> = unnamed.InvalidRule(error) as AlertOperationResult<T>
    }
}
