package com.selvirix.rateglance.phone.widget.freeform

import kotlinx.serialization.Serializable

/**
 * Overrides for one element; a null field means that property is not overridden.
 */
@Serializable
data class FreeformElementState(
    val x: Float? = null,
    val y: Float? = null,
    val size: Int? = null,
    val visible: Boolean? = null,
    val color: String? = null,
    val bold: Boolean? = null,
    val italic: Boolean? = null,
) {
    /**
     * Visibility and color overrides are deliberately not counted here, only position, size and
     * style.
     */
    val geometryOverridden: Boolean get() = x != null || y != null || size != null ||
        bold != null || italic != null

    /**
     * True only when every field is null, since data class equality compares them all.
     */
    fun isDefault(): Boolean = this == FreeformElementState()
}
