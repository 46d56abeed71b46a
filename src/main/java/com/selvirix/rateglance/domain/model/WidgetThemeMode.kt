package com.selvirix.rateglance.domain.model

import kotlinx.serialization.Serializable

/** Widget colour theme; SYSTEM follows the device's night mode. */
@Serializable
enum class WidgetThemeMode { SYSTEM, LIGHT, DARK }
