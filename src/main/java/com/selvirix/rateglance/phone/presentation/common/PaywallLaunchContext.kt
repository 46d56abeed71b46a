package com.selvirix.rateglance.phone.presentation.common

/**
 * Where the paywall was opened from; the billing deep link carries its name. Widget intents must
 * carry one of the gated contexts.
 */
enum class PaywallLaunchContext {
    STANDARD,
    PLAN_BROWSER,
    GATED_FEATURE,
    GATED_WATCH_FEATURES,
    GATED_RATE_CARD_WIDGET,
    GATED_CALCULATOR_WIDGET,
    GATED_RATE_LIST_WIDGET,
}
