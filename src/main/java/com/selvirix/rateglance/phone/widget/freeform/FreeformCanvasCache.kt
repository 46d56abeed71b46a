package com.selvirix.rateglance.phone.widget.freeform

import android.graphics.Bitmap

/** Cache of rendered freeform canvas bitmaps, keyed by string. */
object FreeformCanvasCache {

    private const val MAX_ENTRIES: Int = 6

    // Access-ordered, so the least recently used bitmap is evicted once MAX_ENTRIES is exceeded.
    private val entries = object : LinkedHashMap<String, Bitmap>(MAX_ENTRIES, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Bitmap>): Boolean =
            size > MAX_ENTRIES
    }

    @Synchronized
    fun clear() {
        entries.clear()
    }

    fun getOrRender(key: String, render: () -> Bitmap?): Bitmap? {
        synchronized(this) {
            val existing = entries[key]
            // A recycled bitmap counts as a miss and is rendered again.
            if (existing != null && !existing.isRecycled) return existing
            // render runs inside the lock, so concurrent callers wait and each key renders once. A
            // null result is not cached and is retried.
            val rendered = render() ?: return null
            entries[key] = rendered
            return rendered
        }
    }

}
