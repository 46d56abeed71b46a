/*
 * Decides from the widget's width which optional row columns to show. Each column needs its mode
 * set to AUTO and a width of at least its base value plus a margin that grows with flag scale.
 */
@file:JvmName("RateListWidgetRemoteViewsServiceKt")

package com.selvirix.rateglance.phone.widget

import android.os.Build
import com.selvirix.rateglance.domain.model.ChangeIndicatorDisplayMode
import com.selvirix.rateglance.domain.model.FlagDisplayMode

internal fun resolveRateListWidgetRowCascade(
    widthDp: Int,
    flagScale: Int,
    flagDisplay: FlagDisplayMode,
    changeIndicatorDisplay: ChangeIndicatorDisplayMode,
    sdkInt: Int = Build.VERSION.SDK_INT,
): RateListWidgetRowCascade {
  // Twice the extra flag budget this scale needs over scale 100. At scale 100 the margin is 0, so
  // flags appear from 140dp and the change indicator from 220dp.
  val flagThreshold =
      (
          WidgetFlagSizing.rateListFlagBudgetDp(shown = true, flagScale, sdkInt) -
              WidgetFlagSizing.rateListFlagBudgetDp(shown = true, persisted = 100, sdkInt)
      ) * 2
  val showFlags = flagDisplay == FlagDisplayMode.AUTO && widthDp >= flagThreshold + 140
  val showChange =
      changeIndicatorDisplay == ChangeIndicatorDisplayMode.AUTO && widthDp >= flagThreshold + 220
  return RateListWidgetRowCascade(showFlags = showFlags, showChange = showChange)
}
