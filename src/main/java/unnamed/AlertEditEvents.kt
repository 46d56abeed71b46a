package unnamed

/** The rule was stored; [askNotificationPermission] when the screen should ask for notifications. */
data class SavedEvent(val askNotificationPermission: Boolean) : AlertEditEvent

/** The screen closes without saving. */
data object CloseEvent : AlertEditEvent

/** A message for the screen to show. */
data class MessageEvent(val message: AlertEditMessage) : AlertEditEvent

interface AlertEditMessage

/** From and to are the same currency. */
data object SameCurrencyMessage : AlertEditMessage

/** The threshold is not a positive number. */
data object InvalidRateMessage : AlertEditMessage

/** Another rule is enabled and the ALERTS feature is locked. */
data object RejectedMessage : AlertEditMessage

/** The rule failed validation ([error]), or the store could not be written (null). */
data class ErrorMessage(val error: RuleError?) : AlertEditMessage {
    companion object {
        fun fromError(error: RuleError?) = ErrorMessage(error)
        fun fromValidationError(error: RuleError) = ErrorMessage(error)
    }
}

/** The store could not be written (AlertRuleSyncCoroutine's failed update). */
@JvmField
val UnknownErrorMessage = ErrorMessage(null)
