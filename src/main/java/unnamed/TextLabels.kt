package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import unnamed.calc.TextAlignValue
import unnamed.calc.TextKit

/** material3 Text as lowered Java calls it (the align as its number, a null style taking the default); [mask] as in [TextKit.text]. */
object TextLabels {
    @JvmStatic
    fun text(text: String, modifier: Modifier?, color: Long, fontSize: Long, weight: FontWeight?, letterSpacing: Long, decoration: TextDecoration?,
             align: Int?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
             style: TextStyle?, composer: Composer, changed: Int, changed1: Int, mask: Int) {
        TextKit.text(text, modifier, color, fontSize, weight, letterSpacing, decoration, align?.let { TextAlignValue(it) }, lineHeight, overflow, softWrap,
            maxLines, minLines, onTextLayout, style, composer, changed, changed1, mask)
    }
}
