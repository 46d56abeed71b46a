/*
 * Holds a serializable freeform layout that stores per-element states sparsely, where elements
 * missing from the map read as a default state.
 */
package com.selvirix.rateglance.phone.widget.freeform

import kotlinx.serialization.Serializable
import java.util.Collections

@Serializable
data class FreeformLayoutConfig(
    val version: Int = 0,
    val enabled: Boolean = false,
    val chartShare: Int? = null,
    val elements: Map<String, FreeformElementState> = emptyMap(),
    val backgroundColor: String? = null,
) {
    fun element(id: String): FreeformElementState = elements[id] ?: FreeformElementState()

    fun withElement(id: String, transform: (FreeformElementState) -> FreeformElementState): FreeformLayoutConfig {
        val updated = transform(element(id))
        // Dropping entries that return to default keeps the map sparse, so a reset element
        // serializes like one never touched.
        val nextElements = if (updated.isDefault()) {
            elements - id
        } else if (elements.isEmpty()) {
            // A first entry becomes an immutable one-entry map rather than a copied empty map.
            Collections.singletonMap(id, updated)
        } else {
            elements.toMutableMap().also { it[id] = updated }
        }
        return copy(elements = nextElements)
    }
}
