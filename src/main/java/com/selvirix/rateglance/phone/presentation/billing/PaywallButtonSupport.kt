package com.selvirix.rateglance.phone.presentation.billing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import unnamed.withComposer

// The library calls `unnamed/PaywallButtonLambda.java` makes under R8's names, written from its
// calls (Java can't call Compose functions whose JVM names carry '-').

/** CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap); [mask] marks the defaults. */
object LoadingIndicator {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun draw(modifier: Modifier, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, composer: Composer, changed: Int, mask: Int) =
        withComposer(composer) {
            CircularProgressIndicator(
                modifier,
                if (mask and 2 != 0) ProgressIndicatorDefaults.circularColor else Color(color.toULong()),
                strokeWidth.dp,
                if (mask and 8 != 0) ProgressIndicatorDefaults.circularIndeterminateTrackColor else Color(trackColor.toULong()),
                if (mask and 16 != 0) ProgressIndicatorDefaults.CircularIndeterminateStrokeCap
                else listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square)[strokeCap],
            )
        }
}

/** Spacer(modifier). */
object SpacerUtils {
    @JvmStatic
    fun spacer(composer: Composer, modifier: Modifier) = withComposer(composer) { Spacer(modifier) }
}

/** The small restore button's spinner colour. */
object Palette {
    @JvmField
    val INDICATOR: Long = Color.Gray.value.toLong()
}
