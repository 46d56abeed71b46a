/*
 * Picks the style from bold and italic; the sans-serif-medium family is used only when medium is
 * set without bold, otherwise the default family.
 */
package com.selvirix.rateglance.phone.widget.freeform

import android.graphics.Typeface

internal const val NEWLINE = '\n'

fun freeformTypeface(bold: Boolean, italic: Boolean, medium: Boolean = false): Typeface {
    val style = when {
        bold && italic -> Typeface.BOLD_ITALIC
        bold -> Typeface.BOLD
        italic -> Typeface.ITALIC
        else -> Typeface.NORMAL
    }
    val family = when {
        medium && bold -> Typeface.DEFAULT
        medium -> Typeface.create("sans-serif-medium", Typeface.NORMAL)
        else -> Typeface.DEFAULT
    }
    return Typeface.create(family, style)
}
