/*
 * Checks at runtime that style and pair JSON written by older schema versions still decodes into
 * the current RateListStyle and RateListPair. Four literal fixtures hold the old field sets.
 * verifyIter1Migration decodes them with the shared appJson, checks defaults and kept values field
 * by field, round-trips the decoded objects, and then runs applyLegacyShowMenuBarMigration on old
 * and new style JSON. The checks run in a fixed order, and the first mismatch ends the run as a
 * Failure with a readable reason. The object holds no mutable state, so the check can be repeated
 * freely.
 */
package com.selvirix.rateglance.domain.model

/**
 * schema backward-compat 契约的 fixture + 运行时验证入口：
 * 用旧版 JSON 字面量验证当前模型的反序列化默认值、旧字段值保留、
 * encode/decode round-trip 以及 [applyLegacyShowMenuBarMigration] 的搬迁行为。
 */
internal object RateListConfigMigrationFixture {

    /** Iter1 RateListStyle 字段集 fixture */
    const val ITER1_STYLE_JSON: String = """
        {
            "displayMode": "FLAG_AND_CODE",
            "showMenuBar": true,
            "showChangeIndicator": true,
            "themeMode": "SYSTEM",
            "textScale": 110,
            "rateScale": 120,
            "fgOverride": "WHITE",
            "bold": true,
            "italic": false,
            "bgOpacity": 75
        }
    """

    /** Iter1 RateListPair 字段集 fixture */
    const val ITER1_PAIR_JSON: String = """
        {
            "base": "USD",
            "quote": "JPY",
            "multiplier": 100,
            "decimalPlaces": -1,
            "sortIndex": 0
        }
    """

    /**
     * Iter2 stage1+2 过渡期 RateListPair fixture：在 Iter1 字段集之外
     * 还含已删除的 bold/italic 字段以及 textColor。
     */
    const val ITER2_STAGE1_PAIR_JSON_WITH_DELETED_FIELDS: String = """
        {
            "base": "EUR",
            "quote": "GBP",
            "multiplier": 1,
            "decimalPlaces": 4,
            "sortIndex": 1,
            "bold": true,
            "italic": false,
            "textColor": "INHERIT"
        }
    """

    /** 旧版 showMenuBar=false 的 RateListStyle fixture，用于验证迁移 shim */
    const val ITER1_STYLE_JSON_SHOW_MENU_BAR_FALSE: String = """
        {
            "showMenuBar": false,
            "themeMode": "DARK",
            "textScale": 100,
            "bgOpacity": 100
        }
    """

    /**
     * The outcome of the verifier, which stops at the first failed check instead of collecting all
     * of them.
     */
    sealed interface MigrationResult {
        /**
         * A stateless singleton, returned only when every check in verifyIter1Migration has
         * passed.
         */
        data object Success : MigrationResult
        /**
         * The reason usually names the field, the expected value and the decoded value, so a log
         * line alone shows what diverged.
         */
        data class Failure(val reason: String) : MigrationResult
    }

