package com.selvirix.rateglance.phone.presentation.common

/**
 * Why the paywall opens: from the app (STANDARD, PLAN_BROWSER) or from a gated feature, which the
 * paywall names. Widgets' billing intents carry a gated one in their "context" query.
 */
enum class PaywallLaunchContext {
    STANDARD,
    PLAN_BROWSER,
    GATED_FEATURE,
    GATED_WATCH_FEATURES,
    GATED_CALCULATOR_WIDGET,
}
