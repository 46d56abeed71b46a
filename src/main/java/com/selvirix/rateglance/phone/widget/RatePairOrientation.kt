package com.selvirix.rateglance.phone.widget

/** Layout orientation for the rate-list widget's currency-pair rows. */
enum class RatePairOrientation {
  /** Let the layout choose the orientation. */
  AUTO,

  /** Stack the two sides of each pair vertically. */
  VERTICAL,

  /** Place the two sides of each pair across the width. */
  HORIZONTAL,
}
