package unnamed

/** Why rates are refreshed; all but the periodic background run bypass its throttles. */
enum class RefreshRequest(val bypassesThrottle: Boolean) {
    USER_VISIBLE(true),
    WIDGET_USER_VISIBLE(true),
    SILENT_FOREGROUND(true),
    CONFIG_AFTER_SAVE(true),
    BACKGROUND_PERIODIC(false),
}
