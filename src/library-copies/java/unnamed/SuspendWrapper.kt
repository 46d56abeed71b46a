package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SuspendWrapper : SuspendCallable {
    var cancelled = false
    var delegate: Continuation<Unit>? = null

    suspend fun runSuspend() {
        if (cancelled) return
        // Captured before suspending, because the suspend block overwrites delegate with this
        // call's continuation.
        val prev = delegate
        // Wait until resumed, then release whoever was waiting before.
        suspendCoroutine<Unit> { delegate = it }
        prev?.resume(Unit)
    }
}
