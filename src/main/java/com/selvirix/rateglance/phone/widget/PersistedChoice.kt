package com.selvirix.rateglance.phone.widget

import kotlin.Pair
/** Pairs the saved preview mode name with its collapsed flag. */
internal fun persistedChoice(choice: String, collapsed: Boolean): Pair<String, Boolean> =
    Pair(choice, collapsed)
