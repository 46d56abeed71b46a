/*
 * Calls dispatch with the same rect on each registered callback in index order, suspending on
 * each; an empty list dispatches nothing.
 */
package unnamed

class ActionDispatcher {

    private val callbacks = ListenerList(arrayOfNulls<ActionCallback>(16))

    suspend fun dispatchAll(rect: FloatRect) {
        val size = callbacks.size
        if (size > 0) {
            val content = callbacks.content
            var i = 0
            do {
                (content[i] as ActionCallback).dispatch(rect)
            } while (++i < size)
        }
    }
}
