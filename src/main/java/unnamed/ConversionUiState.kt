package unnamed

import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import java.util.Locale

/** What the calculator screen converts with: its keypad state, number format and the rates' age. */
data class ConversionUiState(
    val updateMode: UpdateMode,
    val precision: Int,
    val calc: CalcState,
    /** Newest fetch time among the cached rates (epoch ms), 0 when no rates are cached. */
    val lastUpdated: Long,
    val thousandsSeparator: ThousandsSeparator,
    val decimalSeparator: DecimalSeparator,
    val locale: Locale,
) {
    companion object {
        /** Before the stored settings are read. */
        val EMPTY = ConversionUiState(
            UpdateMode.DEFAULT, 0, CalcState.stateFrom("1"), 0L,
            ThousandsSeparator.AUTO, DecimalSeparator.AUTO, Locale.getDefault(),
        )
    }
}
