@file:JvmName("AlertConditions")

package unnamed

import com.selvirix.rateglance.shared.domain.model.AlertCondition

/**
 * Whether [value] meets the condition against [threshold]; the threshold itself counts as met.
 * [AlertCondition.Cross] needs the previous side of the threshold, which a rule does not keep:
 * RuleValidator refuses it, so it never matches here.
 */
fun AlertCondition.matches(value: Double, threshold: Double): Boolean = when (this) {
    AlertCondition.Above -> value >= threshold
    AlertCondition.Below -> value <= threshold
    AlertCondition.Cross -> false
}
