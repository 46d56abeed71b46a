package com.selvirix.rateglance.phone.presentation.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function3;

/** Compose lambdas remembered under the caller's key, as the settings bodies call it. */
public final class AlertComposables {
    private AlertComposables() {}

    public static Function3 rememberLambda(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }
}
