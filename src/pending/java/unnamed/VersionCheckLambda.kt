package unnamed

import com.selvirix.rateglance.domain.model.VersionCheckResult

class VersionCheckLambda(
    @JvmField val versionChecker: VersionCheckHost,
    continuation: Continuation<*>?,
) : SuspendLambdaBase(2, continuation), BinaryFunction {

    @JvmField
    var label = 0

    override fun create(value: Any?, continuation: Continuation<*>): Continuation<*> =
        VersionCheckLambda(versionChecker, continuation)

    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (create(scope as TaskScope, continuation as Continuation<*>) as VersionCheckLambda)
            .invokeSuspend(VoidResult.INSTANCE)

    override fun invokeSuspend(result: Any?): Any? {
        val done = VoidResult.INSTANCE
        if (label != 0) {
            if (label != 1) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val preferences = versionChecker.updatePreferences
            label = 1
            val store = preferences as UpdatePreferencesImpl
            // Postpone the next update check by one day.
            val dismissUntil = System.currentTimeMillis() + (24 * 60 * 60 * 1000)
            // The dismissal time is written on the io dispatcher of the store.
            val saved = ContextSwitch.withContext(store.dispatchers.io, DismissTimeLambda(dismissUntil, null, 6), this)
            if (saved === CoroutineMarker.COROUTINE_SUSPENDED) return CoroutineMarker.COROUTINE_SUSPENDED
        }
        // The result is set to Silent only after the save succeeds, whether directly or on resume.
        versionChecker.versionResult.update(VersionCheckResult.Silent)
        return done
    }

}
