package com.selvirix.rateglance.phone.widget

import kotlin.Pair as ParameterPair

/** Pairs the saved preview mode name with its collapsed flag. */
internal fun persistedChoice(choice: String, collapsed: Boolean): ParameterPair<String, Boolean> =
    ParameterPair(choice, collapsed)
