@file:JvmName("RatePairOrientationKt")

package com.selvirix.rateglance.phone.widget

/** Maps a preference string to an orientation, falling back to [RatePairOrientation.AUTO] for missing or unknown values. */
fun readRatePairOrientation(raw: String?): RatePairOrientation =
    runCatching { RatePairOrientation.valueOf(raw ?: return@runCatching null) }
        .getOrNull()
        ?: RatePairOrientation.AUTO
