package com.selvirix.rateglance.phone.widget

import com.selvirix.rateglance.domain.model.ChangeColorMode
import com.selvirix.rateglance.domain.model.ChangeIndicatorDisplayMode
import com.selvirix.rateglance.domain.model.FlagDisplayMode
import com.selvirix.rateglance.domain.model.TimestampDisplayMode
import com.selvirix.rateglance.domain.model.WidgetForegroundOverride
import com.selvirix.rateglance.domain.model.WidgetThemeMode
import unnamed.DateRangePart

private const val CONFIG_VM_TAG = "TrendWidgetConfig"

/**
 * Fresh config draft: USD to JPY over seven days, with every percentage at 100 and every display
 * mode automatic. primarySymbol starts at -1, the same value swapCurrencies resets it to.
 */
fun defaultTrendWidgetConfigDraft(): TrendWidgetConfigDraft = TrendWidgetConfigDraft(
    base = "USD",
    quote = "JPY",
    source = 1,
    primarySymbol = -1,
    displayRange = DateRangePart.Days7,
    themeMode = WidgetThemeMode.SYSTEM,
    transparencyPercent = 100,
    foregroundOverride = WidgetForegroundOverride.AUTO,
    displayMode = "AUTO",
    visibleGridRows = 100,
    visibleRailUnits = 100,
    opacity = 100,
    changeIndicatorDisplayMode = ChangeIndicatorDisplayMode.AUTO,
    changeColorMode = ChangeColorMode.AUTO,
    timestampDisplayMode = TimestampDisplayMode.AUTO,
    flagDisplayMode = FlagDisplayMode.AUTO,
    flagScalePercent = 100,
)

/**
 * Swap-button behavior: flip base<>quote and reset the primary symbol to -1.
 */
fun TrendWidgetConfigDraft.swapCurrencies(): TrendWidgetConfigDraft = copy(
    base = quote,
    quote = base,
    primarySymbol = -1,
)
