package unnamed

import kotlin.coroutines.Continuation

class EmitContinuation : BaseSuspendContinuation, ComposableFunction2 {
    var owner: Any? = null
    val basis: Int
    var position: Int = 0

    constructor(position: Int, completion: Continuation<*>?) : super(2, completion) {
        basis = 5
        this.position = position
    }

    constructor(arity: Int, completion: Continuation<*>?, basis: Int) : super(arity, completion) {
        this.basis = basis
    }

    /**
     * Bases 0 to 4 keep their basis and start at position 0. Any other basis becomes basis 5 and
     * carries this position over as the number to store.
     */
    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*> =
        when (basis) {
            0, 1, 2, 3, 4 -> EmitContinuation(2, completion, basis).also { it.owner = value }
            else -> EmitContinuation(position, completion).also { it.owner = value }
        }

    override operator fun invoke(p1: Any?, p2: Any?): Any? = when (basis) {
        0, 1, 2, 3, 4 -> (create(p1, p2 as Continuation<*>?) as EmitContinuation)
            .invokeSuspend(Unit)
        else -> {
            (create(p1, p2 as Continuation<*>?) as EmitContinuation)
                .invokeSuspend(Unit)
            // The result is dropped, and the basis-5 path of invokeSuspend never suspends.
            Unit
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val COROUTINE_SUSPENDED = SuspendState.COROUTINE_SUSPENDED
        when (basis) {
            0, 1, 2, 3, 4 -> {
                val it = owner as FlowCollector<Any?>
                when (position) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // Cleared before emitting, so this continuation no longer holds the
                        // collector while emit is pending.
                        owner = null
                        // Set before emit, so a resume after suspension lands in branch 1.
                        position = 1
                        if (it.emit(Unit, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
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
            else -> {
                val it = owner as FlowLabelCollector<Any?>
                ResultChecks.throwOnFailure(result)
                // Stores the number carried over by create under numberKey once, without
                // suspending.
                it.set(PreferenceKeys.numberKey, position)
                return Unit
            }
        }
    }
}
