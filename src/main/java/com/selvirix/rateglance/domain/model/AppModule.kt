package com.selvirix.rateglance.domain.model

/** App module whose version a version check looks up. */
enum class AppModule { PHONE, WEAR }
