/*
 * Holds three single-argument suspend lambdas selected by caseId, with worker and payload
 * reinterpreted per case. Case 0 runs a DragStateLambda against a DragStateSource. Case 1 fetches
 * products and wraps the result, or a failure with the session's response code, in a LoadOutcome.
 * Case 2 saves a RateRecord through the worker's RateRepositoryImpl store. label records the
 * suspension point, and case 1 also uses the mutable worker field to keep a caught failure across
 * a suspension.
 */
package unnamed

import com.selvirix.rateglance.worker.RateUpdateWorker

class RateUpdateWorkerLambda(
    @JvmField var worker: Any?,
    @JvmField val payload: Any?,
    continuation: Continuation<*>?,
    @JvmField val caseId: Int,
) : SuspendLambdaBase(1, continuation), UnaryFunction {

    @JvmField
    var label = 0

    /**
     * The case 1 form: no worker, and the ProductSource as payload.
     */
    constructor(source: ProductSource, continuation: Continuation<*>?) : this(null, source, continuation, 1)

    override fun create(continuation: Continuation<*>): Continuation<*> {
        return when (caseId) {
            // Each copy re-casts worker and payload to the types its case expects; any caseId
            // other than 0 or 1 is copied as 2.
            0 -> RateUpdateWorkerLambda(worker as DragState?, payload as TernaryFunction?, continuation, 0)
            1 -> RateUpdateWorkerLambda(payload as ProductSource, continuation)
            else -> RateUpdateWorkerLambda(worker as RateUpdateWorker?, payload as RateRecord?, continuation, 2)
        }
    }

    override fun invoke(continuation: Any?): Any? =
        (create(continuation as Continuation<*>) as RateUpdateWorkerLambda).invokeSuspend(VoidResult.INSTANCE)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        return when (caseId) {
            0 -> {
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val state = worker as DragState?
                    val delegate = DragStateSource(state, 0)
                    val block = DragStateLambda(payload as TernaryFunction?, state, null, 2)
                    label = 1
                    // Resumes at label 1, which only rethrows a failure before returning Unit.
                    if (androidx.compose.material3.internal.a.a(delegate, block, this) === suspended) return suspended
                }
                VoidResult.INSTANCE
            }

            1 -> {
                // Falls back to the session's response code when loading fails.
                val source = payload as ProductSource
                val start = label
                var value: Any? = result
                var loaded: LoadResult? = null
                var failure: Throwable? = null
                var failed = false
                when (start) {
                    0 -> {
                        ResultChecks.throwOnFailure(value)
                        try {
                            label = 1
                            // Fetches with the flag true; a throw here, or a failure delivered on
                            // resume at label 1, is caught and marks the load failed instead of
                            // propagating.
                            value = ProductSource.fetchProducts(source, true, this)
                            if (value === suspended) return suspended
                            loaded = value as LoadResult?
                        } catch (e: Throwable) {
                            failure = e
                            failed = true
                        }
                    }

                    1 -> try {
                        ResultChecks.throwOnFailure(value)
                        loaded = value as LoadResult?
                    } catch (e: Throwable) {
                        failure = e
                        failed = true
                    }

                    2 -> {
                        // On resume after responseCode suspended, the failure saved in worker is
                        // restored, because the locals did not survive the earlier return.
                        failure = worker as Throwable?
                        ResultChecks.throwOnFailure(value)
                    }

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (failed) {
                    val session = source.session()
                    // The failure is stored in the field before responseCode is called so the
                    // label 2 resume can recover it.
                    worker = failure
                    label = 2
                    val code: Any? = session.responseCode()
                    if (code === suspended) return suspended
                    value = code
                }
                // Both the direct path and the label 2 resume build the failure; for example, if
                // the fetch throws e and responseCode yields 6, the result is
                // LoadOutcome(LoadFailure(6, e), true).
                if (failed || start == 2) {
                    loaded = LoadFailure((value as Number).toInt(), failure)
                }
                // The second value is true for success and failure alike.
                LoadOutcome(loaded, java.lang.Boolean.TRUE)
            }

            else -> {
                var value: Any? = result
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(value)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    ResultChecks.throwOnFailure(value)
                    val repository = (worker as RateUpdateWorker).rateRepository
                    val record = payload as RateRecord?
                    label = 1
                    // The save result is returned as it is, so COROUTINE_SUSPENDED passes straight
                    // to the caller, and a later resume at label 1 returns the resumed value.
                    value = (repository as RateRepositoryImpl).store.save(record, this)
                }
                value
            }
        }
    }

}
