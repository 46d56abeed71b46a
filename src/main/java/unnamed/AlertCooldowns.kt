package unnamed

object AlertCooldowns {
    /** The cooldowns the editor offers: 1 h, 4 h, 12 h and 24 h. */
    @JvmField
    val ALLOWED_MINUTES: Set<Int> = setOf(60, 240, 720, 1440)
}
