package com.selvirix.rateglance.shared.domain.model

import kotlinx.serialization.Serializable

/**
 * 환율 알림의 트리거 조건.
 *
 * 기준값은 [AlertRule.threshold] 에 따로 저장된다.
 */
@Serializable
enum class AlertCondition { Above, Below, Cross }
