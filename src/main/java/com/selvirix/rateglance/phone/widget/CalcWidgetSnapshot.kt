package com.selvirix.rateglance.phone.widget

import com.selvirix.rateglance.domain.model.CalcWidgetKeypadLayout
import com.selvirix.rateglance.domain.model.CalcWidgetOperation
import com.selvirix.rateglance.domain.model.FlagDisplayMode
import com.selvirix.rateglance.domain.model.TimestampDisplayMode
import com.selvirix.rateglance.domain.model.WidgetForegroundOverride
import com.selvirix.rateglance.domain.model.WidgetThemeMode

/**
 * Everything one calculator widget shows and remembers, as [CalcWidgetStateStore] keeps it: the
 * currencies with the active row and its typed amount, the rows' shown values, the rates they were
 * worked out from ("EUR_XXX:rate,..."), the pending operation of the expanded keypad, the refresh
 * and premium state, and the widget's look. The defaults are the ones the store reads for a key it
 * does not hold.
 */
data class CalcWidgetSnapshot(
    val currencies: List<String> = listOf("USD", "EUR", "JPY"),
    val activeIndex: Int = 0,
    val amount: String = "1",
    /** Currency code and shown value per row. */
    val rows: List<Pair<String, String>> = emptyList(),
    val ratesCache: String = "",
    val updatedMs: Long = 0L,
    val refreshing: Boolean = false,
    val hasUpdate: Boolean = false,
    val theme: WidgetThemeMode = WidgetThemeMode.SYSTEM,
    val textScale: Int = 100,
    val bgOpacity: Int = 100,
    val fgOverride: WidgetForegroundOverride = WidgetForegroundOverride.AUTO,
    val isPremium: Boolean = false,
    val trialClaimable: Boolean = false,
    val keypadCollapsed: Boolean = false,
    val autoCollapseKeypad: Boolean = true,
    val layoutMode: CalcWidgetLayoutMode = CalcWidgetLayoutMode.AUTO,
    val currencyAreaPercent: Int = CalcWidgetAreaRatio.UNSET_PERCENT,
    val keypadLayout: CalcWidgetKeypadLayout = CalcWidgetKeypadLayout.CLASSIC,
    val autoTwoColumn: Boolean = true,
    val operand: String = "",
    val pendingOp: CalcWidgetOperation = CalcWidgetOperation.NONE,
    val resetOnNext: Boolean = false,
    val rowSpacing: Int = 100,
    val timestampDisplay: TimestampDisplayMode = TimestampDisplayMode.AUTO,
    val flagScale: Int = 100,
    val flagDisplay: FlagDisplayMode = FlagDisplayMode.AUTO,
) {
    companion object {
        /** What the store reads for a widget it holds nothing for: no currencies, no rows. */
        val EMPTY = CalcWidgetSnapshot(currencies = emptyList())
    }
}
