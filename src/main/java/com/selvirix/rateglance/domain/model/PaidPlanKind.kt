package com.selvirix.rateglance.domain.model

/** What kind of paid plan, if any, grants premium. */
enum class PaidPlanKind { NONE, SUBSCRIPTION, LIFETIME, UNKNOWN }
