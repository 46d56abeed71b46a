/*
 * Fixed description of one freeform element, from which its editing capabilities derive.
 */
package com.selvirix.rateglance.phone.widget.freeform

data class FreeformElementSpec(
    val id: String,
    val kind: FreeformElementKind,
    val zOrder: Int,
    val colorRole: FreeformColorRole,
) {
    /**
     * Color applies to every role except NONE.
     */
    val supportsColor: Boolean get() = colorRole != FreeformColorRole.NONE
    /**
     * Only TEXT elements offer text styling.
     */
    val supportsTextStyle: Boolean get() = kind == FreeformElementKind.TEXT
}
