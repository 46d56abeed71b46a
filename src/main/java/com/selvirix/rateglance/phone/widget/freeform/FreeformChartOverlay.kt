package com.selvirix.rateglance.phone.widget.freeform

/** 자유 배치 차트 위 오버레이 — 마커 위치, 판독 줄, 플롯 경계, 넛지/닫기 표시 여부. */
data class FreeformChartOverlay(
    val markerFraction: Float?,
    val readoutLines: List<String>,
    /** 플롯 좌/우·하단 경계(캔버스 대비 비율). */
    val plotLeftFraction: Float,
    val plotRightFraction: Float,
    val plotBottomFraction: Float,
    val showNudges: Boolean,
    val showClose: Boolean
)
