/*
 * Runs a Compose calculator that edits an expression string, evaluates it after every edit and
 * hands a final result back through a callback. Key presses go through onKey, which rewrites
 * expression and the justEvaluated flag, then recomputes lastResult by closing open parentheses,
 * turning the text into tokens with tokenize, parsing them with ExprParser in evaluateExpression
 * and formatting the number with formatResult. Results confirmed with "=" go onto an in-memory
 * history that is loaded from and saved to RateDataStore and can be opened as a full-screen list.
 * The file also picks a shrinking font size for the main display, forwards a widget mutation-token
 * lookup and draws a back icon.
 */
@file:JvmName("CalcMathActivityKt")

package com.selvirix.rateglance.phone.widget

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.automirrored.rounded.Backspace
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.ContentCopy
import androidx.compose.material.icons.rounded.ContentPaste
import androidx.compose.material.icons.rounded.History
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selvirix.rateglance.R
import com.selvirix.rateglance.domain.model.appJson
import com.selvirix.rateglance.domain.model.CalcHistoryEntry
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import java.util.Locale
import kotlinx.coroutines.launch
import com.selvirix.rateglance.data.local.RateDataStore
import unnamed.CurrencyFlag
import unnamed.currentDisplayLocale
import unnamed.formatExpressionForDisplay
import unnamed.formatNumberForDisplay
import unnamed.ComposeResources
import unnamed.ModifierBase
import unnamed.NumberFormatting
import unnamed.VectorIcon

/**
 * Holds all calculator state in remembered Compose state, so it survives recomposition but resets
 * when the screen leaves composition. expression stores raw text with the display operators "−",
 * "×", "÷" and '.' as the decimal point. lastResult stores the plain formatted number, and only
 * the display calls apply the user's separators. onResult receives either a formatted number or
 * "0", never an empty string.
 */
