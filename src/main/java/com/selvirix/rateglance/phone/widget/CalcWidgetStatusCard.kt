/*
 * Supplies the calculator config status screen's body to a caller that holds only a Composer and
 * an untyped padding. renderStatusCard runs CalcWidgetStatusContent inside that composer and
 * returns Unit. The composable fills the padded area with the surface colour and centres either
 * the generic error text or a spinner. The file annotations place these functions in the
 * CalcWidgetConfigActivityKt class.
 */
@file:JvmName("CalcWidgetConfigActivityKt")
@file:JvmMultifileClass

package com.selvirix.rateglance.phone.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.selvirix.rateglance.R
import unnamed.withComposer

/**
 * The content of the calculator config's status screen under its top bar (the error text, else
 * the spinner), as `PaywallButtonLambda` kind 1 calls it with the scaffold's padding.
 */
@Suppress("UNUSED_PARAMETER")
fun renderStatusCard(isError: Boolean, innerPadding: Any?, composer: Composer, changed: Int): Any =
    withComposer(composer) {
        // innerPadding must really be a PaddingValues, because the cast throws on null or on any
        // other type.
        CalcWidgetStatusContent(isError, innerPadding as PaddingValues)
        Unit
    }

/** [CalcWidgetConfigStatusScreen]'s scaffold content. */
@Composable
internal fun CalcWidgetStatusContent(isError: Boolean, innerPadding: PaddingValues) {
    // Padding comes before background, so the surface colour fills only the area inside the
    // scaffold's padding and does not cover the top bar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .background(MaterialTheme.colorScheme.surface),
        contentAlignment = Alignment.Center,
    ) {
        // Only one of the two is shown, and the card has no timeout, so the spinner stays until
        // the caller passes isError true or stops calling this.
        if (isError) {
            Text(
                text = stringResource(R.string.alert_error_generic),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        } else {
            CircularProgressIndicator()
        }
    }
}
