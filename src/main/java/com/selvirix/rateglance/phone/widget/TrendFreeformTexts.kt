/*
 * Display strings for a freeform trend widget (codes, labels, rate, reverse, timestamp, range
 * change, min and max) with two booleans that mark the flags or the change as hidden.
 */
package com.selvirix.rateglance.phone.widget

/**
 * rangeLabels is a List, so this type fixes no count of range labels.
 */
data class TrendFreeformTexts(
    val baseCode: String,
    val quoteCode: String,
    val baseLabel: String,
    val quoteLabel: String,
    val rate: String,
    val reverse: String,
    val timestamp: String,
    val rangeChange: String,
    val min: String,
    val max: String,
    val flagsHidden: Boolean,
    val changeHidden: Boolean,
    val minLabel: String,
    val maxLabel: String,
    val rangeLabels: List<String>,
)
