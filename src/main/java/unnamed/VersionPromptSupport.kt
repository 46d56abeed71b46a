package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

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

