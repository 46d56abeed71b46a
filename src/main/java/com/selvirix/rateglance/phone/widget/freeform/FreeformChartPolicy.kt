package com.selvirix.rateglance.phone.widget.freeform

/**
 * 자유 배치 차트의 축 눈금·판독 줄 배치 정책.
 */
object FreeformChartPolicy {
    /** 축 눈금을 그리는 최소 폭/높이(dp). */
    const val AXES_MIN_WIDTH_DP = 120f
    /**
     * Both checks use >=, so exactly 120 x 56 dp shows axes. The 220 dp cutoff also switches
     * readout splitting.
     */
    const val AXES_MIN_HEIGHT_DP = 56f

    /** 이 폭(dp) 미만이면 좁은 캔버스로 본다. */
    const val WIDE_X_TICKS_MAX_WIDTH_DP = 220f

    /** 폭·높이가 모두 최소치 이상일 때만 축을 그린다. */
    fun showsAxes(
        widthDp: Float,
        heightDp: Float
    ): Boolean =
        widthDp >= AXES_MIN_WIDTH_DP &&
            heightDp >= AXES_MIN_HEIGHT_DP

    /** 좁은 폭이면 [narrowCount], 아니면 [roomyCount]개의 x 눈금. */
    fun xTickCount(
        widthDp: Float,
        narrowCount: Int,
        roomyCount: Int
    ): Int =
        if (widthDp < WIDE_X_TICKS_MAX_WIDTH_DP) narrowCount else roomyCount

    /** 좁은 폭이면 판독 값을 여러 줄로 나눈다. */
    fun readoutSplitsLines(widthDp: Float): Boolean = widthDp < WIDE_X_TICKS_MAX_WIDTH_DP
}
