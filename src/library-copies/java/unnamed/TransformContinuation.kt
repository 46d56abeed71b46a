package unnamed

import kotlin.coroutines.Continuation

class TransformContinuation : BaseSuspendContinuation, ComposableFunction2 {
    var position: Int = 0
    val basis: Int
    val owner: OwnerHolder
    val source: FlowCollector<Any?>
    var value: Any? = null

    /**
     * Basis 1 is used when value comes later: create sets it from the invoke argument.
     */
    constructor(owner: OwnerHolder, source: FlowCollector<Any?>, completion: Continuation<*>?) :
        super(2, completion) {
            basis = 1
            this.owner = owner
            this.source = source
        }

    /**
     * Basis 0 fixes value here. Create copies this value into every new continuation and ignores
     * its argument.
     */
    constructor(owner: OwnerHolder, source: FlowCollector<Any?>, value: Any?, completion: Continuation<*>?) :
        super(2, completion) {
            basis = 0
            this.owner = owner
            this.source = source
            this.value = value
        }

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*> =
        if (basis == 0) {
            TransformContinuation(owner, source, this.value, completion)
        } else {
            TransformContinuation(owner, source, completion).also { it.value = value }
        }

    override operator fun invoke(p1: Any?, p2: Any?): Any? =
        if (basis == 0) {
            (create(p1, p2 as Continuation<*>?) as TransformContinuation)
                .invokeSuspend(Unit)
        } else {
            (create(p1, p2 as Continuation<*>?) as TransformContinuation)
                .invokeSuspend(Unit)
        }

    override fun invokeSuspend(result: Any?): Any? {
        val COROUTINE_SUSPENDED = SuspendState.COROUTINE_SUSPENDED
        if (basis == 0) {
            when (position) {
                0 -> {
                    ResultChecks.throwOnFailure(result)
                    position = 1
                    // Hands source and the stored value to owner.transform. Position 1 then only
                    // rethrows a failure.
                    if (owner.transform.invoke(source, value, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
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
        when (position) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                // Value must be a pa0 here. Any other type throws ClassCastException.
                val it = value as pa0
                // A fresh counter starting at 0 for each collect, so counts never carry over
                // between runs.
                val state = IntHolder(0)
                val collector = FlowAwait(state, it, owner, source, 1)
                // Set before collect, so a resume after suspension finishes in branch 1.
                position = 1
                if (owner.flow.collect(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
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
