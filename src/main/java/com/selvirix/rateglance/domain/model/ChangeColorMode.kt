package com.selvirix.rateglance.domain.model

import kotlinx.serialization.Serializable

/** Colour of the change indicator; AUTO uses up/down colours. */
@Serializable
enum class ChangeColorMode { AUTO, BLACK, WHITE }
