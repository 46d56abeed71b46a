package com.selvirix.rateglance.phone.widget

const val WIDGET_RATE_PREMIUM_REQUIRED = "PREMIUM_REQUIRED"

/**
 * 위젯에 "데이터 없음" CTA 를 노출할지를 결정하는 순수 판정들.
 *
 * - 금액 모드: 프리미엄 + 통화가 있는데도 환율 캐시가 비어 있음.
 * - 비율 모드: 프리미엄 + 페어가 있는데 환율이 있는(rate > 0) 페어 행이 하나도 없음.
 */
internal fun CalcWidgetSnapshot.hasNoRateData(): Boolean =
    isPremium && currencies.isNotEmpty() &&
        CalcWidgetMath.parseRatesCache(ratesCache).isEmpty()

internal fun RateListWidgetSnapshot.hasNoRateData(): Boolean {
    if (!renderState.isPremium || pairs.isEmpty()) return false
    val rows = renderState.rows
    // Rows with a rate of zero or less count as missing, and an empty row list also gives true.
    return rows.none { it.rate > 0.0 }
}

/** 설정 대기 → 잠금 → 그리기 순으로 이번 위젯 갱신 단계를 정한다. */
fun rateWidgetPassStep(
    configBase: String?,
    rate: String?,
    unlocked: Boolean,
    withinFreeSet: Boolean
): RateWidgetPassStep {
    // Setup is checked before the lock, so a widget with neither base nor rate never shows the
    // lock, even when not unlocked.
    if (widgetAwaitsSetup(configBase, rate)) return RateWidgetPassStep.AWAIT_SETUP
    if (!unlocked && !withinFreeSet) return RateWidgetPassStep.LOCK
    return RateWidgetPassStep.PAINT
}

/** 데이터 없음 컨트롤은 미리보기에서는 숨긴다. */
internal fun showsNoDataControl(noData: Boolean, preview: Boolean): Boolean =
    noData && !preview

/** 기준 설정과 환율이 모두 없으면 아직 설정 전이다. */
fun widgetAwaitsSetup(configBase: String?, rate: String?): Boolean =
    configBase == null && rate == null
