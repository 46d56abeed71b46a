/*
 * Renders an integer slider row with a minus button, a Material Slider, a plus button, a percent
 * readout and a reset button. Every control reports changes only through onValueChange or onReset,
 * so the caller owns the value and must pass the new value back in. The step buttons move along
 * the grid defined by SliderStepping. When a step button is held, its press state drives an effect
 * that repeats the step on an accelerating timer.
 */
package com.selvirix.rateglance.phone.widget.common

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Remove
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selvirix.rateglance.R
import kotlinx.coroutines.delay
import kotlin.math.roundToInt

@Composable
fun SliderWithReset(
    value: Int,
    onValueChange: (Int) -> Unit,
    valueRange: ClosedFloatingPointRange<Float>,
    defaultValue: Int,
    steps: Int = 0,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onReset: (() -> Unit)? = null
) {
    val alpha = if (enabled) 1f else DISABLED_ALPHA
    val minValue = valueRange.start.roundToInt()
    val maxValue = valueRange.endInclusive.roundToInt()
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The minus button disables at the minimum, and a disabled button ends any running hold
        // loop, so holding stops exactly at the range edge.
        StepButton(
            icon = Icons.Rounded.Remove,
            enabled = enabled && value > minValue,
            iconAlpha = alpha,
            onStep = { onValueChange(SliderStepping.stepped(value, -1, valueRange, steps)) }
        )
        Spacer(modifier = Modifier.width(STEP_BUTTON_GAP.dp))
        // The Slider reports floats, so they are rounded to the nearest Int before reaching the
        // caller.
        Slider(
            value = value.toFloat(),
            onValueChange = { onValueChange(it.roundToInt()) },
            modifier = Modifier.weight(1f),
            enabled = enabled,
            valueRange = valueRange,
            steps = steps
        )
        Spacer(modifier = Modifier.width(STEP_BUTTON_GAP.dp))
        StepButton(
            icon = Icons.Rounded.Add,
            enabled = enabled && value < maxValue,
            iconAlpha = alpha,
            onStep = { onValueChange(SliderStepping.stepped(value, 1, valueRange, steps)) }
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The fixed width keeps the slider from shifting as the number of digits changes.
        Text(
            text = "$value%",
            modifier = Modifier.width(42.dp),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = alpha),
            style = MaterialTheme.typography.bodyMedium
        )
        IconButton(
            onClick = { onReset?.invoke() ?: onValueChange(defaultValue) },
            modifier = Modifier.size(32.dp),
            enabled = enabled
        ) {
            Icon(
                imageVector = Icons.Rounded.Refresh,
                contentDescription = stringResource(R.string.widget_reset_to_default),
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = alpha)
            )
        }
    }
}

/**
 * Steps once per tap and repeatedly while held. It reads the latest enabled flag and step lambda
 * through updated state, so the long-running effect sees a new value without restarting.
 */
@Composable
private fun StepButton(
    icon: ImageVector,
    enabled: Boolean,
    iconAlpha: Float,
    onStep: () -> Unit
) {
    val tintAlpha = if (enabled) iconAlpha else DISABLED_ALPHA
    val currentEnabled by rememberUpdatedState(enabled)
    val currentOnStep by rememberUpdatedState(onStep)
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // Becomes true once the hold delay passes and repeating begins, so the click delivered on
    // release is ignored instead of adding one more step.
    val held = remember { mutableStateOf(false) }

    // While pressed, repeat the step with a shrinking interval; the click that ends a hold is swallowed.
    LaunchedEffect(pressed) {
        if (!pressed) {
            held.value = false
            return@LaunchedEffect
        }

        // If the button is released before HOLD_START_MS, the effect is cancelled during this
        // delay and held stays false, so onClick performs the single step.
        held.value = false
        delay(HOLD_START_MS)
        held.value = true
        var interval = HOLD_INTERVAL_START_MS
        // The loop ends when the button becomes disabled, for example at a range limit, or when
        // release cancels the effect.
        while (currentEnabled) {
            currentOnStep()
            delay(interval)
            // Each pass shortens the interval by 12 percent, giving 120, 105, 92 and 80 ms, until
            // it is clamped at 40 ms.
            interval = (interval * HOLD_INTERVAL_DECAY).toLong().coerceAtLeast(HOLD_INTERVAL_MIN_MS)
        }
    }

    IconButton(
        onClick = {
            if (held.value) {
                held.value = false
            } else {
                currentOnStep()
            }
        },
        modifier = Modifier.size(32.dp).clearAndSetSemantics { },
        enabled = enabled,
        interactionSource = interactionSource
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = tintAlpha)
        )
    }
}

/**
 * Alpha applied to text and icon tints while a control is disabled.
 */
private const val DISABLED_ALPHA = 0.38f
private const val STEP_BUTTON_GAP = 8f
private const val HOLD_START_MS = 400L
private const val HOLD_INTERVAL_START_MS = 120L
private const val HOLD_INTERVAL_MIN_MS = 40L
private const val HOLD_INTERVAL_DECAY = 0.88
