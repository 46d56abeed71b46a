/*
 * Checks how BillingManager behaves with no Play Billing service and with single purchases it is
 * given. The manager is built through BillingManager_Factory.newInstance from the test context,
 * the fixtures' repository and scheduler, and an empty set of wake listeners. Tests call it
 * directly and read the entitlement back from the same repository. Events are collected in an
 * async started UNDISPATCHED, so collection begins before processPurchase emits.
 */
package com.selvirix.rateglance.billing

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.Purchase
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.data.billing.BillingEvent
import com.selvirix.rateglance.data.billing.BillingManager
import com.selvirix.rateglance.data.billing.BillingManager_Factory
import com.selvirix.rateglance.data.billing.QueryPurchasesOutcome
import com.selvirix.rateglance.domain.model.BillingEntitlementState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.WakeListener

@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val repository = BillingFixtures.repository(context, TestServer.dataStore(context))
    private val billing: BillingManager = BillingManager_Factory.newInstance(
        context,
        repository,
        BillingFixtures.workScheduler(context),
        emptySet<WakeListener>(),
    )

    /**
     * The JSON carries the product id, the purchase state and a token of "token-" plus the
     * product. The tests pass 1 for a bought purchase and 4 for a pending one.
     */
    private fun purchase(product: String, state: Int) = Purchase(
        """{"orderId":"GPA.0000","packageName":"${context.packageName}","productIds":["$product"],""" +
            """"purchaseTime":1700000000000,"purchaseState":$state,"purchaseToken":"token-$product","acknowledged":true}""",
        "",
    )

    @Test
    fun withoutThePlayBillingServiceTheAppStaysFree() = runBlocking {
        // Robolectric has no billing service, so after connecting, restore reports Failed, the
        // entitlement stays Free and ownership is never marked reconciled.
        billing.ensureConnected()

        assertEquals(QueryPurchasesOutcome.Failed, billing.restorePurchases())
        assertEquals(BillingEntitlementState.Free, repository.read())
        assertFalse(billing.ownershipReconciledFlow.value)
    }

    @Test
    fun aBoughtPurchaseThatFailsTheSignatureGateIsNotActivated() = runBlocking {
        // UNDISPATCHED runs the async body at once up to its first suspension, so it is already
        // collecting when the purchase is processed. take(2) ends the collection after two events.
        val events = async(start = CoroutineStart.UNDISPATCHED) { billing.events.take(2).toList() }

        billing.processPurchase(purchase(BillingManager.SKU_LIFETIME, 1))

        assertFalse(billing.isSignatureValid())
        // The gate failure must come after Verifying, and the entitlement must stay Free.
        assertEquals(listOf(BillingEvent.Verifying, BillingEvent.RevokedGateFailed), events.await())
        assertEquals(BillingEntitlementState.Free, repository.read())
    }

    @Test
    fun aPendingPurchaseIsReportedAndGrantsNothing() = runBlocking {
        // Only one event is awaited. For a pending purchase that event must be Pending, and
        // nothing is granted.
        val events = async(start = CoroutineStart.UNDISPATCHED) { billing.events.take(1).toList() }

        billing.processPurchase(purchase("unlock_alerts", 4))

        assertEquals(listOf(BillingEvent.Pending), events.await())
        assertEquals(BillingEntitlementState.Free, repository.read())
    }
}
