/*
 * A full-screen math keypad opened from a calculator widget: it reads the widget id, currency and
 * amount from the launching intent and shows MathCalculatorScreen under the stored theme. On a
 * result it merges the value into that widget's stored state and then finishes. Writes are tied to
 * a CalcWidgetMutationToken of widget id and generation, which survives recreation through the
 * saved instance state. A launch with a widget id but no resolvable token closes at once, while a
 * launch without an id runs with no write target.
 */
package com.selvirix.rateglance.phone.widget

import unnamed.CalcWidgetInvoker
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.selvirix.rateglance.R
import com.selvirix.rateglance.domain.model.AppTheme
import com.selvirix.rateglance.domain.model.appJson
import java.util.Locale
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.PhoneTheme
import unnamed.LocaleUtils
import com.selvirix.rateglance.data.local.RateDataStore
/**
 * UI-only math keypad launched from the calculator widget.
 * Writes the result to the widget mutation target and closes itself.
 */
class CalcMathActivity : ComponentActivity() {

    /**
     * This scope runs the suspend write-back, and finish() runs in the same coroutine once the
     * write returns.
     */
    private val scope = MainScope()
    /**
     * Null when there is no widget id or no token resolved, and then results are not written
     * anywhere.
     */
    private var mutationToken: CalcWidgetMutationToken? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appWidgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            -1,
        )
        mutationToken = restoreMutationToken(savedInstanceState, appWidgetId)
        // With a widget id but no token there is no valid target, so the activity closes before
        // any UI is set.
        if (appWidgetId != -1 && mutationToken == null) {
            finish()
            return
        }

        // Strict currency validation: exactly 3 letters after trimming and
        // upper-casing; anything else becomes empty.
        val currency = intent.getStringExtra("currency")
            .orEmpty().trim().uppercase()
            .takeIf { it.length == 3 && it.all(Char::isLetter) }
            .orEmpty()
        // A missing amount defaults to "1", and the currency check above turns " usd " into "USD"
        // while "EURO" or "US1" become empty.
        val numberText = intent.getStringExtra("amount") ?: "1"
        val repository = RateDataStore(applicationContext, appJson)

        setContent {
            // The theme is AppTheme.SYSTEM until the repository flow emits.
            val theme by repository.observeTheme().collectAsState(AppTheme.SYSTEM)
            PhoneTheme(theme) {
                // Keying remember on the activity keeps the same callback instances across
                // recompositions.
                val onClose = remember(this@CalcMathActivity) { { finish() } }
                val onInvoke: (String) -> Unit = remember(this@CalcMathActivity) {
                    { result: String ->
                        // Writes the result to the widget mutation target, then closes the Activity.
                        scope.launch {
                            // Without a token the write is skipped and the activity just finishes.
                            mutationToken?.let { writeResultToWidget(it, result) }
                            finish()
                        }
                    }
                }
                MathCalculatorScreen(currency, numberText, onClose, onInvoke)
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleUtils.wrap(newBase))
    }

    /**
     * Three candidates are gathered: a saved token, the launch intent's generation and the store's
     * current token. resolveCalcMathActivityMutationToken then picks among them. Saved state
     * counts only if it has a generation and was saved for this same widget id.
     */
    private fun restoreMutationToken(
        savedInstanceState: Bundle?,
        appWidgetId: Int,
    ): CalcWidgetMutationToken? {
        // -1 is the absent-id default from onCreate, so no widget means no token.
        if (appWidgetId == -1) return null
        val savedToken = savedInstanceState
            ?.takeIf { it.getInt(STATE_WIDGET_ID, -1) == appWidgetId }
            ?.takeIf { it.containsKey(STATE_WIDGET_GENERATION) }
            ?.let {
                CalcWidgetMutationToken(
                    appWidgetId = appWidgetId,
                    generation = it.getLong(STATE_WIDGET_GENERATION),
                )
            }
        // Checking hasExtra first keeps a missing generation as null instead of the 0L default.
        val intentGeneration = intent.takeIf {
            it.hasExtra("com.selvirix.rateglance.phone.widget.EXTRA_CALC_WIDGET_GENERATION")
        }?.getLongExtra("com.selvirix.rateglance.phone.widget.EXTRA_CALC_WIDGET_GENERATION", 0L)
        val fallbackToken = CalcWidgetStateStore(applicationContext)
            .captureMutationToken(appWidgetId)
        return resolveCalcMathActivityMutationToken(
            appWidgetId = appWidgetId,
            retainedToken = savedToken,
            launchGeneration = intentGeneration,
            currentToken = fallbackToken,
        )
    }

    /**
     * The separators are read once, and the value is merged through
     * CalcWidgetMath.mergeFullScreenResult inside updateIfCurrent. The invoker action runs only if
     * that call returned non-null.
     */
    private suspend fun writeResultToWidget(
        target: CalcWidgetMutationToken,
        value: String,
    ) {
        try {
            val locale: Locale = LocaleUtils.localizedContext(this).resources.configuration.locales[0]
            val mutationContext = applicationContext
            val store = CalcWidgetStateStore(mutationContext)
            val manager = AppWidgetManager.getInstance(mutationContext)
            val provider = ComponentName(mutationContext, CalculatorWidgetReceiver::class.java)
            // An id passes only while the host still reports it bound to CalculatorWidgetReceiver,
            // and a removed widget gives null info and therefore false.
            val invoker = { id: Int -> manager.getAppWidgetInfo(id)?.provider == provider }
            val repository = RateDataStore(mutationContext, appJson)
            // first() takes the current separator values once rather than observing later changes.
            val thousands = repository.observeThousandsSeparator().first()
            val decimal = repository.observeDecimalSeparator().first()
            // A null result from the update ends the write before the follow-up action.
            store.updateIfCurrent(target, invoker) { state ->
                CalcWidgetMath.mergeFullScreenResult(state, value, thousands, decimal, locale)
            } ?: return
            store.runIfCurrent(target, invoker, CalcWidgetInvoker(manager, target, 0) as () -> Unit)
        } catch (e: Exception) {
            // Writing back to the widget is best-effort; failures are ignored.
        }
    }

    /**
     * Saving the id and generation lets restoreMutationToken reuse this token after recreation,
     * and nothing is saved without a token.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        mutationToken?.let {
            outState.putInt(STATE_WIDGET_ID, it.appWidgetId)
            outState.putLong(STATE_WIDGET_GENERATION, it.generation)
        }
        super.onSaveInstanceState(outState)
    }

    companion object {
        /** The widget's list reloads, as CalcWidgetInvoker's case 0 asks. */
        @JvmStatic
        fun notifyListChanged(manager: AppWidgetManager, target: CalcWidgetMutationToken): Any {
            // Only the calc_list collection of the target widget is told to reload its data.
            manager.notifyAppWidgetViewDataChanged(
                target.appWidgetId,
                R.id.calc_list,
            )
            return Unit
        }

        /**
         * These are the Bundle keys read back in restoreMutationToken.
         */
        private const val STATE_WIDGET_ID = "calc_math_widget_id"
        private const val STATE_WIDGET_GENERATION = "calc_math_widget_generation"
    }

}
