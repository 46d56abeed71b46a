package com.selvirix.rateglance.domain.model

import kotlinx.serialization.Serializable

/** Whether widget rows show currency flags. */
@Serializable
enum class FlagDisplayMode { AUTO, HIDDEN }
