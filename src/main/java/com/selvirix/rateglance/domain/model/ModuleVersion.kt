package com.selvirix.rateglance.domain.model

import kotlinx.serialization.Serializable

/** One module's version code and name. */
@Serializable
data class ModuleVersion(
    val versionCode: Int,
    val versionName: String,
)
