package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Typography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/*
 * The helper names the config screens' lowered singletons call (R8 merged their library statics
 * under these names): each stands for the Compose call named in its comment.
 */

/** stringResource(id). */
object ComposeResources {
    @Composable @ReadOnlyComposable
    fun string(id: Int): String = stringResource(id)
}

/** Icon(imageVector, contentDescription). */
object VectorIcon {
    @Composable
    fun render(icon: ImageVector, contentDescription: String?, modifier: Modifier = Modifier) =
        Icon(icon, contentDescription, modifier)
}

/** Text(text, modifier, color, fontWeight, style); [color] is a packed Compose colour. */
object TextLabel {
    @Composable
    fun render(
        text: String,
        modifier: Modifier = Modifier,
        color: Long = Color.Unspecified.value.toLong(),
        fontWeight: FontWeight? = null,
        style: TextStyle = LocalTextStyle.current,
    ) = Text(text, modifier, color = Color(color.toULong()), fontWeight = fontWeight, style = style)
}

/** CircularProgressIndicator(modifier). */
object ProgressSpinner {
    @Composable
    fun show(modifier: Modifier = Modifier) = CircularProgressIndicator(modifier)
}

/** Alignment's centre constants. */
object JobKey {
    val center: Alignment = Alignment.Center
    val centerVertically: Alignment.Vertical = Alignment.CenterVertically
}

/** Modifier, the empty modifier. */
object ModifierBase {
    val empty: Modifier = Modifier
}

/** Arrangement.Center for rows. */
object RowArrangements {
    val horizontal: Arrangement.Horizontal = Arrangement.Center
}

/** FontWeight of action labels. */
object FontWeights {
    val actionWeight: FontWeight = FontWeight.Medium
}

/** The typography role the singletons read as actionStyle: labelLarge. */
val Typography.actionStyle: TextStyle get() = labelLarge
