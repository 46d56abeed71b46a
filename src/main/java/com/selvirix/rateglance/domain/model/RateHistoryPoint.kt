package com.selvirix.rateglance.domain.model

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/** One daily close of a pair: the day's epoch seconds and the rate then. */
data class HistoryPoint(val epochSeconds: Long, val rate: Double)

/** Calendar date of this point's epoch seconds in [zone]. */
fun HistoryPoint.toJavaLocalDate(zone: ZoneId = ZoneId.systemDefault()): LocalDate =
    Instant.ofEpochSecond(epochSeconds).atZone(zone).toLocalDate()
