/*
 * Reads the separator states when the job runs, so the badge follows the current settings. It then
 * renders through the renderer, converts the result to a bitmap and saves it. Any ordinary failure
 * on that path ends as a snackbar, but cancellation is passed on.
 */
package unnamed

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Renders the calculator image for [values] and saves it under [file]; shows [errorMessage] when
 * rendering or saving fails. With exactly one target, a change badge is added to the image.
 */
internal class TrendWidgetRenderJob(
    private val values: ArrayList<CurrencyItem>,
    private val repository: RateChangeSource,
    private val symbol: String,
    private val renderCoroutine: ComposableRenderer,
    private val context: Context,
    private val file: String,
    private val snackbarHostState: SnackbarHostState,
    private val errorMessage: String,
    private val locale: Locale,
    private val useColors: Boolean,
    private val thousandsSeparators: MutableState<ThousandsSeparator>,
    private val decimalSeparators: MutableState<DecimalSeparator>,
    private val label: String,
    private val subtitle: String,
    private val periodLabel: String,
    private val snapshot: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Empty text and the unchanged color stay in place for several targets or a null change.
        var changeText = ""
        var changeColor = WidgetColors.unchanged
        // The change badge is only computed for a single target.
        if (values.size == 1) {
            val change = repository.changePercent(symbol, values[0].code)
            if (change != null) {
                val abs = Math.abs(change)
                val thousands = thousandsSeparators.value
                val decimal = decimalSeparators.value
                // Arrow and sign both test change >= 0, so zero shows the up triangle and '+'. The
                // number is formatted from abs, so the sign is not doubled. For example, -1.5
                // gives the down triangle, '-', the formatted 1.5 and '%'.
                changeText = (if (change >= 0.0) "\u25b2" else "\u25bc") + " " +
                    (if (change >= 0.0) "+" else "-") +
                    WidgetTools.formatNumber(2, locale, 2, thousands, decimal, abs) + "%"
                changeColor = TrendColors.forChange(change, useColors)
            }
        }

        val saved = try {
            val image = renderCoroutine.render {
                TrendCalcImage(symbol, label, subtitle, values, changeText, changeColor, periodLabel, snapshot)
            }
            WidgetTools.saveImage(context, toBitmap(image), "calc", file)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }

        if (!saved) {
            // showSnackbar suspends until the snackbar is dismissed, so the job ends only after
            // that.
            snackbarHostState.showSnackbar(errorMessage)
        }
    }
}
