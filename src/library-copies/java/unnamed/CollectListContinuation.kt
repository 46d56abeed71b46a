package unnamed

import kotlin.coroutines.Continuation

class CollectListContinuation(
    val flow: FlowHolder<Any?>,
    val prefs: rw1,
    completion: Continuation<*>?,
    val basis: Int,
) : BaseSuspendContinuation(2, completion), ComposableFunction2 {
    var position: Int = 0

    /**
     * Both branches copy flow and prefs into a fresh continuation. Only basis differs, and it is
     * passed on to ListCollector.
     */
    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*> = when (basis) {
        0 -> CollectListContinuation(flow, prefs, completion, 0)
        else -> CollectListContinuation(flow, prefs, completion, 1)
    }

    override operator fun invoke(p1: Any?, p2: Any?): Any? = when (basis) {
        0 -> (create(p1, p2 as Continuation<*>?) as CollectListContinuation)
            .invokeSuspend(Unit)
        else -> (create(p1, p2 as Continuation<*>?) as CollectListContinuation)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val COROUTINE_SUSPENDED = SuspendState.COROUTINE_SUSPENDED
        when (basis) {
            0 -> {
                when (position) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // A new empty list on every run, handed to ListCollector and not read here
                        // afterward.
                        val list = mutableListOf<Any?>()
                        val collector = ListCollector(list, prefs, 0)
                        // Advanced before collect, so the later resume reaches branch 1 and only
                        // rethrows a failure.
                        position = 1
                        // Always reported as suspended.
                        flow.source.collect(collector, this)
                        return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    else -> {
                        // Any other position means resume reached this continuation before invoke
                        // started it. Null is returned after the report.
                        ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            else -> {
                when (position) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val list = mutableListOf<Any?>()
                        val collector = ListCollector(list, prefs, 1)
                        position = 1
                        // Always reported as suspended.
                        flow.source.collect(collector, this)
                        return COROUTINE_SUSPENDED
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
}
