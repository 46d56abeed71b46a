package com.selvirix.rateglance.shared.domain.model

import kotlinx.serialization.Serializable

/**
 * 사용자가 등록한 위젯용 통화쌍.
 */
@Serializable
data class CurrencyPair(
    val id: String,
    val baseCurrency: String,
    val quoteCurrency: String,
    val displayOrder: Int = 0,
    /**
     * 환율 기준 단위.
     *
     * **의미**: "1 BASE 당 값" 이 아니라 "`unit` BASE 당 값" 을 표시한다.
     * unit 은 순수 표시 단위이며 환율값은 그대로.
     */
    val unit: Int = 1,
    /**
     * 소수점 자리수. -1 = 자동, 그 외 = 사용자 지정.
     */
    val decimalPlaces: Int = -1,
)
