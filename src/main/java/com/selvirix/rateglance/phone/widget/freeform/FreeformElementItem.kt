/*
 * Draws one element of a lazy list as a filter chip, looked up by index in items. The chip shows
 * the element's label on a single line, ending in an ellipsis if it is too long. It is selected
 * when the element's id equals the id of selected. When isHidden reports the element hidden for
 * the given config, variant and layout, a small crossed-eye icon with hiddenLabel as its
 * description leads the chip. Tapping the chip passes the element's id to onSelect.
 */
package com.selvirix.rateglance.phone.widget.freeform

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlin.String
import kotlin.String as FreeformElementId

internal class FreeformElementItem(
    private val items: List<FreeformElementUi>,
    private val config: FreeformLayoutConfig,
    private val variant: FreeformVariant,
    private val layout: FreeformResolvedLayout,
    private val selected: FreeformElementUi,
    private val onSelect: (FreeformElementId) -> Unit,
    private val hiddenLabel: String
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val ui = items[index]
        val hidden = isHidden(ui, config, variant, layout)
        // Comparing ids rather than whole objects keeps the chip selected when the selected
        // element is an edited copy.
        val isSelected = ui.id == selected.id
        // The click lambda is remembered per onSelect and ui, so recomposition reuses it until
        // either of them changes.
        FilterChip(
            selected = isSelected,
            onClick = remember(onSelect, ui) { { onSelect(ui.id) } },
            label = { Text(ui.label, maxLines = 1, overflow = TextOverflow.Ellipsis) },
            leadingIcon = if (hidden) {
                { Icon(Icons.Outlined.VisibilityOff, hiddenLabel, Modifier.size(16.dp)) }
            } else null
        )
    }
}
