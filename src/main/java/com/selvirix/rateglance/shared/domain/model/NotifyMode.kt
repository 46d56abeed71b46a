package com.selvirix.rateglance.shared.domain.model

import kotlinx.serialization.Serializable

/**
 * 알림 발송 정책.
 *
 * - [Hysteresis]: 기본값
 * - [Once]: 1 회 trigger
 * - [Always]: 조건 유지 중이면 계속 발송
 * - [Cooldown]: trigger 후 [AlertRule.cooldownMinutes] 동안 재알림 억제
 */
@Serializable
enum class NotifyMode { Hysteresis, Once, Always, Cooldown }
