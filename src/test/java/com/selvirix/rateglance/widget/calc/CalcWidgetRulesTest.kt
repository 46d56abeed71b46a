/*
 * Checks the calculator widget's rules one layer at a time: ExprParser on hand-built tokens,
 * CalcWidgetInputReducer fed key by key, CalcWidgetMath for rate crossing and number formatting,
 * CalcWidgetStateStore's mutation-token generations, and CalcWidgetSizing's choice of shape and
 * fold. Most tests call these objects directly on plain snapshots and strings. Only the last test
 * places real widgets, through CalcWidgetKit, after storing rates and a lifetime entitlement. Each
 * test uses its own widget ids (41 to 44), so stored state from one test does not feed another's
 * assertions.
 */
package com.selvirix.rateglance.widget.calc

import android.app.Application
import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.selvirix.rateglance.R
import com.selvirix.rateglance.billing.BillingFixtures
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.domain.model.BillingEntitlementState
import com.selvirix.rateglance.domain.model.CalcWidgetKeypadLayout
import com.selvirix.rateglance.domain.model.CalcWidgetOperation
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.PaidPlanKind
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import com.selvirix.rateglance.domain.model.WidgetThemeMode
import com.selvirix.rateglance.phone.widget.CalcFoldDirection
import com.selvirix.rateglance.phone.widget.CalcShape
import com.selvirix.rateglance.phone.widget.CalcWidgetFlagBitmap
import com.selvirix.rateglance.phone.widget.CalcWidgetInputReducer
import com.selvirix.rateglance.phone.widget.CalcWidgetMath
import com.selvirix.rateglance.phone.widget.CalcWidgetMutationToken
import com.selvirix.rateglance.phone.widget.CalcWidgetSizing
import com.selvirix.rateglance.phone.widget.CalcWidgetSnapshot
import com.selvirix.rateglance.phone.widget.CalcWidgetStateStore
import com.selvirix.rateglance.phone.widget.CalculatorWidgetActionReceiver
import com.selvirix.rateglance.phone.widget.ExprParser
import com.selvirix.rateglance.phone.widget.Token
import com.selvirix.rateglance.phone.widget.activeInlineDisplay
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class CalcWidgetRulesTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    /** Parses [expr] ("2+3*4", one token per character or number) and returns the value and what was left. */
    private fun parse(expr: String): Pair<Double, Int> {
        // Numbers, with an optional fraction, and the six single-character symbols become tokens;
        // anything else, such as spaces, is dropped. A leading "-" is always an Op, never part of
        // the number, so "-3" is Op('-') then Num(3.0).
        val tokens = Regex("""\d+(\.\d+)?|[-+*/()]""").findAll(expr).map { m ->
            when (val t = m.value) {
                "(" -> Token.LParen
                ")" -> Token.RParen
                "+", "-", "*", "/" -> Token.Op(t[0])
                else -> Token.Num(t.toDouble())
            }
        }.toList()
        val parser = ExprParser(tokens)
        // The second value counts the tokens the parser did not consume, so 0 means the whole
        // input was read. For "2)3" the tokens are [2, ), 3], the parser stops at position 1, and
        // 3 - 1 leaves 2.
        return parser.parseExpr() to tokens.size - parser.pos
    }

    /**
     * NATIVE mode makes Robolectric draw with real graphics, so the flag is actually rendered into
     * a bitmap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aFlagRenderedAtItsOwnSizeRendersAgain() {
        // USD's flag is 24x16 px here: at that size toBitmap hands back the drawable's shared bitmap.
        repeat(2) { assertNotNull(CalcWidgetFlagBitmap.renderUncached(context, "USD", 24, 16, false)) }
    }

    @Test
    fun expressionsFollowOperatorPrecedenceLeftToRight() {
        // 3*4 binds first: 2 + 12 = 14.
        assertEquals(14.0 to 0, parse("2+3*4"))
        // Left to right: (8-3)-2 = 3, not 8-(3-2) = 7.
        assertEquals(3.0 to 0, parse("8-3-2"))
        // Likewise (8/4)/2 = 1, not 8/(4/2) = 4.
        assertEquals(1.0 to 0, parse("8/4/2"))
        assertEquals(20.0 to 0, parse("(2+3)*4"))
        // The inner group goes first: 1 + (3-1)*2 = 5, then 2*5 = 10.
        assertEquals(10.0 to 0, parse("2*(1+(3-1)*2)"))
    }

    @Test
    fun expressionsThatEndEarlyOrDivideByZeroStillGiveAValue() {
        // A missing closing parenthesis is tolerated and the group still counts: (2+3) = 5, with
        // no tokens left.
        assertEquals(5.0 to 0, parse("(2+3"))
        // A trailing operator with no right operand still yields a number, here 0.0.
        assertEquals(0.0 to 0, parse("2*"))
        // Plain Double division would give Infinity here. The parser instead gives NaN, and it
        // stays NaN through the following +5.
        assertTrue(parse("1/0+5").first.isNaN())
        // A stray closing parenthesis stops the parse with a token left over.
        assertEquals(2.0 to 2, parse("2)3"))
    }

    /**
     * Only the snapshot of each step is kept, so flags such as freezeInactiveRows are dropped
     * between keys.
     */
    private fun press(start: CalcWidgetSnapshot, vararg keys: String): CalcWidgetSnapshot =
        keys.fold(start) { s, key -> CalcWidgetInputReducer.apply(s, key).snapshot }

    @Test
    fun theSimpleKeypadOnlyEditsTheAmount() {
        val simple = CalcWidgetSnapshot(amount = "0")
        // The second "." is ignored because the amount already has a decimal point.
        assertEquals("5.2", press(simple, "5", ".", ".", "2").amount)
        // Backspace on "-5" goes straight to "0" rather than leaving a bare "-".
        assertEquals("0", press(simple.copy(amount = "-5"), "BACKSPACE").amount)
        // "%" divides by 100: 12.5 becomes 0.125.
        assertEquals("0.125", press(simple.copy(amount = "12.5"), "%").amount)
        assertEquals("-3", press(simple.copy(amount = "3"), "±").amount)
        // "±" on zero stays "0", never "-0".
        assertEquals("0", press(simple, "±").amount)
        // Operators are not keys of the simple keypad.
        assertEquals("3", press(simple.copy(amount = "3"), "+", "=").amount)
    }

    @Test
    fun theSmartKeypadChainsOperationsAndFreezesTheOtherRowsWhileOneIsPending() {
        // The EXPANDED layout is the smart keypad that accepts operators.
        val smart = CalcWidgetSnapshot(amount = "2", keypadLayout = CalcWidgetKeypadLayout.EXPANDED)
        // apply returns both the new snapshot and whether the other rows must freeze. An operator
        // with no operand yet already freezes them.
        val pending = CalcWidgetInputReducer.apply(smart, "+")
        assertTrue(pending.freezeInactiveRows)
        // The identity formatter compares the raw stored strings.
        assertEquals("2 +", pending.snapshot.activeInlineDisplay { it })
        val typing = press(pending.snapshot, "3")
        assertEquals("2 + 3", typing.activeInlineDisplay { it })

        // × evaluates 2 + 3 first; = finishes, and a second = repeats nothing.
        val chained = press(typing, "×")
        // "×" with 2 + 3 pending resolves it to 5 and leaves MULTIPLY pending with no operand.
        assertEquals("5" to CalcWidgetOperation.MULTIPLY, chained.amount to chained.pendingOp)
        // 5 × 4 = 20 on the first "="; the extra "=" is applied to that result to show it does not
        // repeat the multiply.
        val done = CalcWidgetInputReducer.apply(press(chained, "4", "="), "=")
        assertEquals("20" to CalcWidgetOperation.NONE, done.snapshot.amount to done.snapshot.pendingOp)
        // The freeze lifts once no operation is pending.
        assertFalse(done.freezeInactiveRows)

        // A second operator right after the first replaces it.
        assertEquals(CalcWidgetOperation.SUBTRACT, press(smart, "+", "−").pendingOp)
        // Division by zero starts over at 0.
        assertEquals("0" to CalcWidgetOperation.NONE, press(smart, "÷", "0", "=").let { it.amount to it.pendingOp })
    }

    @Test
    fun ratesCrossThroughEuroAndValuesGetFewerDecimalsAsTheyGrow() {
        // Entries are "EUR_<code>:<rate>", separated by commas. An entry without a colon, such as
        // "broken", is skipped rather than failing the whole cache.
        val rates = CalcWidgetMath.parseRatesCache("EUR_USD:1.25,EUR_GBP:0.85,broken")
        // Both legs go through EUR: 1 USD = 1/1.25 EUR, times 0.85 GBP, gives 0.85/1.25 = 0.68.
        assertEquals(0.68, CalcWidgetMath.crossRate("USD", "GBP", rates)!!, 1e-12)
        assertEquals(1.25, CalcWidgetMath.crossRate("EUR", "USD", rates)!!, 1e-12)
        // With no EUR_JPY entry there is no path, so the result is null rather than 0.
        assertNull(CalcWidgetMath.crossRate("USD", "JPY", rates))

        // AUTO separators take the given locale, here Locale.US: "," for thousands and "." for
        // decimals.
        fun format(value: Double, t: ThousandsSeparator = ThousandsSeparator.AUTO, d: DecimalSeparator = DecimalSeparator.AUTO) =
            CalcWidgetMath.formatCalcValue(value, t, d, Locale.US)
        // Decimals shrink as the value grows: 123,456.7 shows none and rounds up, 1,234.56 keeps
        // one and 12.3456 keeps three. Small values such as 0.0012 keep their leading digits.
        assertEquals("123,457", format(123_456.7))
        assertEquals("1,234.6", format(1_234.56))
        assertEquals("12.346", format(12.3456))
        assertEquals("0.0012", format(0.0012))
        // Explicit separators override the locale.
        assertEquals("1 234,6", format(1_234.56, ThousandsSeparator.SPACE, DecimalSeparator.COMMA))

        // The sum is 0.30000000000000004 in binary floating point; formatResult shows it as "0.3".
        assertEquals("0.3", CalcWidgetMath.formatResult(0.1 + 0.2))
        // applyOp works on strings and signals division by zero with null instead of a number.
        assertNull(CalcWidgetMath.applyOp("1", CalcWidgetOperation.DIVIDE, "0"))
    }

    @Test
    fun aResultFromTheFullKeypadBecomesTheAmountAndConvertsEveryRow() {
        val previous = CalcWidgetSnapshot(
            currencies = listOf("USD", "EUR", "GBP"),
            activeIndex = 1,
            ratesCache = "EUR_USD:1.25,EUR_GBP:0.85",
            pendingOp = CalcWidgetOperation.ADD,
            operand = "4",
        )
        // The active row (index 1, EUR) takes the result as typed, "12.50". The others convert
        // from it: USD 12.5*1.25 = 15.625 and GBP 12.5*0.85 = 10.625. The pending ADD with operand
        // 4 is discarded.
        val merged = CalcWidgetMath.mergeFullScreenResult(previous, "12.50", ThousandsSeparator.AUTO, DecimalSeparator.AUTO, Locale.US)
        assertEquals(listOf("USD" to "15.625", "EUR" to "12.50", "GBP" to "10.625"), merged.rows)
        assertEquals("12.50" to CalcWidgetOperation.NONE, merged.amount to merged.pendingOp)
        // A result that is not a number, such as "Error", resets the amount to "0".
        assertEquals("0", CalcWidgetMath.mergeFullScreenResult(previous, "Error", ThousandsSeparator.AUTO, DecimalSeparator.AUTO, Locale.US).amount)
    }

    @Test
    fun aRemovedWidgetsTokensGoStaleAndOnlyActiveWidgetsCanBeChanged() {
        val store = CalcWidgetStateStore(context)
        // A predicate that treats every widget id as still active.
        val always: (Int) -> Boolean = { true }
        store.initializeIfAbsent(41) { CalcWidgetSnapshot(amount = "7") }
        // The token pins widget 41 at its current generation.
        val token = store.captureMutationToken(41)
        // While the token's generation is current, the update applies and returns the new
        // snapshot.
        assertEquals("8", store.updateIfCurrent(token, always) { it.copy(amount = "8") }?.amount)
        assertNull(store.captureMutationTokenIfActive(41) { false })
        // A predicate that throws is treated like an inactive widget, and no exception escapes.
        assertNull(store.captureMutationTokenIfActive(41) { error("no manager") })

        store.delete(41)
        // delete makes the earlier token stale, so reads and updates through it return null.
        assertNull(store.readIfCurrent(token, always))
        assertNull(store.updateIfCurrent(token, always) { it.copy(amount = "9") })
        // Deleting bumps the generation by exactly one, so tokens drawn before the removal never
        // match again.
        assertEquals(token.generation + 1, store.captureMutationToken(41).generation)
        assertEquals(CalcWidgetSnapshot.EMPTY, store.read(41))

        // Intents carry the generation they were drawn for; one without it only fits generation 0.
        val drawn = CalcWidgetMutationToken(41, 3)
        // The receiver accepts an intent only when its generation equals the token's.
        assertTrue(CalculatorWidgetActionReceiver.acceptsMutationGeneration(drawn, 3))
        assertFalse(CalculatorWidgetActionReceiver.acceptsMutationGeneration(drawn, 2))
        assertFalse(CalculatorWidgetActionReceiver.acceptsMutationGeneration(drawn, null))
        // An intent with no generation extra is accepted only while the widget is at generation 0.
        assertTrue(CalculatorWidgetActionReceiver.acceptsMutationGeneration(CalcWidgetMutationToken(41, 0), null))
    }

    @Test
    fun theStoreKeepsRowsAndFallsBackOnValuesItDoesNotKnow() {
        val store = CalcWidgetStateStore(context)
        // The empty value string of JPY must survive the write and read unchanged.
        store.write(42, CalcWidgetSnapshot(rows = listOf("USD" to "1.5", "JPY" to ""), theme = WidgetThemeMode.DARK))
        assertEquals(listOf("USD" to "1.5", "JPY" to ""), store.read(42).rows)
        // Raw preference keys are "<id>.<field>". commit writes synchronously, so the next read
        // sees the unknown names.
        context.getSharedPreferences(CalcWidgetStateStore.PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString("42.theme", "NEON").putString("42.keypadLayout", "GIANT").commit()
        // Unknown stored enum names fall back to defaults instead of throwing.
        assertEquals(WidgetThemeMode.SYSTEM, store.read(42).theme)
        assertEquals(CalcWidgetKeypadLayout.CLASSIC, store.read(42).keypadLayout)
    }

    @Test
    fun theWidgetsSizePicksItsShapeAndTheFoldPointsWhereTheKeypadGoes() {
        // Everything except size, the collapsed flag and the currency count is held fixed, so only
        // those drive each case.
        fun shape(w: Int, h: Int, collapsed: Boolean = false, currencies: Int = 3) = CalcWidgetSizing.chooseCalcShape(
            w, h, collapsed, CalcWidgetKeypadLayout.CLASSIC, 100, 100, null, null, currencyCount = currencies,
        )
        // Worked cases: 180x180 is MINIMAL, 250x300 VERTICAL, 320x180 HORIZONTAL and 320x300
        // WIDE_2COL.
        assertEquals(CalcShape.MINIMAL, shape(180, 180))
        assertEquals(CalcShape.VERTICAL, shape(250, 300))
        assertEquals(CalcShape.HORIZONTAL, shape(320, 180))
        assertEquals(CalcShape.WIDE_2COL, shape(320, 300))
        // At 180x180, collapsed turns MINIMAL into VERTICAL.
        assertEquals(CalcShape.VERTICAL, shape(180, 180, collapsed = true))

        assertEquals(CalcFoldDirection.DOWN, CalcWidgetSizing.foldDirection(CalcShape.VERTICAL, CalcShape.VERTICAL, false))
        // With the flag set, a vertical fold goes UP instead of DOWN.
        assertEquals(CalcFoldDirection.UP, CalcWidgetSizing.foldDirection(CalcShape.VERTICAL, CalcShape.VERTICAL, true))
        assertEquals(CalcFoldDirection.RIGHT, CalcWidgetSizing.foldDirection(CalcShape.HORIZONTAL, CalcShape.HORIZONTAL, false))
        // From WIDE_2COL to HORIZONTAL with the flag set, the keypad folds LEFT.
        assertEquals(CalcFoldDirection.LEFT, CalcWidgetSizing.foldDirection(CalcShape.WIDE_2COL, CalcShape.HORIZONTAL, true))

        // Width from the smallest, height from the tallest reported size.
        assertEquals(250 to 400, CalcWidgetSizing.resolveCurrentSize(250, 300, 320, 400).let { it.widthDp to it.heightDp })
    }

    @Test
    fun aSmallWidgetKeepsOnlyTheListAndAWideOneSetsTheKeypadBesideIt() {
        // Rates and a lifetime entitlement are stored first; without the entitlement the widget
        // shows the trial offer instead of the calculator.
        runBlocking {
            CalcWidgetKit.storeRates(TestServer.dataStore(context))
            BillingFixtures.repository(context, TestServer.dataStore(context))
                .save(BillingEntitlementState(true, emptySet(), PaidPlanKind.LIFETIME, 0L))
        }
        // 180x180 gives the MINIMAL shape: the header math stays and the keypad is hidden.
        val small = CalcWidgetKit(context, 43, widthDp = 180, heightDp = 180).also { it.update() }
        assertEquals(View.VISIBLE, small.visibility(R.id.calc_header_math))
        assertEquals(View.GONE, small.visibility(R.id.calc_keypad))

        // 320x180 gives HORIZONTAL: the keypad sits beside the list, with the math key and the
        // horizontal backspace shown and "=" hidden.
        val wide = CalcWidgetKit(context, 44, widthDp = 320, heightDp = 180).also { it.update() }
        assertEquals(View.VISIBLE, wide.visibility(R.id.calc_keypad))
        assertEquals(View.VISIBLE, wide.visibility(R.id.calc_key_calc))
        assertEquals(View.VISIBLE, wide.visibility(R.id.calc_key_backspace_classic_horizontal))
        assertEquals(View.GONE, wide.visibility(R.id.calc_key_equals))
    }
}
