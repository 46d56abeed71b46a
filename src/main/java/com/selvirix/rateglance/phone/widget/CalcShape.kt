package com.selvirix.rateglance.phone.widget

/**
 * How the calculator widget lays out its currency list and keypad: list above keypad (VERTICAL),
 * side by side (HORIZONTAL), a two-column list above a wide keypad (WIDE_2COL), or the list alone
 * with the math key in the header (MINIMAL).
 */
enum class CalcShape { VERTICAL, HORIZONTAL, WIDE_2COL, MINIMAL }
