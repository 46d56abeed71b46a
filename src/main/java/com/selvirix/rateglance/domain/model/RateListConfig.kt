package com.selvirix.rateglance.domain.model

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * schema migration shim：把旧版 `showMenuBar: Boolean` 字段值显式搬迁
 * 到新 `menuBarDisplay: MenuBarDisplayMode`（SHOWN/HIDDEN）。
 *
 * 背景：
 * `showMenuBar → menuBarDisplay` 是字段重命名 + enum 化，单纯 default 不够：若旧数据
 * showMenuBar=false，naive parse 后会被映射成 default SHOWN（用户原意被静默修改）。
 *
 * 实施要点：
 * - **先 naive parse**（字段缺失 → default）拿到 style 实例
 * - **再 shim 覆盖**：原始 raw JSON 含 `showMenuBar` → 手动 map 到对应 enum
 *
 * 触发时机：
 * - 仅在 raw JSON 含 `showMenuBar` 且**不**含 `menuBarDisplay` 时触发
 * - raw JSON 无法解析为 JsonObject、已含 `menuBarDisplay` 或不含 `showMenuBar` 时原样返回 style
 *
 * `showMenuBar` 不是 boolean 字面量时抛出异常。
 */
internal fun applyLegacyShowMenuBarMigration(
    rawStyleJson: String,
    style: RateListStyle,
): RateListStyle {
    // Unparsable text and a non-object root such as an array both end inside runCatching, so the
    // style passes through unchanged instead of failing.
    val rawObj = runCatching {
        appJson.decodeFromString(JsonElement.serializer(), rawStyleJson).jsonObject
    }.getOrNull() ?: return style
    // An explicit menuBarDisplay wins even when showMenuBar is still present, so data written
    // after the rename is never overridden.
    if (rawObj.containsKey("menuBarDisplay")) return style
    val legacy = rawObj["showMenuBar"] ?: return style
    // 显式覆盖语义：旧数据 showMenuBar=false → HIDDEN；旧数据 showMenuBar=true → SHOWN
    val legacyShouldShow = legacy.jsonPrimitive.boolean
    return style.copy(
        menuBarDisplay = if (legacyShouldShow) MenuBarDisplayMode.SHOWN else MenuBarDisplayMode.HIDDEN,
    )
}
