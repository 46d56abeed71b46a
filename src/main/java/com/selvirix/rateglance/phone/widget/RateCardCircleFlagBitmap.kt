package com.selvirix.rateglance.phone.widget

import android.content.Context
import android.graphics.Bitmap
import com.selvirix.rateglance.domain.model.FlagResources
import java.util.concurrent.ConcurrentHashMap

/**
 * Process-wide cache of circle flag bitmaps, keyed by currency, box size and whether the flag is
 * ringed.
 */
internal object RateCardCircleFlagBitmap {
    private val cache = ConcurrentHashMap<String, Bitmap>()

    fun get(context: Context, currencyCode: String, boxPx: Int, ringed: Boolean): Bitmap? {
        // Non-positive sizes and currencies without a flag resource yield null and are not cached.
        if (boxPx <= 0) return null
        val flagRes = FlagResources.flagResForCurrency(currencyCode) ?: return null
        val cacheKey = "$currencyCode|$boxPx|$ringed"
        // A recycled cached bitmap is redrawn rather than returned.
        cache[cacheKey]?.takeIf { !it.isRecycled }?.let { return it }
        // Ringed: `boxPx` is the whole slot, so shrink the base flag to leave room
        // for the ring, then derive the ring from the base.
        val flagPx = if (ringed) RateCardFlagGeometry.baseFlagPxInBox(boxPx) else boxPx
        val ringPx = if (ringed) RateCardFlagGeometry.ringPxForBaseFlag(flagPx) else 0
        val bitmap = FlagComposer.circleBitmap(context, flagRes, flagPx, ringPx) ?: return null
        // At the limit, the whole cache is dropped at once rather than evicting single entries.
        if (cache.size >= CACHE_LIMIT) cache.clear()
        cache[cacheKey] = bitmap
        return bitmap
    }

    private const val CACHE_LIMIT = 120
}
