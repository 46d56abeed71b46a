package com.selvirix.rateglance.phone.widget.freeform

import unnamed.h01
import unnamed.l01

/** 에디터 액션 — 편집 + 되돌리기. */
class FreeformEditorActions(
    val edit: l01,
    val undo: h01
)
