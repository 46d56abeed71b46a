package com.selvirix.rateglance.shared.domain.model

import kotlinx.serialization.Serializable

/**
 * 사용자가 등록한 알림 규칙.
 *
 * - [condition]: 트리거 조건 ([AlertCondition.Above] / [AlertCondition.Below] / [AlertCondition.Cross])
 * - [lastTriggerArmed]: hysteresis 상태.
 *     - `true` = arm 상태 (다음 trigger 허용)
 *     - `false` = disarmed
 *     - `null` = 미초기화
 * - [enabled]: 일시 비활성 토글
 * - [pairKey]: `from_to` 형식의 복합 키 (저장은 개별 필드 사용)
 */
@Serializable
data class AlertRule(
    @JvmField
    val id: String,
    @JvmField
    val from: String,
    @JvmField
    val to: String,
    @JvmField
    val threshold: Double,
    @JvmField
    val condition: AlertCondition,
    @JvmField
    val enabled: Boolean = true,
    @JvmField
    val createdAtMs: Long,
    @JvmField
    val lastTriggerArmed: Boolean? = null,
    @JvmField
    val notifyMode: NotifyMode = NotifyMode.Hysteresis,
    /** [NotifyMode.Cooldown] 전용. 한 번 trigger 된 뒤 이 분 수 안에는 재알림 금지. */
    @JvmField
    val cooldownMinutes: Int? = null,
    /** Cooldown 타이머. 마지막 trigger 의 epoch·ms. */
    @JvmField
    val lastNotifiedMs: Long? = null,
) {
    /**
     * Computed on every read with no backing field, so serialization never writes it. For example,
     * from "USD" and to "KRW" give "USD_KRW".
     */
    val pairKey: String get() = "${from}_${to}"

    companion object {
        /**
         * Java's copy of [rule] with the enabled flag, the armed state and the last notification
         * time replaced where their bit (5, 7, 10, in field order) of [mask] is clear.
         */
        @JvmStatic
        fun copy(rule: AlertRule, enabled: Boolean, lastTriggerArmed: Boolean?, lastNotifiedMs: Long?, mask: Int): AlertRule =
            rule.copy(
                enabled = if (mask and (1 shl 5) != 0) rule.enabled else enabled,
                lastTriggerArmed = if (mask and (1 shl 7) != 0) rule.lastTriggerArmed else lastTriggerArmed,
                lastNotifiedMs = if (mask and (1 shl 10) != 0) rule.lastNotifiedMs else lastNotifiedMs,
            )
    }
}
