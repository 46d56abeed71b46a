package com.selvirix.rateglance.domain.model

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * The app's one Json, shared by the Retrofit converters and every stored JSON value. Server bodies
 * and stored settings gain and lose keys between versions, so unknown keys are skipped.
 */
val appJson: Json = Json { configureAppJson(this) }

fun configureAppJson(builder: JsonBuilder) {
    builder.ignoreUnknownKeys = true
    builder.encodeDefaults = true
}
