package unnamed

import kotlin.coroutines.Continuation

class MainContextContinuation(
    arity: Int,
    completion: Continuation<*>?,
) : RestrictedSuspendContinuation(arity, completion), ComposableFunction2 {
    var position: Int = 0
    var scope: Any? = null

    /**
     * Ignores the caller's arity and always builds with 2. The value becomes the scope handed to
     * dispatch.
     */
    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*> {
        val next = MainContextContinuation(2, completion)
        next.scope = value
        return next
    }

    override operator fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>?) as MainContextContinuation).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val COROUTINE_SUSPENDED = SuspendState.COROUTINE_SUSPENDED
        when (position) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val scopeValue = scope as ScopeType
                position = 1
                val value = Dispatch.dispatch(scopeValue, EventPass.Main, this)
                if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                // Unlike the Unit-returning continuations, the dispatch result is passed through
                // unchanged.
                return value
            }
            1 -> {
                ResultChecks.throwOnFailure(result)
                // After suspension, the resumed value itself is the result.
                return result
            }
            else -> {
                ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
    }
}
