package com.selvirix.rateglance.domain.model

import kotlinx.serialization.Serializable

/** Whether the widget shows the time of its rates. */
@Serializable
enum class TimestampDisplayMode { AUTO, HIDDEN }
