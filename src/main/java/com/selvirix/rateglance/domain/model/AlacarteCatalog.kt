/*
 * Maps each premium feature to the product id that unlocks it, and checks ownership against a set
 * of owned product ids.
 */
package com.selvirix.rateglance.domain.model

/** One-time products that each unlock a single premium feature, or the watch app. */
object AlacarteCatalog {
    private val productByFeature = mapOf(
        PremiumFeature.ALERTS to "unlock_alerts",
        PremiumFeature.CALC_WIDGET to "unlock_calc_widget",
        PremiumFeature.RATE_LIST_WIDGET to "unlock_rate_list_widget",
        PremiumFeature.RATE_WIDGETS to "unlock_rate_widgets",
    )
    private const val WATCH_UNLOCK = "unlock_watch"

    /**
     * ALL holds five ids: one for each of the four features plus the watch unlock.
     */
    val ALL: Set<String> = productByFeature.values.toSet() + WATCH_UNLOCK

    /**
     * Every PremiumFeature entry has a product in the map, and a match needs the exact product
     * string.
     */
    fun unlocks(ownedUnlocks: Set<String>, feature: PremiumFeature): Boolean =
        productByFeature[feature] in ownedUnlocks

    fun ownsWatchUnlock(ownedUnlocks: Set<String>): Boolean = WATCH_UNLOCK in ownedUnlocks
}
