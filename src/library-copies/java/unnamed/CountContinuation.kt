package unnamed

import kotlin.coroutines.Continuation

class CountContinuation : BaseSuspendContinuation, ComposableFunction2 {
    var position: Int = 0
    val basis: Int

    constructor(arity: Int, completion: Continuation<*>?, basis: Int) : super(arity, completion) {
        this.basis = basis
    }

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*> =
        when (basis) {
            // For basis 0 the argument must be a Number and is stored in position as the count to
            // test.
            0 -> CountContinuation(2, completion, 0).also { it.position = (value as Number).toInt() }
            else -> CountContinuation(2, completion, 1)
        }

    override operator fun invoke(p1: Any?, p2: Any?): Any? = when (basis) {
        0 -> (create(p1, p2 as Continuation<*>?) as CountContinuation)
            .invokeSuspend(Unit)
        else -> (create(p1, p2 as Continuation<*>?) as CountContinuation)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val COROUTINE_SUSPENDED = SuspendState.COROUTINE_SUSPENDED
        when (basis) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                // For example, create(3, …) yields true, while 0 or a negative count yields false.
                // This path never suspends.
                return position > 0
            }
            else -> when (position) {
                0 -> {
                    ResultChecks.throwOnFailure(result)
                    // Set before await, so a later resume finishes in branch 1 and returns Unit.
                    position = 1
                    if (DelayHelper.await(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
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