@Composable
internal fun MathCalculatorScreen(
    title: String,
    initialExpression: String,
    onBack: () -> Unit,
    onResult: (String) -> Unit,
) {
    val haptic = LocalHapticFeedback.current
    val clipboard = LocalClipboardManager.current
    val context = LocalContext.current
    // The locale and the two separators below only change how strings are drawn. Evaluation,
    // copying and history always use the raw text.
    val displayLocale = currentDisplayLocale()
    // Keyed on context, so recomposition reuses one store instance. It is built on the application
    // context, not on the hosting activity.
    val ds = remember(context) {
        RateDataStore(context.applicationContext, appJson)
    }
    // Until each flow emits, both separators read as AUTO, so the first frames draw with the
    // automatic separators.
    val tSep by ds.observeThousandsSeparator().collectAsState(initial = ThousandsSeparator.AUTO)
    val dSep by ds.observeDecimalSeparator().collectAsState(initial = DecimalSeparator.AUTO)

    // Calculator state — pre-fill with existing expression if editing.
    var expression by remember {
        // "0" is treated like empty input so typing starts fresh; otherwise pressing "5" would
        // give "05".
        mutableStateOf(if (initialExpression != "0" && initialExpression.isNotEmpty()) initialExpression else "")
    }
    // Formatted live or confirmed result. Empty means the current expression has no value yet,
    // because it is empty or cannot be parsed.
    var lastResult by remember { mutableStateOf("") }
    // Newest entry sits at index 0, and the "=" handler caps the list at 50 entries.
    val history = remember { mutableStateListOf<CalcHistoryEntry>() }
    var showHistory by remember { mutableStateOf(false) }
    // True only between a successful "=" and the next edit. It decides whether the next key
    // continues from lastResult or replaces the expression, whether the last key reads "=" or
    // "OK", and what the display lines show.
    var justEvaluated by remember { mutableStateOf(false) }
    // Scope tied to this composition, used to save history from the "=" click handler, which
    // cannot suspend.
    val scope = rememberCoroutineScope()

    // Recomputes lastResult from expression without touching history or justEvaluated. Every edit
    // path calls it after changing expression, so the live "= result" line stays in step. An
    // expression that does not evaluate gives an empty lastResult rather than an error.
    fun updateLiveResult() {
        if (expression.isEmpty()) {
            lastResult = ""
            return
        }
        // Close any unbalanced parentheses before evaluating.
        val balanced = expression.let { ex ->
            val open = ex.count { it == '(' }
            val close = ex.count { it == ')' }
            var e = ex
            // Example: "2×(3+(4" has two more '(' than ')', so it becomes "2×(3+(4))". Surplus ')'
            // are left as they are, because the difference is clamped at zero.
            repeat((open - close).coerceAtLeast(0)) { e += ")" }
            e
        }
        // Text still being typed, such as "5+", returns null, so the result line simply goes
        // blank.
        val v = evaluateExpression(balanced)
        lastResult = v?.let { formatResult(it) } ?: ""
    }

    // Handles digits, '.' and the four operators.
    fun appendToExpression(token: String) {
        if (justEvaluated) {
            // After "=", an operator continues from the result: result "8", then "+", gives "8+".
            // Any other token starts a new expression: result "8", then "3", gives "3".
            if (token in listOf("+", "−", "×", "÷")) {
                expression = lastResult + token
            } else {
                expression = token
            }
            justEvaluated = false
        } else {
            expression += token
        }
        updateLiveResult()
    }

    // Dispatches one key label from the keys grid. The labels matched here must match those in
    // keys. Any label not matched is appended to the expression as text by the else branch.
    fun onKey(key: String) {
        when (key) {
            "AC" -> { expression = ""; lastResult = ""; justEvaluated = false }
            "⌫" -> {
                // Backspace right after "=" clears everything instead of editing, because the big
                // line shows the result and not the expression text.
                if (justEvaluated) {
                    expression = ""; lastResult = ""; justEvaluated = false
                } else if (expression.isNotEmpty()) {
                    expression = expression.dropLast(1)
                    updateLiveResult()
                }
            }
            "=" -> {
                // Uses the same parenthesis balancing as updateLiveResult but does not write the
                // balanced text back. expression and the history entry therefore keep the text as
                // typed.
                if (expression.isNotEmpty()) {
                    val v = evaluateExpression(
                        run {
                            val ex = expression
                            val open = ex.count { it == '(' }
                            val close = ex.count { it == ')' }
                            var e = ex
                            repeat((open - close).coerceAtLeast(0)) { e += ")" }
                            e
                        }
                    )
                    // A null result leaves all state unchanged, so "=" on an unfinished expression
                    // such as "5×" does nothing.
                    if (v != null) {
                        val formatted = formatResult(v)
                        val entry = CalcHistoryEntry(expression = expression, result = formatted)
                        // Inserting at 0 keeps the newest entry first. The next line drops the
                        // oldest entry once a 51st arrives.
                        history.add(0, entry)
                        if (history.size > 50) history.removeAt(history.size - 1)
                        // toList() gives the coroutine a snapshot, so later changes to the state
                        // list do not alter what is saved. The whole list is written on each "=".
                        scope.launch { ds.saveCalcHistory(history.toList()) }
                        lastResult = formatted
                        // expression keeps the typed text so the upper display line can show it
                        // above the result.
                        justEvaluated = true
                    }
                }
            }
            "OK" -> onResult(
                if (!justEvaluated && expression.isNotEmpty()) {
                    // For an expression that has not been evaluated, OK evaluates it directly
                    // without adding a history entry. An expression that fails to evaluate returns
                    // "0".
                    val balanced = expression.let { ex ->
                        val open = ex.count { it == '(' }
                        val close = ex.count { it == ')' }
                        var e = ex
                        repeat((open - close).coerceAtLeast(0)) { e += ")" }
                        e
                    }
                    evaluateExpression(balanced)?.let { formatResult(it) } ?: "0"
                } else if (lastResult.isNotEmpty()) {
                    // After "=", or when only a live result exists, the already formatted
                    // lastResult is returned as is.
                    lastResult
                } else {
                    "0"
                },
            )
            "COPY" -> {
                // Copies the result whenever one exists. Only an expression with no value, such as
                // "5+", is copied as raw text. Copied text uses '.' and no grouping, whatever the
                // display separators are.
                val rawResult = if (justEvaluated || lastResult.isNotEmpty()) {
                    lastResult
                } else {
                    expression
                }
                if (rawResult.isNotEmpty()) clipboard.setText(AnnotatedString(rawResult))
            }
            "PASTE" -> {
                // A null clipboard text becomes "", and the paste is then ignored.
                val pasted = clipboard.getText()?.text ?: ""
                // Keeps only digits, '.' and '-', so "1,234.50 USD" pastes as "1234.50". tokenize
                // accepts the ASCII '-' kept here just like "−".
                val numericChars = pasted.filter { it.isDigit() || it == '.' || it == '-' }
                if (numericChars.isNotEmpty()) {
                    // Pasting after "=" replaces the result, as a typed digit would. Otherwise the
                    // characters are appended, so pasting "-5" after "3" gives "3-5".
                    if (justEvaluated) {
                        expression = numericChars
                        justEvaluated = false
                    } else {
                        expression += numericChars
                    }
                    updateLiveResult()
                }
            }
            "HISTORY" -> showHistory = !showHistory
            "( )" -> {
                // A "(" after "=" starts a new expression rather than grouping the result.
                if (justEvaluated) {
                    expression = "("
                    justEvaluated = false
                } else {
                    val openCount = expression.count { it == '(' }
                    val closeCount = expression.count { it == ')' }
                    val last = expression.lastOrNull()
                    expression = when {
                        // Closes a group only if one is open and the last character can end an
                        // operand: "2×(3" becomes "2×(3)".
                        openCount - closeCount > 0 && last != null &&
                            (last.isDigit() || last == ')' || last == '%') -> expression + ")"
                        // With no group open, a parenthesis after an operand implies
                        // multiplication: "5" becomes "5×(". After an operator, after "(" or on
                        // empty text, a plain "(" is added, so "5+" becomes "5+(".
                        last != null && (last.isDigit() || last == ')' || last == '%') ->
                            expression + "×("
                        else -> expression + "("
                    }
                }
                updateLiveResult()
            }
            "%" -> {
                // The sign is stored as text. tokenize later divides the number just before it by
                // 100, so "200×5%" evaluates to 200 × 0.05 = 10.
                if (expression.isNotEmpty()) {
                    expression += "%"
                    updateLiveResult()
                }
            }
            "+/−" -> {
                if (expression.isNotEmpty()) {
                    val ex = expression
                    // Toggles by wrapping: "12+3" becomes "-(12+3)", and pressing again strips the
                    // outer "-(" and ")" to give "12+3". tokenize reads a leading "-(" as "0-(".
                    expression = if (ex.startsWith("-(") && ex.endsWith(")")) {
                        ex.substring(2).dropLast(1)
                    } else {
                        "-($ex)"
                    }
                    updateLiveResult()
                }
            }
            "+", "−", "×", "÷" -> appendToExpression(key)
            else -> appendToExpression(key)
        }
    }

    // Runs once per entry into composition. Saved history replaces the in-memory list only when
    // the store returns entries.
    LaunchedEffect(Unit) {
        val saved = ds.loadCalcHistory()
        if (saved.isNotEmpty()) {
            history.clear()
            history.addAll(saved)
        }
    }

    // Compute the live result once for the pre-filled expression.
    remember {
        // remember with no keys runs this block only on the first composition. The returned true
        // is just the stored value.
        updateLiveResult()
        true
    }

    val keyShape = RoundedCornerShape(20.dp)
    val digitBg = MaterialTheme.colorScheme.surfaceContainerLow
    val operatorBg = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.45f)
    val functionBg = MaterialTheme.colorScheme.surfaceContainerHighest
    val acBg = MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.6f)
    val equalsBg = MaterialTheme.colorScheme.primary
    val utilityBg = MaterialTheme.colorScheme.surfaceContainerLowest
    val horizontalPadding = 16.dp
    val keySpacing = 10.dp
    val iconSize = 24.dp

    // Each inner list is one keypad row, top to bottom. The last key reads "=" while an expression
    // waits to be evaluated and "OK" otherwise, so one tap evaluates and the next returns the
    // result.
    val keys = listOf(
        listOf("COPY", "PASTE", "HISTORY", "AC"),
        listOf("( )", "+/−", "⌫", "÷"),
        listOf("7", "8", "9", "×"),
        listOf("4", "5", "6", "−"),
        listOf("1", "2", "3", "+"),
        listOf("%", "0", ".", if (!justEvaluated && expression.isNotEmpty()) "=" else "OK"),
    )

    // ── Render ───────────────────────────────────────────────────
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background,
    ) {
        // The history list replaces the whole calculator instead of overlaying it. showHistory
        // switches between the two.
        if (showHistory) {
            // Registered only while the list is shown, so system back closes the list instead of
            // reaching back handlers further out.
            BackHandler { showHistory = false }
            Box(Modifier.fillMaxSize().safeDrawingPadding()) {
                if (history.isEmpty()) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text(
                            stringResource(R.string.calc_history_empty),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                } else {
                    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 16.dp)) {
                        items(history) { entry ->
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(12.dp))
                                    .clickable {
                                        // Tapping an entry loads its result, not its expression,
                                        // as a fresh editable expression and returns to the
                                        // keypad.
                                        expression = entry.result
                                        justEvaluated = false
                                        updateLiveResult()
                                        showHistory = false
                                    }
                                    .padding(horizontal = 8.dp, vertical = 12.dp),
                            ) {
                                Text(
                                    formatExpressionForDisplay(tSep, dSep, displayLocale, entry.expression),
                                    modifier = Modifier.fillMaxWidth(),
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    fontSize = 14.sp,
                                    textAlign = TextAlign.End,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 2,
                                )
                                Text(
                                    "= " + formatNumberForDisplay(tSep, dSep, displayLocale, entry.result),
                                    modifier = Modifier.fillMaxWidth(),
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.End,
                                )
                            }
                            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
                        }
                    }
                }
                // This button only closes the list and leaves the history unchanged.
                FloatingActionButton(
                    onClick = { showHistory = false },
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 32.dp),
                    shape = CircleShape,
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary,
                ) {
                    Icon(Icons.Rounded.Close, contentDescription = null)
                }
            }
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .safeDrawingPadding()
                    .padding(horizontal = horizontalPadding),
            ) {
                Box(Modifier.fillMaxWidth().padding(top = 4.dp)) {
                    Icon(
                        Icons.AutoMirrored.Rounded.ArrowBack,
                        contentDescription = stringResource(R.string.cd_back),
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .size(36.dp)
                            .clip(CircleShape)
                            .clickable { onBack() }
                            .padding(6.dp),
                        tint = MaterialTheme.colorScheme.onSurface,
                    )
                    // title is passed to CurrencyFlag and also shown as text. An empty title hides
                    // the whole chip.
                    if (title.isNotEmpty()) {
                        Surface(
                            modifier = Modifier.align(Alignment.Center),
                            shape = CircleShape,
                            color = MaterialTheme.colorScheme.surfaceContainerHighest,
                        ) {
                            Row(
                                modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                CurrencyFlag(title, width = 24.dp, height = 16.dp)
                                Spacer(Modifier.width(8.dp))
                                Text(
                                    title,
                                    color = MaterialTheme.colorScheme.onSurface,
                                    fontWeight = FontWeight.SemiBold,
                                    style = MaterialTheme.typography.titleSmall,
                                )
                            }
                        }
                    }
                }

                // Through these weights, the display takes 32% and the keypad 68% of the height
                // left below the top bar.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(0.32f)
                        .padding(top = 4.dp, bottom = 8.dp),
                    shape = RoundedCornerShape(20.dp),
                    tonalElevation = 2.dp,
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 20.dp, vertical = 12.dp),
                        verticalArrangement = Arrangement.Bottom,
                    ) {
                        // Each line uses reverseScrolling, so scroll position 0 shows the end of
                        // the text. Long lines therefore show their latest characters at the right
                        // edge.
                        val previousScroll = rememberScrollState()
                        // The upper line shows the expression only after "=". Otherwise it holds a
                        // single space, so the line keeps its height and the layout does not jump.
                        val previousExpression = if (justEvaluated) {
                            formatExpressionForDisplay(tSep, dSep, displayLocale, expression)
                        } else {
                            " "
                        }
                        Text(
                            previousExpression,
                            modifier = Modifier
                                .fillMaxWidth()
                                .horizontalScroll(previousScroll, reverseScrolling = true),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 15.sp,
                            textAlign = TextAlign.End,
                            softWrap = false,
                            maxLines = 1,
                        )
                        Spacer(Modifier.weight(1f))

                        val resultScroll = rememberScrollState()
                        val formattedResult = formatNumberForDisplay(tSep, dSep, displayLocale, lastResult)
                        // Both branches give "= result" when an expression and a result both
                        // exist, and a blank space otherwise.
                        val resultLine = when {
                            justEvaluated ->
                                if (lastResult.isNotEmpty() && expression.isNotEmpty()) "= $formattedResult" else " "
                            expression.isNotEmpty() && lastResult.isNotEmpty() -> "= $formattedResult"
                            else -> " "
                        }
                        Text(
                            resultLine,
                            modifier = Modifier
                                .fillMaxWidth()
                                .horizontalScroll(resultScroll, reverseScrolling = true),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.End,
                            softWrap = false,
                            maxLines = 1,
                        )
                        Spacer(Modifier.height(4.dp))

                        // After "=", the big line shows the result. With no input it shows "0".
                        // Otherwise it shows the typed expression with the user's separators.
                        val mainDisplay = when {
                            justEvaluated -> formatNumberForDisplay(tSep, dSep, displayLocale, lastResult)
                            expression.isEmpty() -> "0"
                            else -> formatExpressionForDisplay(tSep, dSep, displayLocale, expression)
                        }
                        val mainScroll = rememberScrollState()
                        // autoScaledFontSize measures with the same Bold weight used here, and
                        // against a fixed 320dp rather than the width the line actually gets.
                        Text(
                            mainDisplay,
                            modifier = Modifier
                                .fillMaxWidth()
                                .horizontalScroll(mainScroll, reverseScrolling = true),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = autoScaledFontSize(mainDisplay, 100f, 28f, 320.dp),
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.End,
                            softWrap = false,
                            maxLines = 1,
                        )
                        Spacer(Modifier.height(8.dp))
                    }
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(0.68f)
                        .padding(bottom = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(keySpacing),
                ) {
                    keys.forEach { row ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            horizontalArrangement = Arrangement.spacedBy(keySpacing),
                        ) {
                            row.forEach { key ->
                                val isOperator = key in listOf("+", "−", "×", "÷")
                                val isUtility = key in listOf("COPY", "PASTE", "HISTORY")
                                val isFunction = key in listOf("( )", "+/−", "⌫", "%")
                                val isEquals = key == "=" || key == "OK"
                                val keyBg = when {
                                    key == "AC" -> acBg
                                    isEquals -> equalsBg
                                    isOperator -> operatorBg
                                    isUtility -> utilityBg
                                    isFunction -> functionBg
                                    else -> digitBg
                                }
                                Box(
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxSize()
                                        .clip(keyShape)
                                        .background(keyBg)
                                        .clickable {
                                            // Every key, utility keys included, triggers LongPress
                                            // haptic feedback before its action runs.
                                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                            onKey(key)
                                        },
                                    contentAlignment = Alignment.Center,
                                ) {
                                    // Picks the face for each label. "⌫", "COPY", "PASTE" and
                                    // "HISTORY" draw icons, and only the last three get a content
                                    // description.
                                    when (key) {
                                        "AC" -> Text(
                                            "AC",
                                            color = MaterialTheme.colorScheme.error,
                                            fontSize = 20.sp,
                                            fontWeight = FontWeight.Bold,
                                        )
                                        "=", "OK" -> Text(
                                            key,
                                            color = MaterialTheme.colorScheme.onPrimary,
                                            fontSize = 24.sp,
                                            fontWeight = FontWeight.Bold,
                                        )
                                        "+", "−", "×", "÷" -> Text(
                                            key,
                                            color = MaterialTheme.colorScheme.primary,
                                            fontSize = 26.sp,
                                            fontWeight = FontWeight.Bold,
                                        )
                                        "%", "( )", "+/−" -> Text(
                                            key,
                                            color = MaterialTheme.colorScheme.onSurface,
                                            fontSize = 20.sp,
                                            fontWeight = FontWeight.Medium,
                                        )
                                        "⌫" -> Icon(
                                            Icons.AutoMirrored.Rounded.Backspace,
                                            contentDescription = null,
                                            modifier = Modifier.size(iconSize),
                                            tint = MaterialTheme.colorScheme.onSurface,
                                        )
                                        "COPY" -> Icon(
                                            Icons.Rounded.ContentCopy,
                                            contentDescription = stringResource(R.string.cd_copy),
                                            modifier = Modifier.size(iconSize),
                                            tint = MaterialTheme.colorScheme.onSurfaceVariant,
                                        )
                                        "PASTE" -> Icon(
                                            Icons.Rounded.ContentPaste,
                                            contentDescription = stringResource(R.string.cd_paste),
                                            modifier = Modifier.size(iconSize),
                                            tint = MaterialTheme.colorScheme.onSurfaceVariant,
                                        )
                                        "HISTORY" -> Icon(
                                            Icons.Rounded.History,
                                            contentDescription = stringResource(R.string.cd_history),
                                            modifier = Modifier.size(iconSize),
                                            tint = MaterialTheme.colorScheme.onSurfaceVariant,
                                        )
                                        else -> Text(
                                            key,
                                            color = MaterialTheme.colorScheme.onSurface,
                                            fontSize = 28.sp,
                                            fontWeight = FontWeight.Medium,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/** Largest font size (stepping down by 2sp, not below [minFontSize]) at which [text] fits into [maxWidth]. */
@Composable
private fun autoScaledFontSize(text: String, maxFontSize: Float, minFontSize: Float, maxWidth: Dp): TextUnit {
    val density = LocalDensity.current
    val measurer = rememberTextMeasurer()
    // The width is converted to pixels once, so each measured width can be compared directly.
    val maxWidthPx = with(density) { maxWidth.toPx() }
    var fontSize = maxFontSize
    // Each step re-measures the whole text. Example: with 100 and 28, text that is too wide at
    // 100sp and 98sp but fits at 96sp returns 96sp. Text that never fits stops at exactly 28sp,
    // because 100 − 28 is a multiple of 2.
    while (fontSize > minFontSize &&
        measurer.measure(text, TextStyle(fontSize = fontSize.sp, fontWeight = FontWeight.Bold)).size.width > maxWidthPx
    ) {
        fontSize -= 2f
    }
    return fontSize.sp
}

/** Evaluates a math expression; null if it cannot be tokenized or parsed completely. */
private fun evaluateExpression(expr: String): Double? {
    // A character tokenize does not accept, such as a letter, returns null before any parsing.
    val tokens = tokenize(expr) ?: return null
    return try {
        val parser = ExprParser(tokens)
        val r = parser.parseExpr()
        // Tokens left after parseExpr returns count as a failure instead of yielding the partial
        // value. Exceptions thrown while parsing also map to null.
        if (parser.pos < tokens.size) null else r
    } catch (e: Exception) { null }
}

/**
 * Turns a Double into the plain text stored in lastResult and history. Examples: 3.0 gives "3".
 * 2.5 prints as "2.50000000" and is trimmed to "2.5". 1e-9 prints as "0.00000000", is trimmed to
 * "0." and then to "0". 1 ÷ 0 yields Infinity and so "Error".
 */
private fun formatResult(v: Double): String = when {
    v.isNaN() || v.isInfinite() -> "Error"
    // Whole values below 1e15 in magnitude print through Long, with no ".0" or exponent. Larger
    // whole values fall to "%.8f", where trimming drops the zeros and then the '.'. Locale.US
    // keeps '.' as the decimal point, so the text can be tokenized again.
    v == v.toLong().toDouble() && kotlin.math.abs(v) < 1e15 -> v.toLong().toString()
    else -> String.format(Locale.US, "%.8f", v).trimEnd('0').trimEnd('.')
}

private fun tokenize(expr: String): List<Token>? {
    // Builds a flat list of numbers, parentheses and the four ASCII operators. '%' never becomes a
    // token of its own. The first character that cannot be read makes the whole result null.
    val tokens = mutableListOf<Token>()
    // Display operators are mapped to ASCII first, so a pasted '-' and a typed "−" are treated the
    // same.
    val normalized = expr
        .replace("×", "*")
        .replace("÷", "/")
        .replace("−", "-")
    var i = 0
    while (i < normalized.length) {
        val c = normalized[i]
        when {
            // Whitespace is skipped. The unary-minus branch below must stay ahead of the generic
            // operator case, because when takes the first match and would otherwise make every '-'
            // a Token.Op.
            c.isWhitespace() -> { i++; continue }
            // Unary minus (not preceded by a number/close paren)
            c == '-' && (tokens.isEmpty() ||
                    tokens.last() is Token.LParen || tokens.last() is Token.Op) -> {
                // A minus at the start, after '(' or after an operator is folded into the number
                // that follows. Digits or '.' must come directly after it: "-5" works. "-(" at the
                // start or after '(' is read as "0-(", as "+/−" writes it; elsewhere "-(" or "--"
                // makes the whole expression return null.
                val numStart = i + 1
                // Scans digits and dots right after the minus; j == numStart means no number
                // follows. "3×-5" gives Num(3), Op('*'), Num(-5). "3-5" is not unary, because the
                // last token is a number.
                var j = numStart
                while (j < normalized.length && (normalized[j].isDigit() || normalized[j] == '.')) j++
                if (j == numStart && numStart < normalized.length && normalized[numStart] == '(' &&
                    tokens.lastOrNull() !is Token.Op
                ) {
                    // For "-(2+3)" this emits Num(0) and Op('-') and resumes at '(', so the group
                    // is tokenized normally and evaluates as 0 − 5.
                    tokens += Token.Num(0.0); tokens += Token.Op('-'); i = numStart; continue
                }
                if (j == numStart) return null
                val num = normalized.substring(numStart, j).toDoubleOrNull() ?: return null
                tokens += Token.Num(-num); i = j
            }
            // A leading '.' is accepted, so ".5" reads as 0.5. A lone "." fails to parse and
            // returns null.
            c.isDigit() || c == '.' -> {
                val numStart = i; var j = i
                while (j < normalized.length && (normalized[j].isDigit() || normalized[j] == '.')) j++
                val num = normalized.substring(numStart, j).toDoubleOrNull() ?: return null
                // The number is consumed whole, so "12+3" gives Num(12), not Num(1) and Num(2).
                tokens += Token.Num(num); i = j
            }
            c == '(' -> { tokens += Token.LParen; i++ }
            c == ')' -> { tokens += Token.RParen; i++ }
            // Reached for '-' only after a number or ')', where it means subtraction.
            c in "+-*/" -> { tokens += Token.Op(c); i++ }
            // '%' with no number right before it, as in "(5)%" or "5+%", is skipped. "50%"
            // replaces Num(50) with Num(0.5).
            c == '%' -> {
                // Percentage: divide last number by 100
                if (tokens.isNotEmpty() && tokens.last() is Token.Num) {
                    val num = tokens.removeAt(tokens.size - 1) as Token.Num
                    tokens += Token.Num(num.value / 100.0)
                }
                i++
            }
            else -> return null
        }
    }
    // Structure such as balanced parentheses or a trailing operator is not checked here; the parse
    // in evaluateExpression decides that.
    return tokens
}

/**
 * Passes the arguments to resolveCalcWidgetActivityMutationToken in order, inserting false as its
 * fourth argument.
 */
fun resolveCalcMathActivityMutationToken(
    appWidgetId: Int,
    retainedToken: CalcWidgetMutationToken?,
    launchGeneration: Long?,
    currentToken: CalcWidgetMutationToken,
): CalcWidgetMutationToken? =
    resolveCalcWidgetActivityMutationToken(
        appWidgetId,
        retainedToken,
        launchGeneration,
        false,
        currentToken,
    )


/** 返回图标内容(28dp,带无障碍描述)。 */
@androidx.compose.runtime.Composable
internal fun backIconContent() {
    // Passes the icon from NumberFormatting.backIcon(), the localized cd_back text and a modifier
    // built from ModifierBase.empty and 28.0F, in that order.
    VectorIcon.render(
        NumberFormatting.backIcon(),
        ComposeResources.string(com.selvirix.rateglance.R.string.cd_back),
        androidx.compose.foundation.layout.d.j(ModifierBase.empty, 28.0F),
    )
}
