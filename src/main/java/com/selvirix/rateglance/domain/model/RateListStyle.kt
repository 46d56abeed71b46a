package com.selvirix.rateglance.domain.model

import kotlinx.serialization.Serializable

// 환율 목록 표시 스타일 설정
@Serializable
data class RateListStyle(
    val flagDisplay: FlagDisplayMode = FlagDisplayMode.AUTO,
    val changeIndicatorDisplay: ChangeIndicatorDisplayMode = ChangeIndicatorDisplayMode.AUTO,
    val menuBarDisplay: MenuBarDisplayMode = MenuBarDisplayMode.SHOWN,
    val themeMode: WidgetThemeMode = WidgetThemeMode.SYSTEM,
    val textScale: Int = 100,
    val rowSpacing: Int = 100,
    val timestampDisplay: TimestampDisplayMode = TimestampDisplayMode.AUTO,
    val flagScale: Int = 100,
    val fgColor: String = "AUTO",
    val bgColor: String = "AUTO",
    val changeColorMode: ChangeColorMode = ChangeColorMode.AUTO,
    val bgOpacity: Int = 100,
)
