/*
 * Maps refresh intervals to integer codes and back.
 */
package com.selvirix.rateglance.domain.model

enum class RefreshMode(val value: Int) {
    ONCE_PER_DAY(0),
    ONCE_PER_HOUR(1),
    ONCE_PER_30_MINUTES(2),
    ONCE_PER_15_MINUTES(3);

    companion object {
        /**
         * Decodes by explicit code rather than ordinal; any unrecognised code, such as 7 or -1,
         * yields ONCE_PER_DAY.
         */
        fun fromValue(value: Int): RefreshMode = when (value) {
            0 -> ONCE_PER_DAY
            1 -> ONCE_PER_HOUR
            2 -> ONCE_PER_30_MINUTES
            3 -> ONCE_PER_15_MINUTES
            else -> ONCE_PER_DAY
        }
    }
}
