package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/** R8's holder of the flow operator the preview frame pipeline applies before conflating: distinctUntilChanged. */
@Suppress("ClassName")
object ut {
    fun <T> u(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()
}
