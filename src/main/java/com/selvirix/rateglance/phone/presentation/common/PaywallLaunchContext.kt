package com.selvirix.rateglance.phone.presentation.common

/**
 * Which paywall a billing request opens: the plain one, the plan browser, or the card of a gated
 * feature. Intents carry it by constant name in the query parameter `context`.
 */
enum class PaywallLaunchContext {
    STANDARD,
    PLAN_BROWSER,
    GATED_FEATURE,
    GATED_WATCH_FEATURES,
    GATED_CALCULATOR_WIDGET,
    GATED_RATE_LIST_WIDGET,
    GATED_RATE_CARD_WIDGET,
    ;

    companion object {
        /** The constant named [value]; none, or an unknown name, opens the plain paywall. */
        fun fromQueryValue(value: String?): PaywallLaunchContext = entries.firstOrNull { it.name == value } ?: STANDARD
    }
}
