package com.selvirix.rateglance.phone.widget

/** The way the calculator widget's fold chevron points. */
enum class CalcFoldDirection { UP, DOWN, LEFT, RIGHT }
