/*
 * Checks that the app's shared Json instance decodes a rate response with an extra key present and
 * fills absent keys with defaults. It also checks that a stored rate list config in an older
 * layout still migrates successfully.
 */
package com.selvirix.rateglance.domain.model

import com.selvirix.rateglance.shared.data.api.RateGlanceResponse
import org.junit.Assert.assertEquals
import org.junit.Test

class AppJsonTest {
    @Test
    fun ratesJsonBodyDecodesWithTheAppsJson() {
        // The provider key is labelled extra; decoding must still succeed with it present.
        val body = """{"base":"USD","updated_at":"2026-12-15T16:00:00Z","timestamp":1765814400,
            "count":2,"provider":"extra key","rates":{"EUR":0.92,"JPY":151.5}}"""
        val response = appJson.decodeFromString(RateGlanceResponse.serializer(), body)
        // The snake-case updated_at key lands in updatedAt.
        assertEquals("2026-12-15T16:00:00Z", response.updatedAt)
        assertEquals(1765814400L, response.timestamp)
        assertEquals(mapOf("EUR" to 0.92, "JPY" to 151.5), response.rates)
        // absent keys take their defaults
        assertEquals(RateGlanceResponse(), appJson.decodeFromString(RateGlanceResponse.serializer(), "{}"))
    }

    @Test
    fun storedRateListConfigOfOlderVersionsStillDecodes() {
        assertEquals(
            RateListConfigMigrationFixture.MigrationResult.Success,
            RateListConfigMigrationFixture.verifyIter1Migration(),
        )
    }
}
