package com.selvirix.rateglance.domain.model

import kotlinx.serialization.Serializable

/** What kind of paid plan, if any, grants premium. */
@Serializable
enum class PaidPlanKind { NONE, SUBSCRIPTION, LIFETIME, UNKNOWN }