    /**
     * 解析旧版 fixture 并逐项校验：
     * - 新字段的默认值（flagDisplay / changeIndicatorDisplay / fgColor / bgColor / rowSpacing /
     *   changeColorMode / pair.textColor / menuBarDisplay）
     * - 旧字段值保留
     * - encode → decode round-trip 与原对象相等
     * - [applyLegacyShowMenuBarMigration] 对旧数据的搬迁与对新数据的透传
     *
     * 遇到首个不符项即返回 [MigrationResult.Failure]。
     */
    fun verifyIter1Migration(): MigrationResult {
        // Each decode is wrapped so that a serialization exception becomes a Failure carrying the
        // exception message and does not escape the verifier.
        val style = try {
            appJson.decodeFromString<RateListStyle>(ITER1_STYLE_JSON)
        } catch (e: Exception) {
            return MigrationResult.Failure("RateListStyle parse failed: ${e.message}")
        }
        val pair = try {
            appJson.decodeFromString<RateListPair>(ITER1_PAIR_JSON)
        } catch (e: Exception) {
            return MigrationResult.Failure("RateListPair parse failed: ${e.message}")
        }
        // === 新增字段默认值验证 ===
        if (style.flagDisplay != com.selvirix.rateglance.domain.model.FlagDisplayMode.AUTO)
            return MigrationResult.Failure("style.flagDisplay default 应 AUTO, got ${style.flagDisplay}")
        if (style.changeIndicatorDisplay != com.selvirix.rateglance.domain.model.ChangeIndicatorDisplayMode.AUTO)
            return MigrationResult.Failure("style.changeIndicatorDisplay default 应 AUTO, got ${style.changeIndicatorDisplay}")
        if (style.fgColor != "AUTO") return MigrationResult.Failure("style.fgColor default 应 AUTO, got ${style.fgColor}")
        if (style.bgColor != "AUTO") return MigrationResult.Failure("style.bgColor default 应 AUTO, got ${style.bgColor}")
        // ITER1_STYLE_JSON has no rowSpacing key, so this passes only if the missing field falls
        // back to a default of 100. The neighbouring checks work the same way for the other new
        // style fields.
        if (style.rowSpacing != 100) return MigrationResult.Failure("style.rowSpacing default 应 100, got ${style.rowSpacing}")
        if (style.changeColorMode != com.selvirix.rateglance.domain.model.ChangeColorMode.AUTO)
            return MigrationResult.Failure("style.changeColorMode default 应 AUTO, got ${style.changeColorMode}")
        // ITER1_PAIR_JSON has no textColor key, so the decoded pair must carry the default
        // INHERIT.
        if (pair.textColor != "INHERIT") return MigrationResult.Failure("pair.textColor default 应 INHERIT, got ${pair.textColor}")
        // naive parse 下 menuBarDisplay 走默认 SHOWN
        if (style.menuBarDisplay != MenuBarDisplayMode.SHOWN)
            // The fixture has showMenuBar=true but no menuBarDisplay, so plain decoding is
            // expected to produce the default here. The legacy value is only applied later by the
            // shim.
            return MigrationResult.Failure("style.menuBarDisplay default 应 SHOWN, got ${style.menuBarDisplay}")
        // === 旧字段值保留验证 ===
        if (style.themeMode != WidgetThemeMode.SYSTEM)
            return MigrationResult.Failure("style.themeMode 应 SYSTEM, got ${style.themeMode}")
        // From here on the values come straight from the fixtures, for example textScale 110,
        // bgOpacity 75 and decimalPlaces -1. Each must come back exactly as written.
        if (style.textScale != 110) return MigrationResult.Failure("style.textScale 应 110, got ${style.textScale}")
        if (style.bgOpacity != 75) return MigrationResult.Failure("style.bgOpacity 应 75, got ${style.bgOpacity}")
        if (pair.base != "USD") return MigrationResult.Failure("pair.base 应 USD, got ${pair.base}")
        if (pair.quote != "JPY") return MigrationResult.Failure("pair.quote 应 JPY, got ${pair.quote}")
        if (pair.multiplier != 100) return MigrationResult.Failure("pair.multiplier 应 100, got ${pair.multiplier}")
        if (pair.decimalPlaces != -1) return MigrationResult.Failure("pair.decimalPlaces 应 -1, got ${pair.decimalPlaces}")
        if (pair.sortIndex != 0) return MigrationResult.Failure("pair.sortIndex 应 0, got ${pair.sortIndex}")

        // round-trip 保真（旧字段值不丢）：encode → decode == 原对象
        try {
            // The encoded string goes back through the same serializer, and the result must equal
            // the first decode. This fails if encoding drops or changes a field that decoding
            // accepts.
            val encoded = appJson.encodeToString(RateListStyle.serializer(), style)
            val reparsed = appJson.decodeFromString(RateListStyle.serializer(), encoded)
            if (reparsed != style) return MigrationResult.Failure("style round-trip != original: $style vs $reparsed")
        } catch (e: Exception) {
            return MigrationResult.Failure("style round-trip parse failed: ${e.message}")
        }
        try {
            val encoded = appJson.encodeToString(RateListPair.serializer(), pair)
            val reparsed = appJson.decodeFromString(RateListPair.serializer(), encoded)
            if (reparsed != pair) return MigrationResult.Failure("pair round-trip != original: $pair vs $reparsed")
        } catch (e: Exception) {
            return MigrationResult.Failure("pair round-trip parse failed: ${e.message}")
        }

        // iter2 stage1+2 fixture：含已删除的 bold/italic 字段，parse 不应失败且其余字段值保持原值
        val iter2Pair = try {
            // This parse succeeds only if decoding accepts the extra bold and italic keys in the
            // fixture. The kept fields are then compared one by one.
            appJson.decodeFromString<RateListPair>(
                ITER2_STAGE1_PAIR_JSON_WITH_DELETED_FIELDS
            )
        } catch (e: Exception) {
            return MigrationResult.Failure("iter2 stage1+2 transition pair parse failed: ${e.message}")
        }
        if (iter2Pair.base != "EUR") return MigrationResult.Failure("transitionPair.base 应 EUR")
        if (iter2Pair.quote != "GBP") return MigrationResult.Failure("transitionPair.quote 应 GBP")
        if (iter2Pair.multiplier != 1) return MigrationResult.Failure("transitionPair.multiplier 应 1")
        if (iter2Pair.decimalPlaces != 4) return MigrationResult.Failure("transitionPair.decimalPlaces 应 4")
        if (iter2Pair.sortIndex != 1) return MigrationResult.Failure("transitionPair.sortIndex 应 1")
        if (iter2Pair.textColor != "INHERIT") return MigrationResult.Failure("transitionPair.textColor 应 INHERIT preserved")

        // legacy showMenuBar=false：naive parse 只会得到 default SHOWN，
        // 搬迁语义由 [applyLegacyShowMenuBarMigration] shim 负责
        val legacyShowMenuBarFalseStyle = try {
            // The fixture has showMenuBar=false and no menuBarDisplay. This decode alone does not
            // apply the legacy value.
            appJson.decodeFromString<RateListStyle>(
                ITER1_STYLE_JSON_SHOW_MENU_BAR_FALSE
            )
        } catch (e: Exception) {
            return MigrationResult.Failure("legacy showMenuBar=false style parse failed: ${e.message}")
        }
        // Plain decoding must still give SHOWN. This confirms that the stored false is silently
        // lost without the shim.
        if (legacyShowMenuBarFalseStyle.menuBarDisplay != MenuBarDisplayMode.SHOWN) {
            return MigrationResult.Failure(
                "naive parse 应得 default SHOWN (说明 schema bump silent regress 风险), got ${legacyShowMenuBarFalseStyle.menuBarDisplay}"
            )
        }
        // shim 桥接：raw JSON 含 legacy showMenuBar=false → 覆盖为 HIDDEN
        val shimmedHidden = applyLegacyShowMenuBarMigration(
            rawStyleJson = ITER1_STYLE_JSON_SHOW_MENU_BAR_FALSE,
            style = legacyShowMenuBarFalseStyle,
        )
        // Trace: the raw string parses to an object with no menuBarDisplay key, showMenuBar is the
        // literal false, so the shim returns a copy with HIDDEN.
        if (shimmedHidden.menuBarDisplay != MenuBarDisplayMode.HIDDEN) {
            return MigrationResult.Failure(
                "shim 桥接 false→HIDDEN 失败, got ${shimmedHidden.menuBarDisplay}"
            )
        }
        // shim 桥接：raw JSON 含 legacy showMenuBar=true → 覆盖为 SHOWN
        val shimmedShown = applyLegacyShowMenuBarMigration(
            rawStyleJson = ITER1_STYLE_JSON,
            style = style,
        )
        // ITER1_STYLE_JSON holds showMenuBar=true and no menuBarDisplay, so the shim maps the
        // value to SHOWN. The input style is already SHOWN from plain decoding.
        if (shimmedShown.menuBarDisplay != MenuBarDisplayMode.SHOWN) {
            return MigrationResult.Failure(
                "shim 桥接 true→SHOWN 失败, got ${shimmedShown.menuBarDisplay}"
            )
        }
        // 新数据（已含 menuBarDisplay）走 shim 应保持原值；
        // 构造一个 raw JSON 含 menuBarDisplay 字段的最小 fixture 验证
        val newDataParsed = appJson.decodeFromString<RateListStyle>(
            """{"menuBarDisplay":"HIDDEN","themeMode":"SYSTEM","textScale":100,"bgOpacity":100}"""
        )
        // Unlike the earlier decodes, this one is not wrapped in try, so a parse error would leave
        // verifyIter1Migration as an exception rather than a Failure. The explicit HIDDEN must be
        // read directly without any shim.
        if (newDataParsed.menuBarDisplay != MenuBarDisplayMode.HIDDEN) {
            return MigrationResult.Failure(
                "new data parse 应得 HIDDEN preserved, got ${newDataParsed.menuBarDisplay}"
            )
        }
        // The raw string contains menuBarDisplay, so the shim returns the given style unchanged
        // before it looks up showMenuBar. The literal here must stay identical to the one decoded
        // above.
        val shimmedPassthrough = applyLegacyShowMenuBarMigration(
            rawStyleJson = """{"menuBarDisplay":"HIDDEN","themeMode":"SYSTEM","textScale":100,"bgOpacity":100}""",
            style = newDataParsed,
        )
        if (shimmedPassthrough.menuBarDisplay != MenuBarDisplayMode.HIDDEN) {
            return MigrationResult.Failure(
                "shim 不应 touch 新数据 menuBarDisplay (含字段), got ${shimmedPassthrough.menuBarDisplay}"
            )
        }
        // Reached only after all fixtures have decoded and every comparison and shim check above
        // has passed.
        return MigrationResult.Success
    }
}
