package com.selvirix.rateglance.phone.widget.freeform

/** 기본 앵커 약칭. */
private val START = FreeformAnchor.START

/**
 * These shorthands are private to this file.
 */
private val END = FreeformAnchor.END
