package com.selvirix.rateglance.phone.widget

/** "{tier} · {allowance}". */
fun rateCardTierLabel(tier: String, allowance: String): String =
    "$tier · $allowance"
