/*
 * Moves a Compose PagerState to a page chosen by caseId, written as a two-argument suspend lambda
 * whose state machine the coroutine runtime drives. invoke builds a fresh copy through create and
 * runs invokeSuspend once. invokeSuspend sets label to 1 before handing itself to
 * PagerScroll.scrollToPage as the continuation. When a suspended scroll finishes, the runtime
 * calls back into invokeSuspend, which then only rethrows a failure and returns. PageWarmupSupport
 * supplies the exception helper and the continuation-passing scroll call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import androidx.compose.foundation.pager.PagerState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import unnamed.PageWarmupSupport.Failures
import unnamed.PageWarmupSupport.PagerScroll

// Scrolls the pager; caseId selects the target page.
class PageWarmupLambda(
    @JvmField val pager: PagerState,
    continuation: Continuation<*>?,
    @JvmField val caseId: Int,
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    @JvmField
    var label = 0

    /**
     * Every caseId outside 0..3 is copied as 4, which invokeSuspend sends to its else branch; for
     * example, caseId 9 yields a copy with caseId 4 that scrolls to page 2.
     */
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        return when (caseId) {
            0 -> PageWarmupLambda(pager, continuation, 0)
            1 -> PageWarmupLambda(pager, continuation, 1)
            2 -> PageWarmupLambda(pager, continuation, 2)
            3 -> PageWarmupLambda(pager, continuation, 3)
            else -> PageWarmupLambda(pager, continuation, 4)
        }
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (create(scope as CoroutineScope, continuation as Continuation<*>) as PageWarmupLambda)
            .invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        var outcome: Any? = Unit
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        // A non-zero label means a suspended scroll has resumed: label 1 only rethrows its
        // failure, and any other label throws.
        if (label != 0) {
            if (label == 1) {
                result.throwOnFailure()
            } else {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                outcome = null
            }
            return outcome
        }
        result.throwOnFailure()
        when (caseId) {
            0 -> {
                label = 1
                // Earlier page: with currentPage 0 the target is -1, so nothing scrolls and Unit
                // is returned.
                val page = pager.currentPage - 1
                if (page >= 0 && PagerScroll.scrollToPage(pager, page, this) === suspended) outcome = suspended
            }

            1 -> {
                label = 1
                val page = pager.currentPage + 1
                // Scrolls only when the next page exists: with 5 pages and currentPage 4, the
                // target 5 fails the bound and Unit is returned.
                if (page < pager.pageCount && PagerScroll.scrollToPage(pager, page, this) === suspended) outcome = suspended
            }

            2 -> {
                // Clamped instead of skipped, so currentPage 0 scrolls to page 0.
                val page = (pager.currentPage - 1).coerceAtLeast(0)
                label = 1
                if (PagerScroll.scrollToPage(pager, page, this) === suspended) outcome = suspended
            }

            3 -> {
                label = 1
                if (PagerScroll.scrollToPage(pager, 1, this) === suspended) outcome = suspended
            }

            else -> {
                label = 1
                if (PagerScroll.scrollToPage(pager, 2, this) === suspended) outcome = suspended
            }
        }
        // Unit when the scroll was skipped or finished without suspending; COROUTINE_SUSPENDED
        // when the runtime will resume this object later.
        return outcome
    }

}

/** The pieces PageWarmupLambda names under invented names (nested so that no other file's helpers collide). */
object PageWarmupSupport {
    object Failures {
        fun illegalState(message: String): Nothing = throw IllegalStateException(message)
    }

    object PagerScroll {
        /**
         * The lambda is invoked through a plain three-argument function type so the suspend call
         * receives the caller's continuation explicitly, and its completion resumes that caller.
         */
        private val scroll: suspend (PagerState, Int) -> Unit = { pager, page -> pager.scrollToPage(page) }

        /** pager.scrollToPage(page) with the caller as its continuation: COROUTINE_SUSPENDED or the result. */
        @Suppress("UNCHECKED_CAST")
        fun scrollToPage(pager: PagerState, page: Int, continuation: Continuation<*>): Any? =
            (scroll as (PagerState, Int, Continuation<*>) -> Any?)(pager, page, continuation)
    }
}
