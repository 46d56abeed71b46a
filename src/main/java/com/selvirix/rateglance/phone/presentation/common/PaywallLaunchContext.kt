package com.selvirix.rateglance.phone.presentation.common

/**
 * Where the paywall was opened from; billing deep links carry it by constant name. The gated
 * contexts name the feature that sent the user there.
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
