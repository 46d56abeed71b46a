/*
 * Picks a list index from several state holders, scrolls a LazyListState to it, and then runs
 * onComplete, as a resumable coroutine body. Nothing happens unless isActive is set. useRange
 * chooses between an index built from start plus end and a fallback or default index. invoke wraps
 * a successful Unit result and starts a fresh copy made by create.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import java.util.LinkedHashMap
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

internal class ComputeSelectionIndex(
    val isActive: Boolean,
    val useRange: Boolean,
    val items: LinkedHashMap<*, *>,
    val source: LazyListState,
    val onComplete: Function0<Unit>,
    val startState: MutableState<*>,
    val endState: MutableState<*>,
    val fallbackState: MutableState<*>,
    val defaultState: MutableState<*>,
    completion: Continuation<*>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val fallbackState = this.fallbackState
        val defaultState = this.defaultState
        return ComputeSelectionIndex(isActive, useRange, items, source, onComplete, startState, endState, fallbackState, defaultState, completion)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as ComputeSelectionIndex).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val label = this.label
        // Stays null when the needed states are null, or when items is non-empty and there is no
        // fallback. In that case there is no scroll and no onComplete.
        var idx: Int? = null
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.getOrThrow()
            // Resume after a suspended scroll; onComplete runs here instead of below.
            onComplete.invoke()
        } else {
            result.getOrThrow()
            val isActive = this.isActive
            if (isActive) {
                if (useRange) {
                    val start = startState.value as Int?
                    val end = endState.value as Int?
                    if (start != null && end != null) {
                        // Both values must be non-null. For example, start 3 and end 4 give index
                        // 7.
                        idx = end + start
                    }
                } else {
                    val fallback: MutableState<*> = fallbackState
                    if (fallback.value as Int? != null) {
                        idx = fallback.value as Int?
                    } else if (items.isEmpty()) {
                        idx = defaultState.value as Int?
                    }
                }
            }
            if (isActive && idx != null) {
                // Set before the call so that a resume finishes by running onComplete.
                this.label = 1
                val scrolled = LazyListState.scrollTo(source, idx, this)
                if (scrolled === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                onComplete.invoke()
            }
        }
        return Unit
    }
}
