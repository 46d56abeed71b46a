/*
 * Checks that the entitlement refresh the phone runs beside a periodic rate refresh leaves a Free
 * entitlement Free when no billing service answers. The action comes from its factory, with a
 * provider that builds a billing manager over the test repository, and the repository is read back
 * after the call.
 */
package com.selvirix.rateglance.billing

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.data.billing.BillingManager_Factory
import com.selvirix.rateglance.domain.model.BillingEntitlementState
import com.selvirix.rateglance.phone.worker.PhoneEntitlementRefreshAction_Factory
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.RateRefreshRequest
import unnamed.RefreshRequest
import unnamed.TrendWidgetMode
import unnamed.WakeListener

@RunWith(RobolectricTestRunner::class)
class PhoneEntitlementRefreshActionTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val repository = BillingFixtures.repository(context, TestServer.dataStore(context))

    @Test
    fun theRefreshBesideARateRefreshLeavesTheAppFreeWithoutPlay() = runBlocking {
        val action = PhoneEntitlementRefreshAction_Factory.create(
            Provider {
                BillingManager_Factory.newInstance(context, repository, BillingFixtures.workScheduler(context), emptySet<WakeListener>())
            },
        ).get()
        // Stored first, so the result is compared with a known starting value rather than with
        // whatever the repository holds by default.
        repository.save(BillingEntitlementState.Free)

        // A background periodic request with no trend widget mode; only what ends up stored is
        // checked, not what the call returns.
        action.refreshEntitlement(RateRefreshRequest(RefreshRequest.BACKGROUND_PERIODIC, TrendWidgetMode.UNSPECIFIED))

        assertEquals(BillingEntitlementState.Free, repository.read())
    }
}
