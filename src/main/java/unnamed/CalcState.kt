package unnamed

import com.selvirix.rateglance.domain.model.CalcWidgetOperation
import com.selvirix.rateglance.phone.widget.CalcWidgetMath

/**
 * The in-app calculator's keypad state: the shown [current] text, a pending [operator] with its
 * left [operand], whether an operator waits for its operand ([isFinished]), the expression last
 * worked out ([displayExpr]) and whether the next digit starts a new value ([isNewInput]).
 */
data class CalcState(
    val current: String,
    val operator: String?,
    val operand: Double?,
    val isFinished: Boolean,
    val displayExpr: String,
    val isNewInput: Boolean,
) {
    /** The pending operation applied to [current]; 0 when it has no finite result (e.g. ÷ 0). */
    fun currentValue(): Double {
        val op = operator?.let { CalcWidgetOperation.fromSymbol(it) } ?: return parse(current)
        return CalcWidgetMath.applyOp(CalcWidgetMath.formatResult(operand ?: 0.0), op, current)?.toDouble() ?: 0.0
    }

    /** An operator waits for its operand: the shown value is the operand, not an entry to edit. */
    fun isBlocked(): Boolean = operator != null && isFinished

    /** The shown value as a number. */
    fun result(): Double = parse(current)

    companion object {
        /** A state showing [value] alone, with no pending operation. */
        fun stateFrom(value: String): CalcState = CalcState(value, null, null, false, "", false)

        /** The shown text as a number; 0 when it is not one (e.g. "-"). */
        fun parse(value: String): Double = value.toDoubleOrNull() ?: 0.0
    }
}
