package com.selvirix.rateglance.phone.widget.freeform

/**
 * Bounded undo stack of free-form layouts.
 *
 * - consecutive equal layouts are coalesced, so no-op edits never occupy
 *   undo depth;
 * - once more than [limit] entries are held, the oldest ones are evicted;
 * - [pop] returns null exactly when the stack is empty.
 */
class FreeformUndoStack(
    private val limit: Int = DEFAULT_LIMIT,
    initial: List<FreeformLayoutConfig> = emptyList(),
) {
    // Keeps only the newest `limit` entries of the initial history.
    private val entries = ArrayDeque<FreeformLayoutConfig>(initial.takeLast(limit))

    /**
     * Coalescing compares only against the newest entry, so an equal layout deeper in the stack
     * can still be pushed.
     */
    fun push(config: FreeformLayoutConfig) {
        if (entries.lastOrNull() == config) return
        // limit must not be negative, because takeLast throws for it. With a limit of 0, every
        // push is evicted at once.
        entries.addLast(config)
        // Evict the oldest entries beyond the limit.
        while (entries.size > limit) entries.removeFirst()
    }

    /** Removes and returns the newest entry, or null when the stack is empty. */
    fun pop(): FreeformLayoutConfig? =
        if (entries.isEmpty()) null else entries.removeLast()

    val size: Int get() = entries.size

    val canUndo: Boolean get() = entries.isNotEmpty()

    /** Non-destructive snapshot for serialization, oldest to newest. */
    fun snapshot(): List<FreeformLayoutConfig> = entries.toList()

    companion object {
        const val DEFAULT_LIMIT = 30
    }
}
