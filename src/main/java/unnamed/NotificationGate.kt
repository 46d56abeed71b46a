package unnamed

/** Tells the alert screens whether to ask for the notification permission. */
interface NotificationGate {
    /** True when the app should ask for POST_NOTIFICATIONS now. */
    suspend fun requestPermission(): Boolean
}
