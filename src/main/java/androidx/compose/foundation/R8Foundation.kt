package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** The modifiers the R8-named holder [a] stands for, in forms Java reaches (Color is a value class). */
object R8Foundation {
    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, label: String?, onClick: () -> Unit): Modifier =
        modifier.clickable(enabled = enabled, onClickLabel = label, onClick = onClick)
}
