package com.selvirix.rateglance.domain.model

/** Colour theme of the app; SYSTEM follows the device's night mode. */
enum class AppTheme { SYSTEM, LIGHT, DARK, NAVY_GOLD }
