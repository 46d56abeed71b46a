/*
 * Writes keyName and valueName through a KeyValueWriteBlock, using a HistoryViewModel's
 * repository, as a resumable coroutine body. The block is passed to
 * SerializationHelper.withContext with the repository's ioContext. create copies the fields and
 * mode into a new instance, and invoke runs that instance. With label 0, invokeSuspend sets label
 * to 1 before the call. A resume with label 1 rethrows a failure and returns Unit, and any other
 * label throws.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

// Both modes run the same write; mode only tells the two call sites apart.
class KeyValueRequest(
    val client: HistoryViewModel,
    val keyName: String,
    val valueName: String,
    completion: Continuation<*>?,
    val mode: Int
) : SuspendLambdaBase(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * 0 before the write starts, 1 once withContext has been called.
     */
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (mode) {
            0 -> {
                val valueName = this.valueName
                return KeyValueRequest(client, keyName, valueName, completion, 0)
            }
            else -> {
                val valueName = this.valueName
                return KeyValueRequest(client, keyName, valueName, completion, 1)
            }
        }
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        val mode = this.mode
        val unit = Unit
        when (mode) {
            0 -> return (create(p1, p2) as KeyValueRequest).invokeSuspend(unit)
            else -> return (create(p1, p2) as KeyValueRequest).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val mode = this.mode
        val valueName = this.valueName
        val keyName = this.keyName
        val client = this.client
        // Starts as COROUTINE_SUSPENDED so the checks below can compare against it; it becomes
        // Unit only once the write has finished.
        var outcome: Any? = COROUTINE_SUSPENDED
        val unit = Unit
        when (mode) {
            0 -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val repository = client.repository
                    this.label = 1
                    // The write block goes to withContext with the repository's ioContext, and
                    // this instance is the continuation.
                    val written = SerializationHelper.withContext(repository.ioContext, KeyValueWriteBlock(keyName, valueName, null, 1), this)
                    // True only when withContext returned COROUTINE_SUSPENDED, which is then
                    // passed up. Any finished result is dropped in favor of Unit.
                    if ((if (written !== outcome) unit else written) === outcome) {
                        return outcome
                    }
                }
                outcome = unit
                return outcome
            }
            else -> {
                val label = this.label
                // A resume arrives here with label 1 and, after the failure check, goes straight
                // to returning Unit.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val repository = client.repository
                    this.label = 1
                    val written = SerializationHelper.withContext(repository.ioContext, KeyValueWriteBlock(keyName, valueName, null, 1), this)
                    if ((if (written !== outcome) unit else written) === outcome) {
                        return outcome
                    }
                }
                outcome = unit
                return outcome
            }
        }
    }
}
