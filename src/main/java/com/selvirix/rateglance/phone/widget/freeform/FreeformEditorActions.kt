package com.selvirix.rateglance.phone.widget.freeform

import kotlin.Function0 as h01
import kotlin.Function2 as l01

/** 에디터 액션 — 편집 + 되돌리기. */
class FreeformEditorActions(
    val edit: l01<String?, (FreeformLayoutConfig) -> FreeformLayoutConfig, Unit>,
    val undo: h01<Unit>
)
