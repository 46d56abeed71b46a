package com.selvirix.rateglance.phone.widget.freeform

/**
 * 요소 색 값의 어휘.
 *  - [AUTO] — 자동 색.
 *  - [WHITE]/[BLACK] — 흰색·검은색 고정.
 *  - 그 외 — `AARRGGBB` 8자리 16진 ARGB 직접 지정.
 */
object FreeformColor {
    const val AUTO = "AUTO"
    const val WHITE = "WHITE"
    const val BLACK = "BLACK"

    private val HEX_8 = Regex("[0-9A-Fa-f]{8}")

    /**
     * RGB 가중 휘도(0~1)가 0.5 미만이면 어두운 색으로 본다. 알파는 무시한다.
     */
    fun isDarkArgb(argb: Int): Boolean {
        val r = (argb shr 16) and 0xFF
        val g = (argb shr 8) and 0xFF
        val b = argb and 0xFF
        // Example: pure red gives 0.299, so it counts as dark. Gray 0x808080 gives about 0.502,
        // just light.
        return (0.299 * r + 0.587 * g + 0.114 * b) / 255.0 < 0.5
    }

    /** 저장 전 정규화 — [AUTO]와 어휘 밖 값은 `null`, 16진 값은 대문자로. */
    fun normalize(raw: String?): String? =
        when {
            raw == null -> null
            raw == AUTO -> null
            raw == WHITE || raw == BLACK -> raw
            // Hex is stored uppercase, so "ff00aabb" and "FF00AABB" become one value.
            HEX_8.matches(raw) -> raw.uppercase()
            else -> null
        }

    /**
     * 8자리 16진 값만 대문자로 남기고 그 외는 `null`.
     */
    fun normalizeHexOnly(raw: String?): String? =
        raw?.takeIf { HEX_8.matches(it) }?.uppercase()

    /**
     * 정규화된 값 → ARGB(Int). `null`과 [AUTO]는 `null`, 해석할 수 없는 값도 `null`.
     */
    fun toArgb(normalized: String?): Int? =
        when (normalized) {
            null, AUTO -> null
            // These literals are Long because they exceed Int range. toInt keeps the bit pattern.
            WHITE -> 0xFFFFFFFF.toInt()
            BLACK -> 0xFF000000.toInt()
            else -> normalized.toLongOrNull(16)?.toInt()
        }
}
