package com.selvirix.rateglance.phone.presentation.common

/**
 * The paywall launch shared by the launch and billing view models (one instance for both). Those
 * view models are not in the build yet; the members they use come with them.
 */
class PaywallLaunchRequest
