/*
 * Dismisses the update prompt for one day as a two-argument suspend lambda. invokeSuspend first
 * writes a dismiss-until time through UpdatePreferencesImpl on its IO dispatcher, then sets the
 * view model's versionResult to Silent. label records that the write has started, so a resume
 * after suspension skips straight to setting Silent. ContextSwitch lets the state machine call
 * withContext with itself as the continuation, and the update extension simply replaces the flow's
 * value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import com.selvirix.rateglance.domain.model.VersionCheckResult
import com.selvirix.rateglance.phone.presentation.version.PhoneVersionViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class VersionCheckLambda(
    @JvmField val versionChecker: PhoneVersionViewModel,
    continuation: Continuation<*>?,
) : SuspendLambda(2, continuation as Continuation<Any?>?), BinaryFunction {

    @JvmField
    var label = 0

    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> =
        VersionCheckLambda(versionChecker, continuation)

    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (create(scope as CoroutineScope, continuation as Continuation<*>) as VersionCheckLambda)
            .invokeSuspend(Result.success(VoidResult.INSTANCE))

    /**
     * On a first run the write starts and may suspend; on resume with label 1, getOrThrow rethrows
     * a failed write, so Silent is set only after the write succeeds.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val done = VoidResult.INSTANCE
        if (label != 0) {
            if (label != 1) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val preferences = versionChecker.updatePreferences
            label = 1
            val store = preferences as UpdatePreferencesImpl
            // Postpone the next update check by one day.
            val dismissUntil = System.currentTimeMillis() + (24 * 60 * 60 * 1000)
            // The added span is 24 × 60 × 60 × 1000 = 86,400,000 ms; DismissTimeLambda receives
            // that instant and runs on the IO dispatcher, and a suspension here returns at once
            // with label already 1.
            val saved = ContextSwitch.withContext(store.dispatchers.io, DismissTimeLambda(dismissUntil, null, 6), this)
            if (saved === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        }
        versionChecker.versionResult.update(VersionCheckResult.Silent)
        return done
    }

}

// The lowered helpers this state machine names, as it calls them.

/** VersionCheckLambda's two-argument function type (scope, continuation). */
private typealias BinaryFunction = Function2<Any?, Any?, Any?>

/** The Unit its state machine returns. */
private object VoidResult {
    @JvmField val INSTANCE = Unit
}

/** withContext called with its continuation, as the lowered state machine calls it. */
private object ContextSwitch {
    @Suppress("UNCHECKED_CAST")
    fun withContext(context: CoroutineContext, block: Any, continuation: Continuation<*>): Any? {
        // The suspend withContext reference is cast to a plain function that takes the
        // continuation as a third argument, so the call returns either COROUTINE_SUSPENDED or the
        // block's value.
        val call: suspend (CoroutineContext, suspend CoroutineScope.() -> Any?) -> Any? = ::withContext
        return (call as (CoroutineContext, Any, Continuation<*>) -> Any?)(context, block, continuation)
    }
}

/** Sets the prompt's state, as VersionCheckLambda calls it. */
private fun <T> MutableStateFlow<T>.update(value: T) {
    this.value = value
}
