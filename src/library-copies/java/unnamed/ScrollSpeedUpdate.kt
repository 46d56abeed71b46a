package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Hands the velocity to the collector in the background, then runs the wrapped block
fun scrollSpeedUpdate(
    block: suspend (CoroutineScope, Float) -> Unit,
    collector: VelocityCollector,
): suspend (CoroutineScope, Float) -> Unit = { scope, velocity ->
    scope.launch {
        // Launched, not awaited, so the collector never delays the wrapped block.
        collector.emit(velocity)
    }
    block(scope, velocity)
}
