/*
 * A row of equal-width selectable tiles, one per option, for any option type. A tap passes that
 * option to onSelect, and the tile whose option equals selected is drawn raised, with a thicker
 * primary border and primary semibold text.
 */
package com.selvirix.rateglance.phone.widget.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * One chip per option in a row, the selected one outlined; written from its calls in the config
 * screens (options, selected option, label of an option, selection callback).
 */
@Composable
fun <T> WidgetTwoChoiceRow(
    options: List<T>,
    selected: T,
    label: @Composable (T) -> String,
    onSelect: (T) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        for (option in options) {
            // Options are compared with ==, so if several options are equal to selected, every one
            // of them shows as selected.
            val isSelected = option == selected
            // Every tile takes weight 1f, so two options each get half the width minus the 8 dp
            // gap.
            Surface(
                onClick = { onSelect(option) },
                modifier = Modifier.weight(1f),
                shape = MaterialTheme.shapes.medium,
                tonalElevation = if (isSelected) 4.dp else 0.dp,
                border = BorderStroke(
                    if (isSelected) 2.dp else 1.dp,
                    if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant,
                ),
            ) {
                // The label is composable and read once per option, so it can resolve string
                // resources; long labels wrap within the tile.
                Text(
                    text = label(option),
                    modifier = Modifier.padding(vertical = 14.dp),
                    color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                    fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}
