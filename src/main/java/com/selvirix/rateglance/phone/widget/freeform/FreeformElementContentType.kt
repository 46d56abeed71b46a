/*
 * Adapts a per-element content-type function into an index lookup over the given list; an
 * out-of-range index throws.
 */
package com.selvirix.rateglance.phone.widget.freeform

private class FreeformElementContentType(
    private val contentType: (FreeformElementUi) -> Any?,
    private val items: List<FreeformElementUi>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
