/*
 * Bundles an element spec with its label, its color label resource and the element ids it groups.
 */
package com.selvirix.rateglance.phone.widget.freeform

import androidx.annotation.StringRes

internal data class FreeformElementUi(
    val ids: List<String>,
    val spec: FreeformElementSpec,
    val label: String,
    @param:StringRes val colorLabelRes: Int
) {
    val id: String get() = spec.id

    operator fun contains(elementId: String): Boolean = elementId in ids
}
