/*
 * Checks EntitlementRepository's feature access, trial claim and trial end. Tests write either
 * through the repository or straight into store.dataStore under PreferenceKeys. They then read the
 * result back through the repository's observeFeatureAccess and premiumStore flows, usually taking
 * the first value. Trial lengths are checked in days at 86 400 000 ms a day.
 */
package com.selvirix.rateglance.billing

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.domain.model.BillingEntitlementState
import com.selvirix.rateglance.domain.model.PaidPlanKind
import com.selvirix.rateglance.domain.model.PremiumFeature
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.PreferenceKeys

@RunWith(RobolectricTestRunner::class)
class EntitlementTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val store = TestServer.dataStore(context)
    private val repository = BillingFixtures.repository(context, store)

    @Test
    fun aPremiumFeatureIsLockedUntilTheTestGrantsPremium() = runBlocking {
        // The first read comes before anything is saved, so ALERTS must start locked.
        repository.initialize()
        assertFalse(repository.observeFeatureAccess(PremiumFeature.ALERTS).first())

        repository.save(BillingEntitlementState(true, emptySet(), PaidPlanKind.LIFETIME, 0L))

        assertTrue(repository.observeFeatureAccess(PremiumFeature.ALERTS).first())
        // A lifetime premium save also opens RATE_WIDGETS, not only the feature checked just
        // before.
        assertTrue(repository.premiumStore.first().unlocks(PremiumFeature.RATE_WIDGETS))
    }

    @Test
    fun aSingleUnlockOpensOnlyItsFeature() = runBlocking {
        // A single "unlock_alerts" opens ALERTS only, and isPremium stays false.
        repository.save(BillingEntitlementState(false, setOf("unlock_alerts"), PaidPlanKind.NONE, 0L))

        assertTrue(repository.observeFeatureAccess(PremiumFeature.ALERTS).first())
        assertFalse(repository.observeFeatureAccess(PremiumFeature.CALC_WIDGET).first())
        assertFalse(repository.premiumStore.first().isPremium)
    }

    @Test
    fun anUnreadableStoredEntitlementCountsAsFree() = runBlocking {
        // The stored JSON lacks its closing brace, and such a value must read as free rather than
        // premium.
        store.dataStore.edit { it[PreferenceKeys.BILLING_ENTITLEMENT] = "{\"isPremium\":true" }

        assertFalse(repository.observeFeatureAccess(PremiumFeature.ALERTS).first())
        assertFalse(repository.premiumStore.first().isPremium)
    }

    @Test
    fun theClaimedTrialOpensPremiumForSevenDaysAndCannotBeClaimedAgain() = runBlocking {
        assertTrue(repository.premiumStore.first().trialClaimable)

        assertTrue(repository.claimTrial())

        val during = repository.premiumStore.first()
        assertTrue(during.unlocks(PremiumFeature.CALC_WIDGET))
        assertFalse(during.trialClaimable)
        val days = (during.trialExpiryMs - System.currentTimeMillis()) / 86_400_000.0
        // A tolerance of 0.01 days allows about 14 minutes between the claim and this read.
        assertEquals(7.0, days, 0.01)

        // Seven days on: the test moves the stored end into the past.
        val end = System.currentTimeMillis() - 1
        store.dataStore.edit { it[PreferenceKeys.TRIAL_EXPIRY_MS] = end }
        val after = repository.premiumStore.first()
        assertFalse(after.unlocks(PremiumFeature.CALC_WIDGET))
        // Once the stored end has passed, claimedExpiredDeadlineMs returns that end, and a second
        // claim returns false.
        assertEquals(end, after.claimedExpiredDeadlineMs(System.currentTimeMillis()))
        assertFalse(repository.claimTrial())
    }

    @Test
    fun aRunningTrialClosesAtItsEndWithoutAnotherWrite() = runBlocking {
        repository.claimTrial()
        // The trial end is moved to 300 ms ahead of now.
        store.dataStore.edit { it[PreferenceKeys.TRIAL_EXPIRY_MS] = System.currentTimeMillis() + 300 }

        // take(2) collects the current state and the next one it emits. premiumStore must emit
        // again when the end passes, with no further write, or the 20 s timeout fails the test.
        val seen = withTimeout(20_000) { repository.premiumStore.take(2).toList() }

        // Premium while the trial runs, then not premium once its end has passed.
        assertEquals(listOf(true, false), seen.map { it.isPremium })
    }
}
