package unnamed

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.ProductDetails
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The invented helpers and compiler-made lambdas [PremiumViewModel] names, written from its calls
 * (nested here so that no other file's helpers of the same names collide).
 */
object PremiumViewModelSupport {
    object FlowOps {
        fun <T> stateIn(flow: Flow<T>, scope: CoroutineScope, started: SharingStarted, initial: T): StateFlow<T> =
            flow.stateIn(scope, started, initial)

        fun <T> distinct(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()
    }

    object CommonOps {
        fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

        fun <T> sharedFlow(replay: Int, extraBufferCapacity: Int, @Suppress("UNUSED_PARAMETER") overflow: Any?): MutableSharedFlow<T> =
            MutableSharedFlow(replay, extraBufferCapacity)

        fun areEqual(a: Any?, b: Any?): Boolean = a == b
    }

    object SharingPolicies {
        fun eagerly(): SharingStarted = SharingStarted.Eagerly
    }

    object StateFactory {
        fun <T> create(value: T, policy: SnapshotMutationPolicy<T>) = mutableStateOf(value, policy)
    }

    object EqualityPolicies {
        val STRUCTURAL: SnapshotMutationPolicy<Boolean> = structuralEqualityPolicy()
    }

    object CoroutineLauncher {
        /** launch(context, start, block) with the defaults mask of the lowered call. */
        @Suppress("UNUSED_PARAMETER")
        fun launch(scope: CoroutineScope, context: Any?, start: CoroutineStart?, block: suspend (CoroutineScope) -> Unit, mask: Int) =
            scope.launch { block(this) }
    }

    object OfferHelper {
        fun subscriptionOffer(product: ProductDetails): ProductDetails.SubscriptionOfferDetails? =
            product.subscriptionOfferDetails?.firstOrNull()

        /** The offer's full price: its last pricing phase. */
        fun formattedPrice(product: ProductDetails): String? =
            subscriptionOffer(product)?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice
    }

    object ListOps {
        fun lastOrNull(list: List<*>): Any? = list.lastOrNull()
    }

    object TextChecks {
        fun isBlank(text: String?): Boolean = text == null || text.isBlank()
    }

    object PremiumUiStates {
        /** The paywall loads until the combined sources give a state: the loading state. */
        val INITIAL: Any? = NoOffers
    }

    /** combine(flows) { transform(values...) } for the three- and four-source combines the view model makes. */
    class CombinedFlow(@Suppress("UNUSED_PARAMETER") kind: Int, private val flows: Array<Flow<*>>, private val transform: Any) : Flow<Any?> {
        @Suppress("UNCHECKED_CAST")
        override suspend fun collect(collector: FlowCollector<Any?>) {
            combine(flows.asList()) { values ->
                when (values.size) {
                    3 -> (transform as suspend (Any?, Any?, Any?) -> Any?)(values[0], values[1], values[2])
                    else -> (transform as suspend (Any?, Any?, Any?, Any?) -> Any?)(values[0], values[1], values[2], values[3])
                }
            }.collect(collector)
        }
    }

    /** combine(first, second, transform). */
    class PairedFlow(private val first: Flow<*>, private val second: Flow<*>, private val transform: suspend (Any?, Any?) -> Any?) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            combine(first, second) { a, b -> transform(a, b) }.collect(collector)
        }
    }

    /** (entitlement, ownership reconciled, restoring) to (entitlement, reconciled, purchase enabled). */
    class TripleCombineLambda(@Suppress("UNUSED_PARAMETER") arity: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Int) :
        suspend (Any?, Any?, Any?) -> Any? {
        override suspend fun invoke(entitlement: Any?, reconciled: Any?, restoring: Any?): Any? =
            Triple(entitlement, reconciled, reconciled == true && restoring != true)
    }

    object PairingLambda {
        val INSTANCE: suspend (Any?, Any?) -> Any? = { a, b -> Pair(a, b) }
    }

    /** showPaywall's task: hands the paywall request to the screen through the view model's effects. */
    class PremiumTaskLambda(@Suppress("UNUSED_PARAMETER") arity: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, private val viewModel: PremiumViewModel) :
        suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            viewModel._effect.emit(Unit)
        }
    }

    /** Whole days left before [expiryMs], rounded up; 0 once it has passed. */
    fun trialDaysLeft(expiryMs: Long): Int {
        val leftMs = expiryMs - System.currentTimeMillis()
        return if (leftMs > 0L) ((leftMs + DAY_MS - 1) / DAY_MS).toInt() else 0
    }

    private const val DAY_MS = 24L * 60 * 60 * 1000
}
