package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.List
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight

/*
 * The helper names the calculator and rate-list config screens' lowered singletons call beside
 * those of WidgetConfigKits.kt: each stands for the Compose call named in its comment.
 */

/** The add icon of the "add currency" and "add pair" buttons. */
object ContinuationHelper {
    fun addIcon(): ImageVector = Icons.Rounded.Add
}

/** The icon of a pair row in the rate list. */
object ListIcons {
    fun pairIcon(): ImageVector = Icons.AutoMirrored.Rounded.List
}

/** FontWeight of screen titles. */
val FontWeights.titleWeight: FontWeight get() = FontWeight.SemiBold

/** Icon(imageVector, contentDescription, modifier, tint); [tint] is a packed Compose colour. */
@Composable
fun VectorIcon.render(icon: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Long) =
    Icon(icon, contentDescription, modifier, Color(tint.toULong()))
