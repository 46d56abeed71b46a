package com.selvirix.rateglance.domain.model

import kotlinx.serialization.Serializable

/** Whether the widget shows its menu bar. */
@Serializable
enum class MenuBarDisplayMode { SHOWN, HIDDEN }
