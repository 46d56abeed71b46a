/*
 * Builds the phone paywall view model through its factory, with a billing manager, the repository
 * and a review manager over the test store, and then watches its UI state. With no billing service
 * reachable, the state settles on NoOffers and the stored entitlement stays Free. A lifetime
 * entitlement saved straight into the repository is then expected to surface as LifetimeOwned, so
 * the view model follows the repository's stored value.
 */
package com.selvirix.rateglance.billing

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.selvirix.rateglance.ViewModelRule
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.data.billing.BillingManager_Factory
import com.selvirix.rateglance.domain.model.BillingEntitlementState
import com.selvirix.rateglance.domain.model.PaidPlanKind
import unnamed.PremiumViewModel
import com.selvirix.rateglance.phone.presentation.billing.PhoneBillingViewModel_Factory
import com.selvirix.rateglance.phone.presentation.common.InAppReviewManager_Factory
import com.selvirix.rateglance.phone.presentation.common.PaywallLaunchRequest_Factory
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.BillingState
import unnamed.LifetimeOwned
import unnamed.NoOffers
import unnamed.WakeListener

@RunWith(RobolectricTestRunner::class)
class PhoneBillingViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val store = TestServer.dataStore(context)
    /**
     * This one repository backs both the billing manager and the view model's own provider, so the
     * test's save reaches both.
     */
    private val repository = BillingFixtures.repository(context, store)

    @get:Rule val viewModels = ViewModelRule()

    /**
     * The providers are lambdas, so each get builds a new billing or review manager, while the
     * repository provider always hands back the same object.
     */
    private fun viewModel(): PremiumViewModel = viewModels.keep(PhoneBillingViewModel_Factory.create(
        Provider { BillingManager_Factory.newInstance(context, repository, BillingFixtures.workScheduler(context), emptySet<WakeListener>()) },
        Provider { repository },
        Provider { InAppReviewManager_Factory.newInstance(context, store) },
        PaywallLaunchRequest_Factory.create(),
    ).get())

    private fun PremiumViewModel.await(test: (BillingState) -> Boolean): BillingState = runBlocking {
        // Skips states that are not BillingState and those the predicate rejects, and returns the
        // first match. If none comes within 20 s, withTimeout throws.
        withTimeout(20_000) { uiState.first { it is BillingState && test(it) } as BillingState }
    }

    @Test
    fun withoutPlayBillingThePaywallOffersNothingAndOnlyTheTestsOwnSaveMakesItOwned() {
        val vm = viewModel()

        // Whatever billing state comes first is accepted, and it must be NoOffers.
        assertEquals(NoOffers, vm.await { true })
        assertEquals(BillingEntitlementState.Free, runBlocking { repository.read() })

        // Entitled, empty set, lifetime plan, 0L. Later emissions may still be NoOffers before
        // this arrives, hence the filtered wait below.
        runBlocking { repository.save(BillingEntitlementState(true, emptySet(), PaidPlanKind.LIFETIME, 0L)) }
        assertEquals(LifetimeOwned, vm.await { it == LifetimeOwned })
    }
}
