/*
 * Groups three suspend lambdas over a ProductSource, chosen by caseId, each a state machine whose
 * label records the suspension point reached. Case 0 collects the source's state flow with a
 * shared StateEventCollector and never completes normally. Case 1 returns the loaded products,
 * connecting and querying only when the current status is not already a LoadedResult. Case 2 waits
 * for readiness and then collects buffered session updates. invoke makes a fresh copy through
 * create and runs it once.
 */
package unnamed

class ProductLoaderLambda(
    @JvmField val source: ProductSource,
    continuation: Continuation<*>?,
    @JvmField val caseId: Int,
) : SuspendLambdaBase(2, continuation), BinaryFunction {

    @JvmField
    var label = 0

    override fun create(value: Any?, continuation: Continuation<*>): Continuation<*> {
        // Any caseId other than 0 or 1 is copied as 2.
        return when (caseId) {
            0 -> ProductLoaderLambda(source, continuation, 0)
            1 -> ProductLoaderLambda(source, continuation, 1)
            else -> ProductLoaderLambda(source, continuation, 2)
        }
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return when (caseId) {
            // Case 0 always reports suspension to its caller, whatever the collection returned.
            0 -> {
                (create(scope as TaskScope, continuation as Continuation<*>) as ProductLoaderLambda).invokeSuspend(VoidResult.INSTANCE)
                CoroutineMarker.COROUTINE_SUSPENDED
            }

            1 -> (create(scope as TaskScope, continuation as Continuation<*>) as ProductLoaderLambda).invokeSuspend(VoidResult.INSTANCE)
            else -> (create(scope as DataCollector, continuation as Continuation<*>) as ProductLoaderLambda).invokeSuspend(VoidResult.INSTANCE)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        return when (caseId) {
            0 -> {
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    } else {
                        ResultChecks.throwOnFailure(result)
                        Failures.unreachable()
                    }
                    return null
                }
                ResultChecks.throwOnFailure(result)
                val events = source.stateFlow
                label = 1
                events.source.collect(StateEventCollector.INSTANCE, this)
                suspended
            }

            1 -> {
                val status = source.status
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // A status already holding a LoadedResult is returned at once, with no
                        // connection or query.
                        if (status.current() is LoadedResult) return status.current()
                        try {
                            label = 1
                            if (source.awaitConnection(this) === suspended) return suspended
                        } catch (e: Throwable) {
                            return LoadFailure(-1, e)
                        }
                    }

                    1 -> try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        return LoadFailure(-1, e)
                    }

                    2 -> {
                        // label 2 resumes after queryProducts, and its value is the final result.
                        ResultChecks.throwOnFailure(result)
                        return result as LoadResult?
                    }

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                label = 2
                // Errors from queryProducts are not caught here, unlike the connection step, so
                // they reach the caller.
                val loaded = ProductSource.queryProducts(source, false, this)
                if (loaded === suspended) return suspended
                loaded as LoadResult?
            }

            else -> {
                val done = VoidResult.INSTANCE
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            ResultChecks.throwOnFailure(result)
                            return done
                        }
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val readiness = source.readiness
                    label = 1
                    // Suspends until the readiness signal completes; a resume at label 1 continues
                    // to the collection below.
                    if ((readiness.deferred as CompletionSignal).await(this) === suspended) return suspended
                }
                val updates = FlowOps.buffer(source.session().updates, -1)
                val handler = SessionUpdateCollector(3, source)
                label = 2
                // Collecting the updates can suspend; resuming at label 2 rethrows a failure or
                // returns Unit.
                if (updates.collect(handler, this) === suspended) return suspended
                done
            }
        }
    }

}
