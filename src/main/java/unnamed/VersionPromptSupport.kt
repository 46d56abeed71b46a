package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/** VersionCheckLambda's two-argument function type (scope, continuation). */
typealias BinaryFunction = Function2<Any?, Any?, Any?>

/** The Unit its state machine returns. */
object VoidResult {
    @JvmField val INSTANCE = Unit
}

object Failures {
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}

/** withContext called with its continuation, as the lowered state machine calls it. */
object ContextSwitch {
    @Suppress("UNCHECKED_CAST")
    fun withContext(context: CoroutineContext, block: Any, continuation: Continuation<*>): Any? {
        val call: suspend (CoroutineContext, suspend CoroutineScope.() -> Any?) -> Any? = ::withContext
        return (call as (CoroutineContext, Any, Continuation<*>) -> Any?)(context, block, continuation)
    }
}

/** The update prompt's store: the time until which a put-off soft prompt stays away. */
class UpdatePreferencesImpl(@Suppress("UNUSED_PARAMETER") context: Context) {
    val dispatchers = UpdateDispatchers(Dispatchers.IO)

    companion object {
        /** Epoch ms until which the soft prompt was put off; 0 while it never was. */
        @Volatile
        @JvmStatic
        var dismissedUntilMs: Long = 0L
    }
}

class UpdateDispatchers(val io: CoroutineDispatcher)

/** Stores [dismissUntil] as the time the put-off soft prompt may come back. */
class DismissTimeLambda(
    private val dismissUntil: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        UpdatePreferencesImpl.dismissedUntilMs = dismissUntil
        return Unit
    }
}

/** Sets the prompt's state, as VersionCheckLambda calls it. */
fun <T> MutableStateFlow<T>.update(value: T) {
    this.value = value
}
