package com.selvirix.rateglance.phone.widget.freeform

/** 多行文字框高度：首行外框高度再加其余各行的行高。 */
fun freeformTextBoxHeight(
  top: Float,
  ascent: Float,
  descent: Float,
  bottom: Float,
  lines: Int,
): Float = (bottom - top) + (descent - ascent) * (lines.coerceAtLeast(1) - 1)

/** 按常规（非中等）字重测量文字。 */
fun FreeformTextMeasurer.measure(
  text: String,
  fontSizeDp: Float,
  bold: Boolean,
  italic: Boolean,
): FreeformSizeDp =
  measure(text, fontSizeDp, bold, italic, false)
