/*
 * Two constants, SERVER_FORCED and UNREACHABLE_ESCALATION, with no fields or behaviour.
 */
package com.selvirix.rateglance.domain.model

enum class ForcePromptReason { SERVER_FORCED, UNREACHABLE_ESCALATION }
