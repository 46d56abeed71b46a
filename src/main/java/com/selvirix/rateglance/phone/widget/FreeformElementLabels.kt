/*
 * Builds the labelled element lists for the rate-card and trend freeform layout editors. Each
 * entry finds its spec in the matching element catalogue by the last id in its id list. It pairs
 * that spec with a localized label, read through stringResource, so the builders must run inside
 * composition. It also takes a string resource for the element's color setting, chosen from the
 * spec's color role. The resulting FreeformElementUi keeps the ids, spec, label and color-label
 * resource together for the editor.
 */
package com.selvirix.rateglance.phone.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.selvirix.rateglance.R
import com.selvirix.rateglance.phone.widget.freeform.FreeformColorRole
import com.selvirix.rateglance.phone.widget.freeform.FreeformElementSpec
import com.selvirix.rateglance.phone.widget.freeform.FreeformElementUi
import com.selvirix.rateglance.phone.widget.freeform.RateFreeformElements
import com.selvirix.rateglance.phone.widget.freeform.TrendFreeformElements

/**
 * TEXT, SUB_TEXT and NONE share the foreground-override label. Because this when has no else
 * branch, a new color role needs a case here before the code compiles.
 */
private fun colorLabelRes(spec: FreeformElementSpec): Int = when (spec.colorRole) {
    FreeformColorRole.RATE -> R.string.widget_rate_color
    FreeformColorRole.TEXT -> R.string.widget_fg_override
    FreeformColorRole.SUB_TEXT -> R.string.widget_fg_override
    FreeformColorRole.CHANGE -> R.string.widget_rate_list_change_color_section
    FreeformColorRole.ACCENT -> R.string.widget_custom_layout_icon_color
    FreeformColorRole.CHART_LINE -> R.string.widget_custom_layout_line_color
    FreeformColorRole.NONE -> R.string.widget_fg_override
}

private fun entry(
    specs: List<FreeformElementSpec>,
    ids: List<String>,
    label: String,
): FreeformElementUi {
    // The spec is chosen by the last id only, and first throws when no spec has that id. An empty
    // ids list makes last throw. For listOf("min", "max"), the "max" spec supplies the color role
    // while ids keeps both entries.
    val spec = specs.first { it.id == ids.last() }
    return FreeformElementUi(
        ids = ids,
        spec = spec,
        label = label,
        colorLabelRes = colorLabelRes(spec),
    )
}

/**
 * The rate editor's entries follow the order of this listOf, and every id must exist in
 * RateFreeformElements.ALL.
 */
@Composable
internal fun rateFreeformElementUis(): List<FreeformElementUi> {
    val specs = RateFreeformElements.ALL
    return listOf(
        entry(specs, listOf("rate"), stringResource(R.string.widget_custom_layout_element_rate)),
        entry(specs, listOf("pair"), stringResource(R.string.widget_custom_layout_element_pair)),
        entry(specs, listOf("baseFlag"), stringResource(R.string.widget_custom_layout_element_base_flag)),
        entry(specs, listOf("quoteFlag"), stringResource(R.string.widget_custom_layout_element_quote_flag)),
        entry(specs, listOf("unit"), stringResource(R.string.widget_custom_layout_element_unit)),
        entry(specs, listOf("change"), stringResource(R.string.widget_rate_list_change_display_section)),
        entry(specs, listOf("time"), stringResource(R.string.widget_timestamp_display_section)),
        entry(specs, listOf("brand"), stringResource(R.string.app_name)),
        entry(specs, listOf("refresh"), stringResource(R.string.widget_refresh)),
    )
}

/**
 * Ids here must exist in TrendFreeformElements.ALL. Unlike the rate list, this one has separate
 * base and quote pair parts, a swap entry and a combined min/max entry.
 */
@Composable
internal fun trendFreeformElementUis(): List<FreeformElementUi> {
    val specs = TrendFreeformElements.ALL
    // Min and max appear as a single entry, so their two labels are joined with " · ".
    val minMaxLabel = stringResource(R.string.history_min_label) + " · " + stringResource(R.string.history_max_label)
    return listOf(
        entry(specs, listOf("chart"), stringResource(R.string.widget_custom_layout_element_chart)),
        entry(specs, listOf("rate"), stringResource(R.string.widget_custom_layout_element_rate)),
        entry(specs, listOf("baseFlag"), stringResource(R.string.widget_custom_layout_element_base_flag)),
        entry(specs, listOf("pairBase"), stringResource(R.string.widget_base_currency)),
        entry(specs, listOf("pairSwap"), stringResource(R.string.history_swap_pair_cd)),
        entry(specs, listOf("quoteFlag"), stringResource(R.string.widget_custom_layout_element_quote_flag)),
        entry(specs, listOf("pairQuote"), stringResource(R.string.widget_quote_currency)),
        entry(specs, listOf("change"), stringResource(R.string.widget_rate_list_change_display_section)),
        entry(specs, listOf("reverse"), stringResource(R.string.widget_custom_layout_element_reverse)),
        entry(specs, listOf("min", "max"), minMaxLabel),
        entry(specs, listOf("ranges"), stringResource(R.string.widget_custom_layout_element_ranges)),
        entry(specs, listOf("time"), stringResource(R.string.widget_timestamp_display_section)),
        entry(specs, listOf("brand"), stringResource(R.string.app_name)),
        entry(specs, listOf("refresh"), stringResource(R.string.widget_refresh)),
        entry(specs, listOf("settings"), stringResource(R.string.widget_settings)),
    )
}
