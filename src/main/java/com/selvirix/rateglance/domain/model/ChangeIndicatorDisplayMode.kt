package com.selvirix.rateglance.domain.model

import kotlinx.serialization.Serializable

/** Whether widget rows show the change indicator. */
@Serializable
enum class ChangeIndicatorDisplayMode { AUTO, HIDDEN }
