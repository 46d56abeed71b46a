package com.selvirix.rateglance.domain.model

/** Resolves a widget's stored background preset; it takes the same tokens as [TextColor]. */
object BgColor {
    fun resolve(colorStr: String, autoArgb: Int): Int =
        TextColor.resolveWidgetWide(colorStr, autoArgb)
}
