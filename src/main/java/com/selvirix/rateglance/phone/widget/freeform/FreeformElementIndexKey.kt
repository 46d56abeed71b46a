/*
 * Turns a per-element key function into a key lookup by index into the captured list.
 */
package com.selvirix.rateglance.phone.widget.freeform

private class FreeformElementIndexKey(
    private val key: (FreeformElementUi) -> Any,
    private val items: List<FreeformElementUi>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
