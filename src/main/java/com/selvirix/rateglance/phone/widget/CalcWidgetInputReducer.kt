/*
 * Turns one widget key press into the next calculator snapshot. apply routes CLASSIC keypads to a
 * path that only edits the amount and always clears any pending calculation. Other layouts run a
 * two-value calculator built on operand, pendingOp and resetOnNext. resetOnNext marks that the
 * shown amount is an operand or a result, so the next digit replaces it instead of extending it.
 */
package com.selvirix.rateglance.phone.widget

import com.selvirix.rateglance.domain.model.CalcWidgetKeypadLayout
import com.selvirix.rateglance.domain.model.CalcWidgetOperation

/**
 * Pure state machine for widget keypad inputs.
 */
object CalcWidgetInputReducer {
    const val KEY_EQUALS = "="

    /**
     * The flag is false in CLASSIC layout; in other layouts it is true exactly when an operator is
     * still pending after the key.
     */
    data class Transition(
        val snapshot: CalcWidgetSnapshot,
        val freezeInactiveRows: Boolean
    )

    fun apply(snapshot: CalcWidgetSnapshot, key: String): Transition {
        if (snapshot.keypadLayout == CalcWidgetKeypadLayout.CLASSIC) {
            return applyClassic(snapshot, key)
        }
        val operation = CalcWidgetOperation.fromSymbol(key)
        val updated = when {
            key == "C" -> snapshot.clearCalculation(amount = "0")
            operation != null -> applyOperator(snapshot, operation)
            key == KEY_EQUALS -> applyEquals(snapshot)
            key == "±" -> applyUnary(snapshot, CalcWidgetMath::toggleSign)
            key == "%" -> applyUnary(snapshot, CalcWidgetMath::asPercent)
            key == "BACKSPACE" -> applyBackspace(snapshot)
            key == "." || isDigitKey(key) -> applyNumericInput(snapshot, key)
            else -> snapshot
        }
        /**
         * For example, after "5" then "+" an operator is pending and the flag is true; after "="
         * pendingOp is NONE and the flag is false.
         */
        return Transition(updated, updated.pendingOp != CalcWidgetOperation.NONE)
    }

    private fun applyClassic(snapshot: CalcWidgetSnapshot, key: String): Transition {
        val nextAmount = when {
            // A lone "0" is replaced: "0" then "7" gives "7", while "12" then "3" gives "123".
            isDigitKey(key) -> if (snapshot.amount == "0") key else snapshot.amount + key
            key == "." -> if (snapshot.amount.contains(".")) snapshot.amount else snapshot.amount + "."
            key == "C" -> "0"
            key == "±" -> CalcWidgetMath.toggleSign(snapshot.amount)
            key == "%" -> CalcWidgetMath.asPercent(snapshot.amount)
            key == "BACKSPACE" -> {
                val truncated = snapshot.amount.dropLast(1)
                // Trimming "-5" leaves "-" and trimming "5" leaves "", and both become "0".
                if (truncated.isEmpty() || truncated == "-") "0" else truncated
            }
            else -> snapshot.amount
        }
        val updated = snapshot.clearCalculation(nextAmount)
        return Transition(updated, false)
    }

    private fun applyUnary(
        snapshot: CalcWidgetSnapshot,
        transform: (String) -> String
    ): CalcWidgetSnapshot {
        // Right after an operator the shown amount is the stored operand, so ± and % are ignored
        // until a new number is typed.
        if (snapshot.pendingOp != CalcWidgetOperation.NONE && snapshot.resetOnNext) return snapshot
        return snapshot.copy(amount = transform(snapshot.amount), resetOnNext = false)
    }

    private fun applyNumericInput(snapshot: CalcWidgetSnapshot, key: String): CalcWidgetSnapshot {
        val nextAmount = when {
            // After an operator or equals, "." starts a fresh "0." instead of extending the old
            // value.
            key == "." && snapshot.resetOnNext -> "0."
            key == "." && snapshot.amount.contains(".") -> snapshot.amount
            key == "." -> snapshot.amount + "."
            snapshot.resetOnNext || snapshot.amount == "0" -> key
            else -> snapshot.amount + key
        }
        return snapshot.copy(amount = nextAmount, resetOnNext = false)
    }

    private fun applyBackspace(snapshot: CalcWidgetSnapshot): CalcWidgetSnapshot {
        // Backspace does not edit an operand or result that is waiting to be replaced.
        if (snapshot.resetOnNext) return snapshot
        val truncated = snapshot.amount.dropLast(1)
        val nextAmount = if (truncated.isEmpty() || truncated == "-") "0" else truncated
        return snapshot.copy(amount = nextAmount)
    }

    private fun applyOperator(
        snapshot: CalcWidgetSnapshot,
        operation: CalcWidgetOperation
    ): CalcWidgetSnapshot {
        // The amount is parsed and reformatted; if it is unparsable or not finite, the whole
        // calculation resets to "0".
        val amount = canonicalOrNull(snapshot.amount)
        if (amount == null) return snapshot.clearCalculation(amount = "0")

        // The first operator stores the amount as operand and waits for a second value.
        if (snapshot.pendingOp == CalcWidgetOperation.NONE) {
            return snapshot.copy(
                amount = amount,
                operand = amount,
                pendingOp = operation,
                resetOnNext = true
            )
        }

        // An operator pressed before any second value only swaps the pending operator, so "5 + -"
        // leaves minus pending and computes nothing.
        if (snapshot.resetOnNext) {
            return snapshot.copy(pendingOp = operation)
        }

        // The result becomes both the new operand and the shown amount, so a chain such as "2 + 3
        // ×" continues from it; a null result clears the calculation.
        val result = CalcWidgetMath.applyOp(snapshot.operand, snapshot.pendingOp, amount)
        if (result == null) return snapshot.clearCalculation(amount = "0")
        return snapshot.copy(
            operand = result,
            pendingOp = operation,
            amount = result,
            resetOnNext = true
        )
    }

    private fun applyEquals(snapshot: CalcWidgetSnapshot): CalcWidgetSnapshot {
        // Equals does nothing when no operator is pending or no second value has been typed, so
        // repeated "=" does not reapply the last step.
        if (snapshot.pendingOp == CalcWidgetOperation.NONE || snapshot.resetOnNext) return snapshot
        val result = CalcWidgetMath.applyOp(snapshot.operand, snapshot.pendingOp, snapshot.amount)
        if (result == null) return snapshot.clearCalculation(amount = "0")
        return snapshot.copy(
            amount = result,
            operand = "",
            pendingOp = CalcWidgetOperation.NONE,
            resetOnNext = true
        )
    }

    private fun canonicalOrNull(amount: String): String? =
        amount.toDoubleOrNull()?.takeIf { it.isFinite() }?.let(CalcWidgetMath::formatResult)

    /**
     * Only a single ASCII digit counts.
     */
    private fun isDigitKey(key: String): Boolean =
        key.length == 1 && key[0] in '0'..'9'
}
