package unnamed

import com.selvirix.rateglance.shared.data.api.SourceMix
import kotlinx.datetime.LocalDate

/** One day's cross rate of a pair, written from its construction in `RateConversionFunction` (mode 0). */
data class DatedRate(val date: LocalDate, val source: SourceMix, val rate: Double)
