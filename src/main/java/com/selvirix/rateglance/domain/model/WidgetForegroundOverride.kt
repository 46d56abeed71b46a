package com.selvirix.rateglance.domain.model

import kotlinx.serialization.Serializable

/** Fixed foreground colour of a widget; AUTO takes it from the theme. */
@Serializable
enum class WidgetForegroundOverride { AUTO, WHITE, BLACK }
