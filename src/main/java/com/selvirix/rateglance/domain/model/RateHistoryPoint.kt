package com.selvirix.rateglance.domain.model

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import unnamed.HistoryPoint

/** Calendar date of this point's epoch seconds in [zone]. */
fun HistoryPoint.toJavaLocalDate(zone: ZoneId = ZoneId.systemDefault()): LocalDate =
    Instant.ofEpochSecond(epochSeconds).atZone(zone).toLocalDate()
