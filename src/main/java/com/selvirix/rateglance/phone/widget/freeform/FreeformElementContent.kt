/*
 * Holds one element's text, labels, aspect ratio and present flag; everything has a default.
 */
package com.selvirix.rateglance.phone.widget.freeform

data class FreeformElementContent(
    val text: String = "",
    val labels: List<String> = emptyList(),
    val aspect: Float = 1f,
    val present: Boolean = true,
)
