@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.min

/** TextUnit's parts as [ScaledLabel] reads them. */
object TextUnitUtils {
    @JvmStatic fun valueOf(packed: Long): Float = TextUnit(packed).value

    @JvmStatic fun toSp(density: Density, px: Float): Long = with(density) { px.toSp() }.packedValue

    @JvmStatic fun fontSize(style: TextStyle): Long = style.fontSize.packedValue
}

object ConstraintsUtils {
    @JvmStatic fun maxWidth(scope: BoxWithConstraintsScope): Int = scope.constraints.maxWidth

    @JvmStatic fun maxWidthDp(scope: BoxWithConstraintsScope): Float = scope.maxWidth.value
}

object LayoutComposables {
    /** [text] on one line in the style it was fitted to, at most [maxWidth] dp wide. */
    @JvmStatic
    @Composable
    fun fittedText(text: String, style: TextStyle, color: Long, weight: FontWeight?, align: Int, maxWidth: Float) {
        Text(text, Modifier.widthIn(max = maxWidth.dp), color = Color(color.toULong()), fontWeight = weight, textAlign = TextAlign.values().first { it.value == align },
            maxLines = 1, style = style)
    }
}

/**
 * [ScaledLabel]'s layout callback: while the text overflows its width the style's size (at most
 * [cap]) shrinks by a tenth; once it fits, the label is fitted.
 */
class TextLayoutHandler(private val cap: Float, private val styleState: MutableState<Any?>, private val fittedState: MutableState<Any?>, private val kind: Int) :
    (TextLayoutResult) -> Unit {
    override fun invoke(result: TextLayoutResult) {
        val style = styleState.value as TextStyle
        if (result.didOverflowWidth) {
            styleState.value = style.copy(fontSize = (min(style.fontSize.value, cap) * 0.9f).sp)
        } else {
            fittedState.value = true
        }
    }
}
