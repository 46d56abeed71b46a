@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.DragHandle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.stateDescription
import androidx.core.view.WindowInsetsControllerCompat
import com.selvirix.rateglance.R
import com.selvirix.rateglance.data.billing.BillingEvent
import com.selvirix.rateglance.data.billing.QueryPurchasesOutcome
import com.selvirix.rateglance.phone.presentation.onboarding.PhoneOnboardingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState

// Compiler-made lambda classes the onboarding UI (OnboardingUi.java) names and no file holds,
// written from their call sites.

/** The onboarding's page count: the currency page and the free start page; an updated app shows only the latter. */
class PageCountProvider(private val wasUpdated: Boolean) : () -> Int {
    override fun invoke(): Int = if (wasUpdated) 1 else 2
}

/** Back on the pager: the first commit's PageWarmupLambda case [kind] (2: one page back, never before the first). */
class PagerBackAction(private val kind: Int, private val scope: CoroutineScope, private val pagerState: PagerState) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        scope.launch(block = PageWarmupLambda(pagerState, null, kind) as suspend CoroutineScope.() -> Unit)
    }
}

/** Opens (kind 10) or closes (kind 11) the currency picker. */
class DialogToggle(private val state: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = kind == 10
    }
}

/** The picker's choice: adds the currency and closes the picker. */
class AddCurrencyAction(private val kind: Int, private val currencyState: PhoneOnboardingViewModel, private val pickerState: MutableState<Any?>) : (Any?) -> Unit {
    override fun invoke(code: Any?) {
        currencyState.addCurrency(code as String)
        pickerState.value = false
    }
}

/** The reorderable list's move: the dragged currency takes the target's place. */
class CurrencyMoveCallback(private val currencyState: PhoneOnboardingViewModel, completion: Any?) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(from: Any?, to: Any?, continuation: Any?): Any? {
        currencyState.moveCurrency((from as LazyListItemInfo).index, (to as LazyListItemInfo).index)
        return Unit
    }
}

/** The currency page's start effect: the stored currencies are read into the page. */
class CurrencyEffect(arity: Int, completion: Any?, private val currencyState: PhoneOnboardingViewModel) : Function2<Any?, Any?, Any?> {
    private val body: suspend CoroutineScope.() -> Unit = { currencyState.loadCurrencies() }

    override fun invoke(scope: Any?, continuation: Any?): Any? = (body as Function2<Any?, Any?, Any?>)(scope, continuation)
}

/** The billing start effect of the onboarding: connects billing (and reconciles what is owned). */
class BillingStartEffect(arity: Int, completion: Any?, private val viewModel: PremiumViewModel) : Function2<Any?, Any?, Any?> {
    private val body: suspend CoroutineScope.() -> Unit = { viewModel.billing.ensureConnected() }

    override fun invoke(scope: Any?, continuation: Any?): Any? = (body as Function2<Any?, Any?, Any?>)(scope, continuation)
}

/** Shows the outcome of each restore and the purchase events as short messages. */
class BillingMessagesEffect(
    private val viewModel: PremiumViewModel,
    private val restoreSuccess: String,
    private val restoreNoPurchase: String,
    private val restoreFailed: String,
    private val ackFailed: String,
    private val purchaseRevoked: String,
    private val purchasePending: String,
    private val context: Context,
    completion: Any?,
    arity: Int,
) : Function2<Any?, Any?, Any?> {
    private val body: suspend CoroutineScope.() -> Unit = {
        launch {
            viewModel.billing.events.collect { event ->
                when (event) {
                    BillingEvent.AcknowledgeFailed -> show(ackFailed)
                    BillingEvent.RevokedGateFailed -> show(purchaseRevoked)
                    BillingEvent.Pending -> show(purchasePending)
                    else -> Unit
                }
            }
        }
        viewModel.restoreOutcomes.collect { outcome ->
            show(
                when (outcome) {
                    QueryPurchasesOutcome.Restored -> restoreSuccess
                    QueryPurchasesOutcome.NoPurchaseFound -> restoreNoPurchase
                    QueryPurchasesOutcome.Pending -> purchasePending
                    QueryPurchasesOutcome.VerificationFailed -> purchaseRevoked
                    QueryPurchasesOutcome.AcknowledgeFailed -> ackFailed
                    QueryPurchasesOutcome.Failed -> restoreFailed
                },
            )
        }
    }

    private fun show(message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    override fun invoke(scope: Any?, continuation: Any?): Any? = (body as Function2<Any?, Any?, Any?>)(scope, continuation)
}

/** Status bar while the onboarding shows: light icons over its dark background. */
class StatusBarSideEffect(private val kind: Int, private val controller: WindowInsetsControllerCompat?) : () -> Unit {
    override fun invoke() {
        controller?.isAppearanceLightStatusBars = false
    }
}

/** Gives the status bar its earlier style back when the onboarding leaves. */
class StatusBarDisposable(private val kind: Int, private val controller: WindowInsetsControllerCompat?, private val style: Boolean) :
    (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = object : DisposableEffectResult {
        override fun dispose() {
            controller?.isAppearanceLightStatusBars = style
        }
    }
}

/** Semantics of the onboarding's titles (kind 13: a heading) and feature cards (kind 15: merged only). */
class SemanticsAction(private val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        if (kind == 13) receiver.heading()
    }
}

