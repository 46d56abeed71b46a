package com.selvirix.rateglance.phone.widget

/**
 * The widget state an activity opened for calculator widget [appWidgetId] may write to: the token
 * it kept across recreation; else the current one when the launch named its generation and it is
 * still that; else, without a generation, the current one only where [acceptsCurrentWithoutGeneration].
 */
internal fun resolveCalcWidgetActivityMutationToken(
    appWidgetId: Int,
    retainedToken: CalcWidgetMutationToken?,
    launchGeneration: Long?,
    acceptsCurrentWithoutGeneration: Boolean,
    currentToken: CalcWidgetMutationToken,
): CalcWidgetMutationToken? {
    if (currentToken.appWidgetId != appWidgetId) return null
    if (retainedToken != null) return retainedToken.takeIf { it.appWidgetId == appWidgetId }
    if (launchGeneration != null) return currentToken.takeIf { it.generation == launchGeneration }
    return currentToken.takeIf { acceptsCurrentWithoutGeneration }
}
