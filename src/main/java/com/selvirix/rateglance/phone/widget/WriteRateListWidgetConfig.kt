package com.selvirix.rateglance.phone.widget

import com.selvirix.rateglance.domain.model.RateListPair

// Helper: Write config to storage
internal fun writeRateListWidgetConfig(
    store: RateListWidgetStateStore,
    appWidgetId: Int,
    orderedPairs: List<RateListPair>,
    draft: RateListWidgetPreviewDraft,
) { store.writeConfig(appWidgetId, orderedPairs, draft.style) }
