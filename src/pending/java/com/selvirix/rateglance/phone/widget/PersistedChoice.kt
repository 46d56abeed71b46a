package com.selvirix.rateglance.phone.widget

import unnamed.ParameterPair

/** Pairs the saved preview mode name with its collapsed flag. */
internal fun persistedChoice(choice: String, collapsed: Boolean): ParameterPair =
    ParameterPair(choice, collapsed)
