/*
 * Turns the share dialog's chosen currency codes into a shared image. invoke closes the dialog and
 * keeps the rows of others whose code was chosen. In scope it then draws and writes the card on
 * the IO dispatcher, and hands the file to the share sheet back on the scope's context.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.selvirix.rateglance.phone.presentation.calculator.PhoneCalculatorViewModel
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.calc.BidiWrapper

/**
 * The share dialog's confirm: draws a card with the base amount and the chosen currencies' amounts,
 * writes it as PNG and opens the share sheet; a failure shows [shareFailed].
 */
class ShareAction(
    val baseRow: CurrencyRow?,
    val formatted: String,
    val others: ArrayList<Any?>,
    val locale: Locale,
    val context: Context,
    val scope: CoroutineScope,
    val sharing: MutableState<Any?>,
    val bidi: BidiWrapper,
    val viewModel: PhoneCalculatorViewModel?,
    val dialogState: MessageDialogState,
    val shareTitle: String,
    val toast: ToastState,
    val shareFailed: String,
    val dark: Boolean,
    val thousands: State<Any?>,
    val decimal: State<Any?>,
) : Function1<Any?, Unit> {
    override fun invoke(chosen: Any?) {
        // The dialog is closed first, so it also closes when there is no base row and nothing gets
        // shared.
        sharing.value = false
        val codes = (chosen as List<*>).filterIsInstance<String>()
        // Rows keep the order of others, not the order of the chosen list.
        val rows = others.map { it as CurrencyRow }.filter { it.code in codes }
        val base = baseRow ?: return
        scope.launch {
            val file = withContext(Dispatchers.IO) {
                val lines = rows.map { bidi.wrap(it.value) + " " + it.code }
                // The label is the base code and the chosen codes joined by slashes. writeSharePng
                // keeps only its letters and digits for the file name, and returns null when the
                // write fails.
                ShareLauncher.writeSharePng(context, (listOf(base.code) + rows.map { it.code }).joinToString(" / "),
                    drawCard(bidi.wrap(formatted) + " " + base.code + " =", lines, dark))
            }
            if (file == null) {
                toast.show(shareFailed)
            } else {
                // Any exception from ShareLauncher.share is reported with the same message as a
                // failed write.
                try {
                    ShareLauncher.share(context, file, shareTitle)
                } catch (e: Exception) {
                    toast.show(shareFailed)
                }
            }
        }
    }

    private fun drawCard(title: String, lines: List<String>, dark: Boolean): Bitmap {
        val width = 1080
        val lineHeight = 110
        // One 110 px row per line plus the title row, and 200 px of margin: three chosen
        // currencies give 200 + 110 × 4 = 640 px. The title's baseline is at 160 and line i's is
        // at 160 + 110 × (i + 1), so the first line sits at 270.
        val height = 200 + lineHeight * (lines.size + 1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(if (dark) 0xFF0B1F3A.toInt() else 0xFFF7F8FA.toInt())
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = if (dark) 0xFFF5F1E6.toInt() else 0xFF1A1C1E.toInt()
            textSize = 64f
            typeface = Typeface.DEFAULT_BOLD
        }
        canvas.drawText(title, 80f, 160f, paint)
        paint.typeface = Typeface.DEFAULT
        lines.forEachIndexed { index, line -> canvas.drawText(line, 80f, 160f + lineHeight * (index + 1), paint) }
        return bitmap
    }
}
