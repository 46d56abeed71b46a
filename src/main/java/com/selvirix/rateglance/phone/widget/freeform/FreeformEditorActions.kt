package com.selvirix.rateglance.phone.widget.freeform

import kotlin.Function0
import kotlin.Function2
/** 에디터 액션 — 편집 + 되돌리기. */
class FreeformEditorActions(
    val edit: Function2<String?, (FreeformLayoutConfig) -> FreeformLayoutConfig, Unit>,
    val undo: Function0<Unit>
)
