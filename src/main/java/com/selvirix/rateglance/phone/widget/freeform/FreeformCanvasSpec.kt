package com.selvirix.rateglance.phone.widget.freeform

import android.graphics.Bitmap

/**
 * 자유 배치 캔버스의 렌더 입력 사양.
 */
data class FreeformCanvasSpec(
    val widthPx: Int,
    val heightPx: Int,
    val density: Float,
    val layout: FreeformResolvedLayout,
    val content: Map<String, FreeformElementContent>,
    val palette: FreeformPalette,
    val colorArgb: Map<String, Int>,
    val flags: Map<String, Bitmap>,
    val chart: Bitmap?,
    /** 차트 오버레이 — null이면 오버레이 없음. */
    val chartOverlay: FreeformChartOverlay?,
    val icons: Map<String, FreeformIcon>,
    val selectedRangeIndex: Int,
    val backgroundArgb: Int,
    val cornerRadiusDp: Float?
)
