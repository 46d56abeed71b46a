/*
 * Holds the freeform layout format version and derives a dark-mode override from the configured
 * background color.
 */
package com.selvirix.rateglance.phone.widget.freeform

const val FREEFORM_LAYOUT_VERSION = 3

/** 启用时按背景色判断是否为深色；未启用或背景色无法解析时为 null。 */
fun freeformDarkOverride(config: FreeformLayoutConfig?): Boolean? =
  if (config == null || !config.enabled) null else FreeformColor.toArgb(config.backgroundColor)?.let(FreeformColor::isDarkArgb)
