/*
 * Collects the billing event flow of an AlertEditViewModel for as long as the coroutine lives,
 * written as a two-argument suspend lambda. invokeSuspend builds a BillingEventCollector from all
 * eleven stored values. It then starts collecting repository.eventFlow.source with itself as the
 * continuation. create copies every field into a new instance for each run.
 */
package unnamed

import android.content.Context

class BillingFlowLambda(@JvmField val repository: AlertEditViewModel, @JvmField val settings: SettingsFlow, @JvmField val productA: Action, @JvmField val productB: Action, @JvmField val purchaseKey: String, @JvmField val purchaseName: String, @JvmField val purchaseType: String, @JvmField val purchaseToken: String, @JvmField val purchaseDetails: NumberFormatter, @JvmField val orderId: String, @JvmField val context: Context, continuation: Continuation<*>?) : SuspendLambdaBase(2, continuation), BinaryFunction {

    @JvmField
    var label = 0

    override fun create(value: Any?, continuation: Continuation<*>): Continuation<*> {
        return BillingFlowLambda(repository, settings, productA, productB, purchaseKey, purchaseName, purchaseType, purchaseToken, purchaseDetails, orderId, context, continuation)
    }

    // The collection never completes, so the call always reports suspension.
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        (create(scope as TaskScope, continuation as Continuation<*>) as BillingFlowLambda).invokeSuspend(VoidResult.INSTANCE)
        return CoroutineMarker.COROUTINE_SUSPENDED
    }

    override fun invokeSuspend(result: Any?): Any? {
        // Once collection has started, label is 1: a resume carrying an exception rethrows it, and
        // a normal resume is treated as unreachable.
        if (label != 0) {
            if (label != 1) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
            Failures.unreachable()
            return null
        }
        ResultChecks.throwOnFailure(result)
        val collector = BillingEventCollector(repository, settings, productA, productB, purchaseKey, purchaseName, purchaseType, purchaseToken, purchaseDetails, orderId, context)
        // label is set before collect so that any later resume lands in the label 1 branch.
        label = 1
        repository.eventFlow.source.collect(collector, this)
        return CoroutineMarker.COROUTINE_SUSPENDED
    }
}
