package com.selvirix.rateglance.data.billing

/** The subscription Play reports as owned, kept for a Monthly/Yearly switch. */
data class ActiveSubscription(val productId: String, val purchaseToken: String)
