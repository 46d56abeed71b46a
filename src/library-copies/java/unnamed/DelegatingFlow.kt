/*
 * Collects differently by index. Index 0 emits source once. Indices 1 and 2 re-collect a nested
 * DelegatingFlow or a MutableStateFlow through a WrappingCollector tagged with the same index.
 * Index 3 runs a flow-builder block through a SafeCollector, and any other index combines an array
 * of flows.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.combineInternal
import kotlin.coroutines.coroutineContext

/** Flow whose collection is chosen by [index]: a single value, a wrapped flow, a flow block or combined flows. */
class DelegatingFlow(val index: Int, val source: Any?) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (index) {
            0 -> collector.emit(source)
            1 -> (source as DelegatingFlow).collect(WrappingCollector(collector, 1))
            2 -> (source as MutableStateFlow<*>).collect(WrappingCollector(collector, 2))
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val block = source as suspend (FlowCollector<Any?>) -> Unit
                // The SafeCollector is bound to the collecting coroutine's context.
                // releaseIntercepted sits in finally, so it runs whether the block completes or
                // throws.
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    block(safeCollector)
                } finally {
                    safeCollector.releaseIntercepted()
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val flows = source as Array<Flow<Any?>>
                // Each combine round starts from a fresh array sized to the number of flows.
                collector.combineInternal(flows, { arrayOfNulls<Any?>(flows.size) }, CombineTransform(3, null, 4))
            }
        }
    }
}
