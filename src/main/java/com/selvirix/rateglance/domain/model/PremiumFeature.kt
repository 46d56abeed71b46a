package com.selvirix.rateglance.domain.model

/** Features behind the premium gate; each can also be bought alone (see [AlacarteCatalog]). */
enum class PremiumFeature { ALERTS, CALC_WIDGET, RATE_LIST_WIDGET, RATE_WIDGETS }
