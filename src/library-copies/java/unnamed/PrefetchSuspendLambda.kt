package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Runs the block selected by [kind] for [source] inside its own coroutine scope.
 */
class PrefetchSuspendLambda(
    private val source: RateSource,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * coroutineScope returns only after all children started by the block finish. Kind 0 passes 0,
     * and every other kind passes 1.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> coroutineScope(PrefetchScopeBlock(scope, source, null, 0))
            else -> coroutineScope(PrefetchScopeBlock(scope, source, null, 1))
        }
    }
}
