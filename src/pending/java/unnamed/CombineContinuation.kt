package unnamed

import kotlin.coroutines.Continuation

class CombineContinuation(
    val source: CombineSource,
    val first: FlowSupplier,
    val second: FlowSupplier,
    completion: Continuation<*>?,
    val basis: Int,
) : BaseSuspendContinuation(2, completion), ComposableFunction2 {
    var position: Int = 0

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*> = when (basis) {
        0 -> CombineContinuation(source, first, second, completion, 0)
        else -> CombineContinuation(source, first, second, completion, 1)
    }

    /**
     * Every basis takes the same path. Basis only matters as the value copied by create.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? = when (basis) {
        else -> (create(p1, p2 as Continuation<*>?) as CombineContinuation)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val COROUTINE_SUSPENDED = SuspendState.COROUTINE_SUSPENDED
        when (basis) {
            else -> when (position) {
                0 -> {
                    ResultChecks.throwOnFailure(result)
                    // Set before combine, so a resume after suspension reaches branch 1 and only
                    // checks the result.
                    position = 1
                    if (CombineSource.combine(source, first, second, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    // Combine finished without suspending. Its own return value is replaced by
                    // Unit.
                    return Unit
                }
                1 -> {
                    ResultChecks.throwOnFailure(result)
                    return Unit
                }
                else -> {
                    ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
        }
    }
}
