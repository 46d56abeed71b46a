package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** One row of [RateRowComposable]: a currency [code] and the text beside it. */
class RateItem(@JvmField val code: String, @JvmField val name: String)

/** The colours [RateRowComposable] draws with, packed as lowered code passes colours. */
object RateColors {
    @JvmField val PRIMARY: Long = Color(0xFF1A1C1E).value.toLong()
    @JvmField val SECONDARY: Long = Color(0xFF5F6368).value.toLong()
    @JvmField val ACCENT: Long = Color(0xFF0B57D0).value.toLong()
}

object SymbolComposables {
    /** [code]'s flag at [width] x [height] dp. */
    @JvmStatic
    @Composable
    fun renderSymbol(code: String, modifier: Modifier? = null, width: Float, height: Float) {
        CurrencyFlag(code, modifier ?: Modifier, width.dp, height.dp)
    }
}
