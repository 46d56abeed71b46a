package unnamed

import androidx.core.text.BidiFormatter
import java.util.Locale

/** Keeps numbers and codes readable inside text of either direction. */
class NumberFormatter private constructor(private val bidi: BidiFormatter) {
    fun wrap(text: String): String = bidi.unicodeWrap(text)

    companion object {
        fun forLocale(locale: Locale): NumberFormatter = NumberFormatter(BidiFormatter.getInstance(locale))
    }
}
