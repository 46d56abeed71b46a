package unnamed

/** Whether the alert edit screen has its rule yet (a new rule is ready at once). */
enum class LoadStatus { Loading, Ready }