/** The page dots' state: which of the three pages shows. */
class DotsSemantics(private val currentPage: Int, private val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.stateDescription = "${currentPage + 1}/3"
    }
}

/** A pager page: the content gets the page index. */
class PageContent(private val content: ComposableLambda, private val kind: Int) : Function4<PagerScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: PagerScope, page: Int, composer: Composer, changed: Int) {
        content.invoke(page, composer, 0)
    }
}

/** ActionButton's label. */
class ButtonLabelContent(private val text: String, private val kind: Int) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = withComposer(composer) { Text(text) }
}

/** The restore button's label; it tells while a restore runs. */
class RestoreLabelContent(private val restoreInProgress: Boolean, private val kind: Int) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = withComposer(composer) {
        Text(stringResource(if (restoreInProgress) R.string.onboarding_restoring else R.string.restore_purchases))
    }
}

/** ContentHost's column content. */
class ContentHostLambda(private val kind: Int, private val content: () -> Unit) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = content()
}

/** TitledContainer's column content: the title, then the content. */
class TitledContentLambda(private val title: String, private val content: () -> Unit) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        withComposer(composer) { Text(title, style = MaterialTheme.typography.titleLarge) }
        content()
    }
}

/** The currency page's list: each picked currency, reorderable by its handle; the row's button removes it. */
class CurrencyListContent(
    private val selectedCodes: List<String>,
    private val reorderState: ReorderableLazyListState,
    private val currencyState: PhoneOnboardingViewModel,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(selectedCodes, key = { it }) { code ->
            ReorderableItem(reorderState, key = code) {
                val handle = Modifier.draggableHandle()
                val composer = androidx.compose.runtime.currentComposer
                val trailing = rememberComposableLambda(-1, true, { c: Composer, _: Int ->
                    withComposer(c) { Icon(Icons.Rounded.DragHandle, null, handle) }
                })
                OnboardingUi.CurrencyItem(code, true, { currencyState.removeCurrency(code) }, trailing, composer, 0)
            }
        }
    }
}

/**
 * The onboarding under its theme: the background, the pager with its dots, and the pages — the
 * currency page (on to the next page) and the free start page (start free = [onSkip], explore
 * premium = [onFinish], restore through billing).
 */
class OnboardingPagerContent(
    private val isCurrentPlan: Boolean,
    private val pagerState: PagerState,
    private val wasUpdated: Boolean,
    private val onSkip: () -> Unit,
    private val scope: CoroutineScope,
    private val currencyState: PhoneOnboardingViewModel,
    private val onFinish: () -> Unit,
    private val viewModel: PremiumViewModel,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val pages = UiSupport.rememberComposableLambda(-1125207400, { page: Int, c: Composer, _: Int ->
            if (!wasUpdated && page == 0) {
                OnboardingUi.CurrencyScreen(currencyState, {
                    // On to the next page (the first commit's PageWarmupLambda case 1).
                    @Suppress("UNCHECKED_CAST")
                    scope.launch(block = PageWarmupLambda(pagerState, null, 1) as suspend CoroutineScope.() -> Unit)
                    Unit
                }, c, 0)
            } else {
                val restoring = StateSupport.collectAsState(viewModel.billing.isRestoringFlow, c).value as Boolean
                OnboardingUi.FreeStartPage(onSkip, onFinish, { viewModel.restorePurchases() }, restoring, c, 0)
            }
        }, composer)
        val scaffold = UiSupport.rememberComposableLambda(-1125207401, { c: Composer, _: Int ->
            OnboardingUi.ProgressScaffold(pagerState, isCurrentPlan, null, null, pages, c, 0)
        }, composer)
        OnboardingUi.OnboardingBackground(scaffold, composer, 0)
    }
}
