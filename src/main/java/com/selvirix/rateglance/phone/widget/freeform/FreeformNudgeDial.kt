/*
 * Draws a round control with eight arrow buttons around a ring and a home button in the middle,
 * for moving something one step at a time in any of eight directions. Each entry of SPOKES gives a
 * button its unit step (dx, dy), its icon and its spoken label. FreeformNudgeDial places each
 * button with ringOffset and reports its step through onNudge, while the middle button calls
 * onCenterClick. The enabled flag is shared by all nine buttons. The small helpers that return
 * Unit typed as Any draw a spoke's arrow, pass a step to a callback and set accessibility labels.
 */
package com.selvirix.rateglance.phone.widget.freeform

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.East
import androidx.compose.material.icons.rounded.Home
import androidx.compose.material.icons.rounded.North
import androidx.compose.material.icons.rounded.NorthEast
import androidx.compose.material.icons.rounded.NorthWest
import androidx.compose.material.icons.rounded.South
import androidx.compose.material.icons.rounded.SouthEast
import androidx.compose.material.icons.rounded.SouthWest
import androidx.compose.material.icons.rounded.West
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.selvirix.rateglance.R
import kotlin.math.cos
import kotlin.math.sin

/**
 * Spokes run clockwise from straight up. dx grows to the right and dy grows downward, so up is (0,
 * -1) and up-right is (1, -1). Each component is -1, 0 or 1, and no entry is (0, 0).
 */
private val SPOKES = buildList {
    add(
        DialSpoke(
            0,
            -1,
            Icons.Rounded.North,
            R.string.widget_custom_layout_move_up,
        ),
    )
    add(
        DialSpoke(
            1,
            -1,
            Icons.Rounded.NorthEast,
            R.string.widget_custom_layout_move_up_right,
        ),
    )
    add(
        DialSpoke(
            1,
            0,
            Icons.Rounded.East,
            R.string.widget_custom_layout_move_right,
        ),
    )
    add(
        DialSpoke(
            1,
            1,
            Icons.Rounded.SouthEast,
            R.string.widget_custom_layout_move_down_right,
        ),
    )
    add(
        DialSpoke(
            0,
            1,
            Icons.Rounded.South,
            R.string.widget_custom_layout_move_down,
        ),
    )
    add(
        DialSpoke(
            -1,
            1,
            Icons.Rounded.SouthWest,
            R.string.widget_custom_layout_move_down_left,
        ),
    )
    add(
        DialSpoke(
            -1,
            0,
            Icons.Rounded.West,
            R.string.widget_custom_layout_move_left,
        ),
    )
    add(
        DialSpoke(
            -1,
            -1,
            Icons.Rounded.NorthWest,
            R.string.widget_custom_layout_move_up_left,
        ),
    )
}

/**
 * onNudge receives the clicked spoke's dx and dy as they are. Nothing here adds them up or limits
 * them, so any bounds belong to the caller.
 */
@Composable
fun FreeformNudgeDial(
    enabled: Boolean,
    onNudge: (dx: Int, dy: Int) -> Unit,
    onCenterClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val dialColor = MaterialTheme.colorScheme.surfaceVariant
    val arrowColor = MaterialTheme.colorScheme.onSurfaceVariant
    // The Box centres every child, so each ring offset below is measured from the dial's middle,
    // and the home button sits there with no offset.
    Box(
        modifier = modifier
            .size(DIAL_DP.dp)
            .background(dialColor, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        for (spoke in SPOKES) {
            // The label is resolved here, in composable scope, because the semantics block below
            // is not composable and cannot call stringResource.
            val spokeLabel = stringResource(spoke.labelRes)
            val offset = ringOffset(spoke.angleDeg)
            // With RING_RADIUS_DP 58 and ARROW_BUTTON_DP 44, a spoke's inner edge is 58 - 22 = 36
            // dp from centre. That clears the home button's 28 dp radius. Its outer edge along the
            // spoke is 58 + 22 = 80 dp, inside the dial's 86 dp radius.
            IconButton(
                onClick = FreeformNudgeDialThunk(onNudge, spoke)::invoke,
                modifier = Modifier
                    .offset(x = offset.x, y = offset.y)
                    .size(ARROW_BUTTON_DP.dp)
                    .semantics { applySpokeLabelSemantics(spokeLabel, this) },
                enabled = enabled,
                colors = IconButtonDefaults.iconButtonColors(contentColor = arrowColor),
                content = { FreeformNudgeDialFunction(spoke).invoke(currentComposer, 0) },
            )
        }

        val centerLabel = stringResource(R.string.widget_custom_layout_center)
        IconButton(
            onClick = onCenterClick,
            modifier = Modifier
                .size(CENTER_BUTTON_DP.dp)
                .background(MaterialTheme.colorScheme.surface, CircleShape)
                .border(1.dp, MaterialTheme.colorScheme.outlineVariant, CircleShape)
                .semantics { applyCenterLabelSemantics(centerLabel, this) },
            enabled = enabled,
            colors = IconButtonDefaults.iconButtonColors(contentColor = MaterialTheme.colorScheme.primary),
        ) {
            // contentDescription is null because the button's semantics already carry centerLabel,
            // so the icon does not add a second announcement.
            Icon(
                imageVector = Icons.Rounded.Home,
                contentDescription = null,
            )
        }
    }
}

/** A spoke's arrow (the spoke buttons' content). */
@Composable
internal fun spokeContent(spoke: DialSpoke): Any {
    // The arrow is drawn at 22 dp, half of the 44 dp spoke button. The null description leaves the
    // spoken label to the button's semantics.
    Icon(
        imageVector = spoke.icon,
        contentDescription = null,
        modifier = Modifier.size(22.dp),
    )
    return Unit
}

/** A spoke's click: its direction to the dial's callback. */
internal fun invokeSpokeCallback(callback: (Int, Int) -> Unit, spoke: DialSpoke): Any {
    // Only the direction units are passed on; no step size is applied here.
    callback(spoke.dx, spoke.dy)
    return Unit
}

internal fun applySpokeLabelSemantics(label: String, semantics: SemanticsPropertyReceiver): Any {
    // Screen readers speak this direction label for the button, since the arrow icon itself has no
    // description.
    semantics.contentDescription = label
    return Unit
}

internal fun applyCenterLabelSemantics(label: String, semantics: SemanticsPropertyReceiver): Any {
    semantics.contentDescription = label
    return Unit
}

// Position on the ring for a spoke angle, 0 degrees pointing up.
private fun ringOffset(angleDeg: Float): DpOffset {
    // Example: 90 degrees gives sin 1 and cos 0, so the offset is (58 dp, 0), to the right. 180
    // degrees gives (0, 58 dp), downward.
    val rad = Math.toRadians(angleDeg.toDouble())
    val x = (sin(rad) * RING_RADIUS_DP).dp
    // cos is negated because screen y grows downward, so 0 degrees lands at (0, -58 dp), above
    // centre.
    val y = (-cos(rad) * RING_RADIUS_DP).dp
    return DpOffset(x, y)
}

/**
 * All sizes are in dp. DIAL_DP 172 gives an 86 dp radius, which has to hold RING_RADIUS_DP plus
 * half of ARROW_BUTTON_DP.
 */
private const val DIAL_DP = 172f
private const val CENTER_BUTTON_DP = 56f
private const val ARROW_BUTTON_DP = 44f
private const val RING_RADIUS_DP = 58f
